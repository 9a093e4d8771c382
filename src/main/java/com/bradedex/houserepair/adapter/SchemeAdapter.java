/*
 * Renders each document row of an order with a name, an optional download button and a nested
 * three-column photo grid. Photo URLs arrive as a JSON string array and become PhotoAdapter items.
 * Supplier permission, also JSON, decides whether photos can be deleted and whether an add tile is
 * appended. That decision combines the first permission entry's upload flag with canUpload.
 * setShare and setCanUpload take effect only for rows bound afterwards, since convert reads them
 * at bind time.
 */
package com.bradedex.houserepair.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.bean.DownLoadBean;
import com.bradedex.houserepair.bean.OrderDetailBean;
import com.bradedex.houserepair.bean.OrderPermissionBean;
import com.bradedex.houserepair.bean.PhotoBean;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class SchemeAdapter extends BaseQuickAdapter<OrderDetailBean.DocumentListBean, BaseViewHolder> {
    ItemClick itemClick;
    PhotoAdapter.ItemClick photoItemClick;
    /**
     * False by default, so the download button stays hidden until setShare(true).
     */
    private boolean share;
    private boolean canUpload = true;  //默认是可以上传的

    public SchemeAdapter(int layoutResId, ItemClick itemClick, PhotoAdapter.ItemClick photoItemClick) {
        super(layoutResId);
        this.itemClick = itemClick;
        this.photoItemClick = photoItemClick;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, final OrderDetailBean.DocumentListBean documentListBean) {

        TextView resourceName = baseViewHolder.itemView.findViewById(R.id.resourceName);
        TextView download = baseViewHolder.itemView.findViewById(R.id.download);
        RecyclerView photoRecyclerView = baseViewHolder.itemView.findViewById(R.id.photoRecyclerView);
        // A fresh layout manager and PhotoAdapter are made on every bind, so a recycled row never
        // carries the previous row's photos.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The row position is captured at bind time and passed as the parent id, so photo
        // callbacks can identify the document.
        PhotoAdapter photoAdapter = new PhotoAdapter(R.layout.list_item_photo, photoItemClick, getItemPosition(documentListBean));//传入父级位置
        photoRecyclerView.setAdapter(photoAdapter);

        download.setVisibility(share ? View.VISIBLE : View.GONE);
        resourceName.setText(documentListBean.getDocumentName());

        // A null or empty permission string makes the row read-only: photos are shown with no
        // delete button and no add tile.
        if (TextUtils.isEmpty(documentListBean.getSupplierPermission())) {  //没有供应商权限
            if ((documentListBean.getPoListBean() != null) && (!TextUtils.isEmpty(documentListBean.getPoListBean().getDocumentUrl()))) {
                String DocumentUrl = documentListBean.getPoListBean().getDocumentUrl();
                // Gson returns null for a JSON null literal, hence the null check before looping.
                List<String> beans = new Gson().fromJson(DocumentUrl, new TypeToken<List<String>>() {
                }.getType());
                List<PhotoBean> list = new ArrayList<>();
                    if (beans!=null) {
                        for (String path : beans) {
                            list.add(new PhotoBean(path, false,false));
                        }
                    }
                //显示图片，没有上传功能
                photoAdapter.setList(list);
            }

        } else {  //有供应商权限
            // Only the first permission entry is consulted below.
            List<OrderPermissionBean> orderPermissionBeans = new Gson().fromJson(documentListBean.getSupplierPermission(), new TypeToken<List<OrderPermissionBean>>() {
            }.getType());


            //有图片，按权限显示上传
            if ((documentListBean.getPoListBean() != null) && (!TextUtils.isEmpty(documentListBean.getPoListBean().getDocumentUrl()))) {
                String DocumentUrl = documentListBean.getPoListBean().getDocumentUrl();
                List<String> beans = new Gson().fromJson(DocumentUrl, new TypeToken<List<String>>() {
                }.getType());
                List<PhotoBean> list = new ArrayList<>();
                    if (beans!=null) {
                        for (String path : beans) {
                            // For example, DocumentUrl ["a.jpg","b.jpg"] with upload and canUpload
                            // both true gives two deletable photos plus one add tile; with
                            // canUpload false it gives two fixed photos and no tile.
                            list.add(new PhotoBean(path, false,orderPermissionBeans.get(0).isUpload()&&canUpload));//可上传时图片可以删除
                        }
                    }
                //显示图片，按权限可上传
                photoAdapter.setList(list);
                // The add tile is appended after the photos, so it always sits last in the grid.
                if (orderPermissionBeans.get(0).isUpload() && canUpload) {  //添加上传按钮
                    photoAdapter.addData(new PhotoBean("", true,false));
                }
            }
            //没有图片，按权限显示上传按钮
            else {
                // With no photos the grid holds only the add tile when upload is allowed, and is
                // otherwise empty.
                if (orderPermissionBeans.get(0).isUpload() && canUpload) {
                    photoAdapter.addData(new PhotoBean("", true,false));
                }
            }

        }

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String jsonString = documentListBean.getDocumentUrl();
                    // Parsed on click, not at bind; a JsonParseException leaves the click without
                    // effect, and a null URL passes a null bean to the callback.
                    DownLoadBean downLoadBean = new Gson().fromJson(jsonString, DownLoadBean.class);
                    itemClick.onDownLoadListener(downLoadBean);
                } catch (JsonParseException e) {
                    //这个异常是可能的，json转换异常

                }
            }

        });
    }

    public boolean isCanUpload() {
        return canUpload;
    }

    /**
     * Changes only rows bound afterwards, so call notifyDataSetChanged to refresh rows already
     * shown.
     */
    public void setCanUpload(boolean canUpload) {
        this.canUpload = canUpload;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public interface ItemClick {
        /**
         * 下载附件
         *
         * @param downLoadBean
         */
        void onDownLoadListener(DownLoadBean downLoadBean);

    }
}

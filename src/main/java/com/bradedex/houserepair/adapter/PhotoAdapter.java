/*
 * Binds a grid of photo items, each either an add tile or a photo. An add tile shows a placeholder
 * colour and a camera icon. A photo is loaded from its path and shows a delete button only when
 * deletable. Taps go to the ItemClick callback with the parent position given at construction, so
 * the host knows which outer row the grid belongs to. Delete notifies the callback first, then
 * removes the item from this adapter.
 */
package com.bradedex.houserepair.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.bean.PhotoBean;
import com.bradedex.houserepair.widget.RoundImageView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {

    private ItemClick itemClick;
    /**
     * Position of the outer row that owns this grid, fixed when the adapter is created.
     */
    private int parentPositionId;

    public PhotoAdapter(int layoutResId, ItemClick itemClick,int parentPositionId) {
        super(layoutResId);
        this.itemClick = itemClick;
        this.parentPositionId=parentPositionId;

    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, final PhotoBean photoBean) {
        RoundImageView img = baseViewHolder.itemView.findViewById(R.id.img);
        ImageView takePhoto = baseViewHolder.itemView.findViewById(R.id.takePhoto);
        ImageView ivDelete = baseViewHolder.itemView.findViewById(R.id.ivDelete);

        if (photoBean.isAdd()) {//添加图片
            Glide.with(getContext()).load(R.color.color_CCEBEEF2).into(img);
            takePhoto.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the delete icon's space in the layout, so add tiles line up with
            // photo tiles.
            ivDelete.setVisibility(View.INVISIBLE);

        } else {//图片
            Glide.with(getContext()).load(photoBean.getPath()).into(img);
            takePhoto.setVisibility(View.GONE);
            ivDelete.setVisibility(photoBean.isCanDelete()?View.VISIBLE:View.INVISIBLE);//可编辑要单独处理
        }

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at click time, not bind time, because earlier
                // deletions shift items; the list and count include any add tile.
                itemClick.onEditPhotoListener(getData(), getItemPosition(photoBean),parentPositionId, getItemCount());
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback sees the index before removal, and removeAt then shifts later items
                // down by one.
                itemClick.onDeleteListener(getItemPosition(photoBean),parentPositionId);
                removeAt(getItemPosition(photoBean));

            }
        });

    }
    public interface ItemClick {
        /**
         * 删除item
         *
         * @param position
         */
        void onDeleteListener(int position,int parentPossition);

        /**
         * 浏览图片
         *
         * @param urls
         */
        void onEditPhotoListener(List<PhotoBean> urls, int preSelectImgIndex, int parentPossition,int count);

    }
}

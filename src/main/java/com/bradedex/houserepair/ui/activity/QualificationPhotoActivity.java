/*
 * Shows the photos listed in the stored user base info: the first business licence and all
 * qualification certificates, in three-column grids. Tapping a photo opens a full-screen preview,
 * and the forward button opens the edit screen. initView builds both adapters once. onResume
 * re-reads the stored JSON string arrays each time the screen becomes visible, so changes saved on
 * the edit screen show on return. Both grids use one adapter factory whose items are image paths
 * loaded by Glide. The logo grid gets a layout manager but no adapter.
 */
package com.bradedex.houserepair.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.utils.PhotoUtils;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.widget.RoundImageView;
import com.previewlibrary.GPreviewBuilder;

import java.util.List;

public class QualificationPhotoActivity extends BaseActivity {

    @BindView(R.id.businessLicenseRecyclerView)
    RecyclerView businessLicenseRecyclerView;
    @BindView(R.id.logoRecyclerView)
    RecyclerView logoRecyclerView;
    @BindView(R.id.qualificationRecyclerView)
    RecyclerView qualificationRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        showBackwardViewIco(R.drawable.back);
        setTitle("资质证照");
        showForwardView("编辑", true);
        initAdapter();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // requestData uses the adapters that initView created.
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        //处理营业执照
        if (SPUtil.getUserBaseInfo().getHfSupplierBasePo() != null && !TextUtils.isEmpty(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getBusinessLicence())) {
            // The licence field holds a JSON array of strings, and only its first entry is shown.
            // For example, ["a","b"] gives one tile, "a".
            List<String> list = new Gson().fromJson(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getBusinessLicence(), new TypeToken<List<String>>() {
            }.getType());
            // When the field is missing, blank or an empty array, the grid keeps whatever it
            // showed before.
            if (list != null && list.size() > 0) {
                // The grid is cleared before adding, so repeated resumes do not stack copies of
                // the licence.
                businessAdapter.getData().clear();
                businessAdapter.notifyDataSetChanged();
                businessAdapter.addData(list.get(0));
            }
        }
        //处理资质
        // Cleared first, so photos removed on the edit screen leave the grid.
        qualificationAdapter.setList(null);
        if (SPUtil.getUserBaseInfo().getHfSupplierBasePo() != null && !TextUtils.isEmpty(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getCertifications())) {
            List<String> list = new Gson().fromJson(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getCertifications(), new TypeToken<List<String>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                // Every certificate string becomes a tile, in stored order.
                qualificationAdapter.setList(list);
            }
        }


    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_qualification_photo;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    private BaseQuickAdapter<String, BaseViewHolder> businessAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> qualificationAdapter;


    private void initAdapter() {
        businessAdapter = createAdapter();
        // Two separate instances from the same factory, so each grid keeps its own list.
        qualificationAdapter = createAdapter();
        // Three columns per row in every grid.
        businessLicenseRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        logoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        qualificationRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        businessLicenseRecyclerView.setAdapter(businessAdapter);
        qualificationRecyclerView.setAdapter(qualificationAdapter);

    }

    /**
     * 设置适配器
     */

    private BaseQuickAdapter<String, BaseViewHolder> createAdapter() {
        // The tiles are read-only. The take-photo icon is removed and the delete icon is made
        // invisible, which keeps the space it takes up.
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.list_item_photo) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, String item) {
                RoundImageView img = baseViewHolder.itemView.findViewById(R.id.img);
                ImageView takePhoto = baseViewHolder.itemView.findViewById(R.id.takePhoto);
                ImageView ivDelete = baseViewHolder.itemView.findViewById(R.id.ivDelete);
                Glide.with(getContext()).load(item).into(img);
                takePhoto.setVisibility(View.GONE);
                ivDelete.setVisibility(View.INVISIBLE);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview covers this adapter's whole list and opens at the tapped
                        // item's index. For example, tapping the second qualification photo opens
                        // at index 1. If paths repeat, it opens at the first match.
                        GPreviewBuilder.from(mAc)
                                .to(ImageLookActivity.class)
                                .setData(PhotoUtils.getPreviewListString(getData()))
                                .setCurrentIndex(getItemPosition(item))
                                .setSingleFling(true)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();
                    }
                });

            }
        };
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        // No result is read back; onResume reloads the stored data when this screen returns.
        startActivity(new Intent(this, QualificationPhotoEditActivity.class));

    }
}

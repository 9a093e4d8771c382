/*
 * Shows the stored supplier bank account read-only: card number, bank name and a permit image, all
 * taken from the cached user base info without any network request. The permit field is a JSON
 * array of image URLs; its first entry is loaded into the photo view in initView and, when the
 * photo is tapped, is opened full screen through GPreviewBuilder in ImageLookActivity. The click
 * handler reads the cached info again instead of reusing what initView loaded.
 */
package com.bradedex.houserepair.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.UserRegisterInfoBean;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.widget.RoundImageView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends BaseActivity {
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    @BindView(R.id.photo)
    RoundImageView photo;
    @BindView(R.id.photoHint)
    ImageView photoHint;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.hint1)
    TextView hint1;
    @BindView(R.id.bankNumberEdit)
    TextView bankNumberEdit;
    @BindView(R.id.hintBankNumber)
    TextView hintBankNumber;
    @BindView(R.id.rlBankNumber)
    RelativeLayout rlBankNumber;
    @BindView(R.id.bankNameEdit)
    TextView bankNameEdit;
    @BindView(R.id.hintBankName)
    TextView hintBankName;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.rlBankName)
    RelativeLayout rlBankName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_account;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("对公账户");
        showBackwardViewIco(R.drawable.back);
        // When getHfSupplierBankPo is null, both text views and the photo keep whatever the layout
        // gives them.
        UserRegisterInfoBean userBaseInfo = SPUtil.getUserBaseInfo();
        if (userBaseInfo.getHfSupplierBankPo() != null) {
            bankNumberEdit.setText(userBaseInfo.getHfSupplierBankPo().getBankCardNumber());
            bankNameEdit.setText(userBaseInfo.getHfSupplierBankPo().getBankName());
        }

        // openPermit is parsed as a JSON array of strings, for example ["u1","u2"] loads only u1.
        if(userBaseInfo.getHfSupplierBankPo()!=null && !TextUtils.isEmpty(userBaseInfo.getHfSupplierBankPo().getOpenPermit())) {
            List<String> urls = new Gson().fromJson(userBaseInfo.getHfSupplierBankPo().getOpenPermit(), new TypeToken<List<String>>() {
            }.getType());
            // An array that parses to null or to no entries loads an empty string instead of a
            // URL.
            Glide.with(this).load(urls == null || urls.isEmpty() ? "" : urls.get(0)).into(photo);
        }

    }

    @Override
    protected void onBackward(View v) {
        super.onBackward(v);
        finish();
    }

    @OnClick(R.id.photo)
    public void onViewClicked() {
        // Reads SPUtil afresh on each tap, so a change to the stored info after initView is
        // reflected here but not in the views set earlier.
        if(SPUtil.getUserBaseInfo().getHfSupplierBankPo()!=null && !TextUtils.isEmpty(SPUtil.getUserBaseInfo().getHfSupplierBankPo().getOpenPermit())) {
            List<String> urls = new Gson().fromJson(SPUtil.getUserBaseInfo().getHfSupplierBankPo().getOpenPermit(), new TypeToken<List<String>>() {
            }.getType());
            // A missing, empty or blank first URL ends the tap without opening a preview.
            if (urls == null || urls.isEmpty() || TextUtils.isEmpty(urls.get(0))){
                return;
            }

            ArrayList<ThumbViewInfo> list = new ArrayList<>();
            // The preview entry gets an empty Rect as bounds, not the photo view's on-screen
            // position.
            Rect bounds = new Rect();
            ThumbViewInfo imgThumbInfo = new ThumbViewInfo(urls.get(0));
            imgThumbInfo.setBounds(bounds);
            list.add(imgThumbInfo);
            // Opens a one-item preview in ImageLookActivity starting at index 0, with single fling
            // enabled and a number indicator.
            GPreviewBuilder.from(this)
                    .to(ImageLookActivity.class)
                    .setData(list)
                    .setCurrentIndex(0)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        }
    }
}

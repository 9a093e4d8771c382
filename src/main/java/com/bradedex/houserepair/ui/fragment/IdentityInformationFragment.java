/*
 * Handles one step of an information-editing flow, in which the user supplies a single
 * business-licence image for the cached supplier and submits it. initView fills in the company
 * name and any licence already stored in the user info from SPUtil, where the licence is kept as a
 * JSON array of URL strings. A new image is picked through a camera or gallery dialog after a
 * permission request and comes back in onActivityResult under request code 909. uploadFile then
 * sends it to the server, and the returned URL is stored in path. The next button is made
 * clickable when an image is present and unclickable when it is removed. Confirming sends path,
 * updates the cache, and asks EditInformationActivity to go to step 2.
 */
package com.bradedex.houserepair.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.bradedex.houserepair.base.BaseFragment;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.UserRegisterInfoBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.RxPartMapUtils;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.ui.activity.EditInformationActivity;
import com.bradedex.houserepair.ui.activity.ImageLookActivity;
import com.bradedex.houserepair.utils.DialogUtil;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.ToastUtil;
import com.bradedex.houserepair.widget.RoundImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses no presenter: it calls HttpApi directly and adds each request's subscription to the
 * inherited compositeDisposable.
 */
public class IdentityInformationFragment extends BaseFragment {

    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.companyNameEdit)
    TextView companyNameEdit;
    @BindView(R.id.rlCompanyName)
    RelativeLayout rlCompanyName;
    @BindView(R.id.hint1)
    TextView hint1;
    @BindView(R.id.photo)
    RoundImageView photo;
    @BindView(R.id.photoHint)
    ImageView photoHint;
    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    /**
     * Read once in initView from the cache; submit takes the supplier id from it.
     */
    UserRegisterInfoBean userRegisterInfoBean;
    /**
     * URL of the current licence image. It is set from the cache in initView or from the upload
     * response, emptied by ivDelete, and it is the only image value that gets submitted.
     */
    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_identity;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        photo.init(4, true, true, true, true);
        userRegisterInfoBean = SPUtil.getUserBaseInfo();
        // Falls back to an empty company name when no user info is cached.
        companyNameEdit.setText(userRegisterInfoBean != null ? userRegisterInfoBean.getHfSupplierPo().getSupplierName() : "");
        // A stored licence counts only when the base record exists and its JSON text is non-empty;
        // otherwise the pick prompt is shown and next stays unclickable.
        if (userRegisterInfoBean != null && userRegisterInfoBean.getHfSupplierBasePo() != null
                && !TextUtils.isEmpty(userRegisterInfoBean.getHfSupplierBasePo().getBusinessLicence())) {
            photoHint.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
            next.setBackgroundResource(R.drawable.nextred);
            next.setClickable(true);
            // The licence text is a JSON array of strings, e.g. ["a.jpg"]; only the first element,
            // here a.jpg, is loaded into photo and kept as path.
            List<String> list = new Gson().fromJson(userRegisterInfoBean.getHfSupplierBasePo().getBusinessLicence(), new TypeToken<List<String>>() {
            }.getType());
            Glide.with(getContext()).load(list != null ? list.get(0) : "")
                    .into(photo);
            path = list.get(0);

        } else {
            photoHint.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            next.setClickable(false);
        }


    }


    /**
     * One handler for four views, dispatched by id; the binding class forwards clicks for exactly
     * these ids.
     */
    @OnClick({R.id.photoHint, R.id.ivDelete, R.id.photo, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photoHint:
                showPhotoDialog();
                break;
            case R.id.photo:
                // There is nothing to preview before an image is uploaded or after it is deleted.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                ArrayList<ThumbViewInfo> list = new ArrayList<>();
                Rect bounds = new Rect();
                ThumbViewInfo viewInfo = new ThumbViewInfo(path);
                viewInfo.setBounds(bounds);
                list.add(viewInfo);
                // Opens the single image in ImageLookActivity at index 0, with single-fling and a
                // numeric page indicator.
                GPreviewBuilder.from(this)
                        .to(ImageLookActivity.class)
                        .setData(list)
                        .setCurrentIndex(0)
                        .setSingleFling(true).setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
                break;

            case R.id.ivDelete:
                // Deleting clears only local state, resetting photo to the gray placeholder;
                // nothing reaches the server until a later submit with a new path.
                path = "";
                Glide.with(getContext()).load(R.drawable.bg_gray).into(photo);
                ivDelete.setVisibility(View.GONE);
                photoHint.setVisibility(View.VISIBLE);
                // Restores the inactive button look and makes it unclickable, the reverse of the
                // upload success branch.
                next.setBackgroundResource(R.drawable.next);
                next.setClickable(false);
                break;
            case R.id.next:
                showSubmitDialog();
                break;

        }
    }

    /**
     * Confirmation dialog built from dialog_show: its title text is hidden, and the phone TextView
     * is reused to show the question.
     */
    private void showSubmitDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show, null);
        TextView phone = view.findViewById(R.id.phone);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);
        TextView text = view.findViewById(R.id.text);
        text.setText("提示");
        text.setVisibility(View.GONE);
        phone.setText("确定提交？");
        submit.setText("确定");
        cancel.setText("取消");
        DialogUtil.customViews(getContext(), view, 0.9);
        cancel.setOnClickListener(v -> DialogUtil.dismissDialog());
        // On confirm, the dialog closes and a progress dialog opens before the request is built.
        submit.setOnClickListener(v -> {
            DialogUtil.dismissDialog();
            LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
            // Request body: supplierId as a string and businessLicence as a one-element JSON
            // array, the same shape initView parses. For example, supplier id 12 and path u give
            // supplierId "12" and businessLicence ["u"].
            Map<String, Object> map = new HashMap<>();
            map.put("supplierId", "" + userRegisterInfoBean.getHfSupplierPo().getSupplierId());
            List<String> list = new ArrayList<>();
            list.add(path);
            map.put("businessLicence", new Gson().toJson(list));
            if (!TextUtils.isEmpty(path)) {
                compositeDisposable.add(HttpApi.EditUserInfo(new MySubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        LoadingDialogUtil.cancelProgressDialog();
                        // On success, the cached user info is updated to match what the server now
                        // holds, with a base record created when none exists. Reopening this step
                        // then shows the new image.
                        UserRegisterInfoBean baseInfo = SPUtil.getUserBaseInfo();
                        if (baseInfo.getHfSupplierBasePo() == null) {
                            baseInfo.setHfSupplierBasePo(new UserRegisterInfoBean.HfSupplierBasePoBean());
                        }
                        // Reuses the list that was sent, so the cache holds exactly the JSON the
                        // server received.
                        baseInfo.getHfSupplierBasePo().setBusinessLicence(new Gson().toJson(list));
                        SPUtil.putObject("userBaseInfo", baseInfo);
                        ((EditInformationActivity) getHoldingActivity()).goStep(2);
                    }

                    @Override
                    public void onError(String code, String message) {
                        // On failure the flow stays on this step and the server message is shown
                        // as a toast.
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(getContext(), message);
                    }
                }, getContext()), HttpUtils.generateRequestBody(map)));
            }
        });
    }

    /**
     * Bottom dialog with camera, album and cancel options; both pick options request permissions
     * first and deliver the result to onActivityResult with code 909.
     */
    private void showPhotoDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_take_photo, null);
        TextView takePhoto = view.findViewById(R.id.takePhoto);
        TextView takeAlbum = view.findViewById(R.id.takeAlbum);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> DialogUtil.dismissDialog());
        takePhoto.setOnClickListener(v -> {
            DialogUtil.dismissDialog();

            // Permissions are asked on every tap; RxPermissions emits true only when every listed
            // permission is granted.
            new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            System.gc();
                            // Camera capture limited to one compressed image.
                            PictureSelector.create(this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(1)
                                    .previewImage(true)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .compress(true)
                                    .forResult(909);
                            //结果回调onActivityResult code

                        } else {
                            ToastUtil.toast(getContext(), "请打开文件和拍照权限再使用该功能，否则无法使用");
                            // When permission is refused, opens this app's system settings page so
                            // the user can grant the permissions by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);//注意就是"package",不用改成自己的包名
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
        });
        takeAlbum.setOnClickListener(v -> {
            DialogUtil.dismissDialog();

            new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            System.gc();
                            // The same single-image, compressed settings as the camera path, but
                            // picking from the gallery.
                            PictureSelector.create(this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(1)
                                    .previewImage(true)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .compress(true)
                                    .synOrAsy(false)
                                    .forResult(909);
                            //结果回调onActivityResult code

                        } else {
                            ToastUtil.toast(getContext(), "请打开文件和拍照权限再使用该功能，否则无法使用");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);//注意就是"package",不用改成自己的包名
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
        });
        DialogUtil.customViewShowBottom(getContext(), view);
    }

    /**
     * Acts only on RESULT_OK with request code 909; cancelled picks and other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 909:
                    // Only the first selection is used, matching maxSelectNum(1), and its
                    // compressed file is uploaded because compress(true) was requested.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null) {
                        return;
                   }
                    uploadFile(selectList.get(0).getCompressPath());
                    break;
            }
        }

    }

    /**
     * Uploads the file as a multipart part named file; the response string is the image URL that
     * becomes path.
     */
    private void uploadFile(String compressPath) {
        // The progress dialog opens only when an upload starts; an empty path does nothing.
        if (!TextUtils.isEmpty(compressPath)) {
            LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
            compositeDisposable.add(HttpApi.uploadFile(new MySubscriber<>(new SubscriberOnNextListener<String>() {
                @Override
                public void onNext(String s) {
                    // On success the view switches to the has-image state: preview loaded, delete
                    // shown, pick prompt hidden, next activated, and a success status dialog
                    // shown.
                    Glide.with(getContext()).load(s).into(photo);
                    path = s;
                    ivDelete.setVisibility(View.VISIBLE);
                    photoHint.setVisibility(View.GONE);
                    next.setBackgroundResource(R.drawable.nextred);
                    next.setClickable(true);
                    LoadingDialogUtil.showLoadingStatusDialog(getHoldingActivity(), "上传成功", 1);
                }

                @Override
                public void onError(String code, String message) {
                    // On failure path and the buttons stay unchanged, so any earlier image remains
                    // the one that would be submitted.
                    LoadingDialogUtil.cancelProgressDialog();
                    LoadingDialogUtil.showLoadingStatusDialog(getHoldingActivity(), message, 0);
                }
            }, getContext()), RxPartMapUtils.filesToMultipartBodyParts(new File(compressPath), "file")));
        }
    }


}

/*
 * Lets a supplier edit two sets of credential photos: one business licence and a list of
 * qualification certificates, each shown in a three-column grid backed by a PhotoAdapter. The
 * grids are first filled from the JSON URL arrays in the cached user base info from SPUtil, with
 * an add slot where more photos can go. Tapping the add slot opens a camera/album sheet. Picked
 * images are uploaded through HttpApi, and the returned URLs are inserted into the grid named by
 * the `type` field, which carries the choice across onActivityResult. Submit sends both lists to
 * editCertificate and, on success, writes them back into the cached user info before finishing.
 */
package com.bradedex.houserepair.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.adapter.PhotoAdapter;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.PhotoBean;
import com.bradedex.houserepair.bean.UserRegisterInfoBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.RxPartMapUtils;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.utils.DialogUtil;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.PhotoUtils;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualificationPhotoEditActivity extends BaseActivity implements PhotoAdapter.ItemClick {

    @BindView(R.id.businessLicenseRecyclerView)
    RecyclerView businessLicenseRecyclerView;
    @BindView(R.id.logoRecyclerView)
    RecyclerView logoRecyclerView;
    @BindView(R.id.qualificationRecyclerView)
    RecyclerView qualificationRecyclerView;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Built with type 1 (licence) and type 3 (certificates). The adapter hands that value back in
     * onEditPhotoListener and onDeleteListener, where it picks the pick limit and the grid that
     * receives uploads.
     */
    private PhotoAdapter businessAdapter;
    private PhotoAdapter qualificationAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_qualification_photo_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        showBackwardViewIco(R.drawable.back);
        setTitle("资质证照");
        // The adapters must exist and be attached before requestData, because requestData adds
        // items to them straight away.
        initAdapter();
        requestData();
    }

    /**
     * Fills both grids from the cached supplier record; each field is a JSON string array of URLs.
     * PhotoBean(url, false, true) is a shown photo and PhotoBean("", true, false) is the add slot
     * (isAdd is what the handlers check). Example: licence "["a","b"]" shows only a, with no add
     * slot. Certifications "["x","y"]" shows x, y and then an add slot.
     */
    private void requestData() {

        if (SPUtil.getUserBaseInfo().getHfSupplierBasePo() != null && !TextUtils.isEmpty(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getBusinessLicence())) {
            List<String> businessLicences = new Gson().fromJson(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getBusinessLicence(), new TypeToken<List<String>>() {
            }.getType());
            if (businessLicences != null && businessLicences.size() > 0) {
                // Only the first stored licence URL is shown, so this grid holds a single photo.
                businessAdapter.addData(new PhotoBean(businessLicences.get(0), false, true));

            } else {
                businessAdapter.addData(new PhotoBean("", true, false));
            }

        } else {
            businessAdapter.addData(new PhotoBean("", true, false));
        }
        // Same null/empty checks as for the licence, but every URL is kept and the add slot is
        // appended last.
        if (SPUtil.getUserBaseInfo().getHfSupplierBasePo() != null && !TextUtils.isEmpty(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getCertifications())) {
            List<String> certifications = new Gson().fromJson(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getCertifications(), new TypeToken<List<String>>() {
            }.getType());


            if (certifications != null && certifications.size() > 0) {
                for (String url : certifications) {
                    qualificationAdapter.addData(new PhotoBean(url, false, true));
                }
                qualificationAdapter.addData(new PhotoBean("", true, false));

            } else {
                qualificationAdapter.addData(new PhotoBean("", true, false));
            }

        } else {
            qualificationAdapter.addData(new PhotoBean("", true, false));
        }
    }

    private void initAdapter() {
        businessAdapter = createAdapter(1);
        qualificationAdapter = createAdapter(3);


        // All three grids use three columns. Only the licence and certificate grids get an adapter
        // here.
        businessLicenseRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        logoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        qualificationRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        businessLicenseRecyclerView.setAdapter(businessAdapter);
        qualificationRecyclerView.setAdapter(qualificationAdapter);
    }

    private PhotoAdapter createAdapter(int type) {
        // Passes this activity as the ItemClick listener along with the type, so every tap on the
        // grid returns here tagged with its grid.
        return new PhotoAdapter(R.layout.list_item_photo, this, type);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onBackward(View v) {
        // Runs the base back handling first, then closes this screen explicitly.
        super.onBackward(v);
        finish();
    }

    /**
     * Reuses a generic dialog layout. The "text" view is hidden and the "phone" view carries the
     * "confirm upload?" message. Confirming closes the dialog and then sends the request.
     */
    private void showSubmitDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_show, null);

        TextView phone = view.findViewById(R.id.phone);
        TextView cancel = view.findViewById(R.id.cancel);
        // This local `submit` shadows the bound field and refers to the dialog's confirm button,
        // not the screen's submit view.
        TextView submit = view.findViewById(R.id.submit);
        TextView text = view.findViewById(R.id.text);

        text.setText("退出");
        text.setVisibility(View.GONE);
        phone.setText("确定上传？");
        submit.setText("确定");
        cancel.setText("取消");


        DialogUtil.customViews(this, view, 0.9);

        cancel.setOnClickListener(v -> {
            DialogUtil.dismissDialog();
        });

        submit.setOnClickListener(v -> {
            DialogUtil.dismissDialog();
            requestSubmit();
        });

    }

    /**
     * Blocks submission while the licence grid holds only its add slot. Example: after the licence
     * photo is deleted, onDeleteListener adds a fresh slot, so the count is 1 and item 0 is an add
     * slot, and the toast asks for a licence.
     */
    @OnClick(R.id.submit)
    public void onViewClicked() {
        if (businessAdapter.getItemCount() <= 1 && businessAdapter.getItem(0).isAdd()) {
            ToastUtil.toast(this, "请上传营业执照");
            return;
        }
        showSubmitDialog();

    }

    /**
     * Sends the licence and certificate lists, serialised by PhotoUtils.getSubmitStr, plus the
     * supplierId from the cached user info as a string.
     */
    private void requestSubmit() {

        Map<String, Object> map = new HashMap<>();

        map.put("businessLicence", PhotoUtils.getSubmitStr(businessAdapter.getData()));//营业执照
        map.put("certifications", PhotoUtils.getSubmitStr(qualificationAdapter.getData()));//资质证照
        map.put("supplierId", SPUtil.getUserInfo().getSupplierId() + "");
        // Every callback below cancels this progress dialog, so it closes on both success and
        // error.
        LoadingDialogUtil.showLoadingProgressDialog(this);

        compositeDisposable.add(HttpApi
                .editCertificate(new MySubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(mAc, "修改成功");
                        // Rebuilds the cached record from the adapters' current data, so the next
                        // requestData shows what was just saved.
                        UserRegisterInfoBean userInfo = SPUtil.getUserBaseInfo();
                        if (userInfo.getHfSupplierBasePo() == null) {
                            // Creates the supplier sub-object when the cache has none, so the
                            // setters below cannot hit null.
                            userInfo.setHfSupplierBasePo(new UserRegisterInfoBean.HfSupplierBasePoBean());
                        }
                        userInfo.getHfSupplierBasePo().setBusinessLicence(PhotoUtils.getSubmitStr(businessAdapter.getData()));
                        userInfo.getHfSupplierBasePo().setCertifications(PhotoUtils.getSubmitStr(qualificationAdapter.getData()));
                        // Stored under "userBaseInfo". Presumably this is the entry
                        // SPUtil.getUserBaseInfo reads back.
                        SPUtil.putObject("userBaseInfo", userInfo);
                        finish();
                    }


                    @Override
                    public void onError(String code, String msg) {
                        LoadingDialogUtil.cancelProgressDialog();
                        LoadingDialogUtil.showLoadingStatusDialog(mAc, msg, 0);
                    }
                }, this), HttpUtils.generateRequestBody(map)));

    }

    /**
     * Stores the grid type for onActivityResult and uploadFile. A photo tap opens a numbered
     * preview of the grid from PhotoUtils.getPreviewList, starting at the tapped position. An
     * add-slot tap opens the picker sheet.
     */
    @Override
    public void onEditPhotoListener(List<PhotoBean> data, int position, int type, int count) {
        this.type = type;
        if (!data.get(position).isAdd()) {
            GPreviewBuilder.from(mAc)
                    .to(ImageLookActivity.class)
                    .setData(PhotoUtils.getPreviewList(data))
                    .setCurrentIndex(position).setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        } else {
            // The certificate grid refuses more picks once the adapter reports a count above 50.
            if (type == 3 && count > 50) {
                ToastUtil.toast(mAc, "最多上传50张");
                return;
            }
            if (type == 3) {
                // The pick limit is 51 minus count, capped at 9. Example: count 45 gives 6. Count
                // 10 gives 41, which is capped to 9. Other grids always pick one image.
                int currentNum = 51 - count;
                showPhotoDialog(currentNum > 9 ? 9 : currentNum);
            } else
                showPhotoDialog(1);
        }
    }

    /**
     * After a delete on the licence grid, a new add slot is appended so the licence can be picked
     * again. Other grids are left alone here.
     */
    @Override
    public void onDeleteListener(int position, int type) {
        if (type == 1) {
            businessAdapter.addData(new PhotoBean("", true, false));
        }
    }

    /**
     * Bottom sheet with camera, album and cancel. Both pick routes first request permissions
     * through RxPermissions, whose `granted` is true only when every requested permission is
     * granted. Both end in PictureSelector with request code 909.
     */
    private void showPhotoDialog(int currentNum) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo, null);

        TextView takePhoto = view.findViewById(R.id.takePhoto);
        TextView takeAlbum = view.findViewById(R.id.takeAlbum);
        TextView cancel = view.findViewById(R.id.cancel);

        cancel.setOnClickListener(v -> {
            DialogUtil.dismissDialog();
        });

        takePhoto.setOnClickListener(v -> {
            DialogUtil.dismissDialog();
            RxPermissions rxPermissions = new RxPermissions(QualificationPhotoEditActivity.this);
            rxPermissions
                    .request(android.Manifest.permission.CAMERA
                            , android.Manifest.permission.READ_EXTERNAL_STORAGE
                            , android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            System.gc();
                            // The camera route always takes exactly one image with compression on,
                            // and onActivityResult reads the compressed path.
                            PictureSelector.create(QualificationPhotoEditActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(1)
                                    .previewImage(true)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .compress(true)
                                    .forResult(909);

                        } else {
                            // On denial, the user is shown a toast and sent to this app's system
                            // details page, built from a "package" URI, to grant the permissions.
                            ToastUtil.toast(mAc, "请打开文件和拍照权限再使用该功能，否则无法使用");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", mAc.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });

        });
        takeAlbum.setOnClickListener(v -> {
            DialogUtil.dismissDialog();
            RxPermissions rxPermissions = new RxPermissions(QualificationPhotoEditActivity.this);
            rxPermissions
                    .request(android.Manifest.permission.CAMERA
                            , android.Manifest.permission.READ_EXTERNAL_STORAGE
                            , android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            System.gc();
                            // The album route allows multiple selection up to the limit worked out
                            // in onEditPhotoListener.
                            PictureSelector.create(QualificationPhotoEditActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(currentNum)
                                    .previewImage(true)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .compress(true)
                                    .forResult(909);

                        } else {
                            ToastUtil.toast(mAc, "请打开文件和拍照权限再使用该功能，否则无法使用");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", mAc.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });


        });

        DialogUtil.customViewShowBottom(mAc, view);

    }

    /**
     * Last grid type passed to onEditPhotoListener: 1 is the licence, 3 the certificates. It is
     * read later, when the picker result and the upload response arrive.
     */
    private int type;

    /**
     * Handles only RESULT_OK with request code 909. The certificate grid uploads every picked file
     * in one batch; any other type uploads only the first pick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 909:
                    if (PictureSelector.obtainMultipleResult(intent) != null) {
                        List<LocalMedia> list = PictureSelector.obtainMultipleResult(intent);
                        if (list != null) {
                            if (type == 3) {
                                List<File> files = new ArrayList<>();
                                for (LocalMedia media : list) {
                                    files.add(new File(media.getCompressPath()));
                                }
                                uploadFileList(files);
                            } else {
                                uploadFile(list.get(0).getCompressPath());

                            }

                        }
                    }
                    break;

            }
        }
    }

    /**
     * Uploads all files as "file" parts. The response is a comma-separated list of URLs.
     */
    private void uploadFileList(final List<File> files) {
        LoadingDialogUtil.showLoadingProgressDialog(this);

        if (files != null && files.size() > 0)
            compositeDisposable.add(HttpApi
                    .uploadFileList(new MySubscriber<>(new SubscriberOnNextListener<String>() {
                        @Override
                        public void onNext(String url) {
                            LoadingDialogUtil.cancelProgressDialog();
                            LoadingDialogUtil.showLoadingStatusDialog(mAc, "上传成功", 1);
                            if (!TextUtils.isEmpty(url)) {
                                List<String> data = Arrays.asList(url.split(","));
                                if (data != null) {
                                    for (String path : data) {
                                        // Each URL is inserted at index 0, so new photos land in
                                        // front of the old ones in reverse response order, and the
                                        // add slot stays last. Example: "u1,u2" gives [u2, u1,
                                        // old…, add].
                                        qualificationAdapter.addData(0, new PhotoBean(path, false, true));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(String code, String msg) {
                            LoadingDialogUtil.cancelProgressDialog();
                            LoadingDialogUtil.showLoadingStatusDialog(mAc, msg, 0);
                        }
                    }, this), RxPartMapUtils.filesToMultipartBodyParts(files, "file")));
    }


    /**
     * Uploads one compressed file as a "file" part and places the returned URL according to
     * `type`.
     */
    private void uploadFile(final String path) {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        if (!TextUtils.isEmpty(path))
            compositeDisposable.add(HttpApi
                    .uploadFile(new MySubscriber<>(new SubscriberOnNextListener<String>() {
                        @Override
                        public void onNext(String url) {
                            LoadingDialogUtil.cancelProgressDialog();
                            LoadingDialogUtil.showLoadingStatusDialog(mAc, "上传成功", 1);
                            switch (type) {
                                case 1:
                                    // Picking for the licence starts from its add slot, so item 0
                                    // is that slot. It is removed and replaced by the uploaded
                                    // photo.
                                    businessAdapter.removeAt(0);
                                    businessAdapter.addData(new PhotoBean(url, false, true));

                                    break;
                                case 2:
                                    break;
                                case 3:
                                    // A single certificate upload is inserted in front, the same
                                    // way as the batch path.
                                    qualificationAdapter.addData(0, new PhotoBean(url, false, true));
                                    break;
                            }

                        }

                        @Override
                        public void onError(String code, String msg) {
                            LoadingDialogUtil.cancelProgressDialog();
                            LoadingDialogUtil.showLoadingStatusDialog(mAc, msg, 0);
                        }
                    }, this), RxPartMapUtils.filesToMultipartBodyParts(new File(path), "file")));
    }
}

/*
 * Collects up to three bank-transfer screenshots and submits them with the supplier's deposit
 * amount. Photos come from the camera or gallery through PictureSelector once RxPermissions grants
 * access. onActivityResult turns the picks into compressed files, and uploadFileList sends them to
 * the server; the returned paths are added to the grid adapter. The adapter keeps a placeholder
 * PhotoBean (add flag true) as its last item, so its count is photos plus one, and the photo
 * limit, picker size and submit checks all rely on that. Submitting needs at least one photo and
 * the agreement ticked; a confirm dialog then calls requestSubmit, which updates the cached
 * profile and closes the screen on success.
 */
package com.bradedex.houserepair.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.PhotoBean;
import com.bradedex.houserepair.bean.UserRegisterInfoBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.RxPartMapUtils;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.http.UrlConfig;
import com.bradedex.houserepair.utils.DialogUtil;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.PhotoUtils;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.ToastUtil;
import com.bradedex.houserepair.widget.RoundImageView;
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

/**
 * 保证金
 */
public class CashPaymentActivity extends BaseActivity {
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.agreement)
    CheckBox agreement;
    @BindView(R.id.readHint)
    TextView readHint;
    @BindView(R.id.userAgreement)
    TextView userAgreement;
    @BindView(R.id.rlAgreement)
    RelativeLayout rlAgreement;
    /**
     * Image button whose background the adapter's convert switches between the submit and unsubmit
     * drawables, depending on whether any photo is present.
     */
    @BindView(R.id.submit)
    ImageView submit;
    @BindView(R.id.note)
    TextView note;

    /**
     * Grid data: uploaded photos first, then the add placeholder. Items hold server paths returned
     * by the upload, not local files.
     */
    private BaseQuickAdapter<PhotoBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("保证金");
        showBackwardViewIco(R.drawable.back);
        // The deposit amount is read from the locally cached profile, not fetched; requestSubmit
        // sends this same value back.
        money.setText(SPUtil.getUserBaseInfo().getHfSupplierPo().getDepositAmount());
        // Two font spans give the note a grey lead-in and a red instruction to upload the transfer
        // screenshot here.
        note.setText(Html.fromHtml("<font color=\"#A0A7AF\">备注：企业通过企业网银转账到平台对公账户，转账成功后，</font><font color=\"#E4183B\">上传转账成功图片截图到此处；</font>"));
        initAdapter();
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.list_item_cash_photo) {
            @Override
            protected void convert(BaseViewHolder helper, PhotoBean s) {
                // Re-evaluated whenever any item is bound. A count above 1 means at least one
                // photo besides the placeholder. Deletion calls notifyDataSetChanged, which
                // rebinds the items and so refreshes this.
                submit.setBackgroundResource(adapter.getItemCount() > 1 ? R.drawable.submit : R.drawable.unsubmit);
                RoundImageView img = helper.itemView.findViewById(R.id.img);
                ImageView takePhoto = helper.itemView.findViewById(R.id.takePhoto);
                ImageView ivDelete = helper.itemView.findViewById(R.id.ivDelete);
                // The placeholder shows a flat colour with the camera icon. INVISIBLE keeps the
                // delete icon's space but takes no clicks, so the placeholder cannot be removed.
                if (s.isAdd()) {
                    Glide.with(mAc)
                            .load(R.color.color_CCEBEEF2)
                            .into(img);
                    takePhoto.setVisibility(View.VISIBLE);
                    ivDelete.setVisibility(View.INVISIBLE);
                } else {
                    Glide.with(mAc)
                            .load(s.getPath())
                            .into(img);
                    takePhoto.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.VISIBLE);
                }
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!s.isAdd()) {
                            // Tapping a photo opens the previewer over the adapter's full data,
                            // starting at this bean's current position.
                            GPreviewBuilder.from(mAc)
                                    .to(ImageLookActivity.class)
                                    .setData(PhotoUtils.getPreviewList(adapter.getData()))
                                    .setCurrentIndex(adapter.getItemPosition(s))
                                    .setSingleFling(true)
                                    .setType(GPreviewBuilder.IndicatorType.Number)
                                    .start();
                        } else {
                            // The count includes the placeholder, so 3 photos give a count of 4
                            // and the limit toast. Otherwise 4 minus the count is the remaining
                            // room; for example, 1 photo gives a count of 2 and a picker maximum
                            // of 2.
                            if (adapter.getItemCount() > 3) {
                                ToastUtil.toast(mAc, "最多上传3张照片");
                            } else {
                                showPhotoDialog(4 - adapter.getItemCount());
                            }
                        }
                    }
                });
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is looked up from the bean at click time, so it matches the
                        // current list even after other items were removed.
                        adapter.getData().remove(adapter.getItemPosition(s));
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        // Seeds the placeholder. Uploaded photos are later inserted ahead of it, so it stays last.
        adapter.addData(new PhotoBean("", true, false));
        // Three columns hold three photos per row; with three photos the placeholder wraps to a
        // second row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Bottom-sheet chooser between camera and gallery. maxNumber caps only the gallery pick; the
     * camera path takes one image.
     */
    private void showPhotoDialog(int maxNumber) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo, null);
        TextView takePhoto = view.findViewById(R.id.takePhoto);
        TextView takeAlbum = view.findViewById(R.id.takeAlbum);
        TextView cancel = view.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
        takePhoto.setOnClickListener(v -> {
            DialogUtil.dismissDialog();
            RxPermissions rxPermission = new RxPermissions(CashPaymentActivity.this);
            // granted is true only if every requested permission is granted. On refusal the user
            // is sent to this app's page in system settings.
            rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            System.gc();
                            // Request code 909 is shared by the camera and gallery picks, and
                            // onActivityResult handles both the same way.
                            PictureSelector.create(CashPaymentActivity.this)
                                    .openCamera(PictureMimeType.ofImage())    //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .theme(R.style.picture_default_style)    //主题样式
                                    .maxSelectNum(1)    // 最大图片选择数量
                                    .previewImage(true)      //是否可预览图片
                                    .selectionMode(PictureConfig.SINGLE)    //单选
                                    .isCamera(true)    //是否显示拍照按钮
                                    .isZoomAnim(true)     //图片列表点击 缩放效果
                                    .compress(true)        //是否压缩
                                    .forResult(909);
                        } else {
                            ToastUtil.toast(mAc, "请打开文件和拍照权限再使用该功能，否则无法使用");
                            //获取不到权限的时候，跳转到设置界面
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package URI built from this app's package name makes the settings
                            // intent open the app's own details page.
                            Uri uri = Uri.fromParts("package", mAc.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
        });
        takeAlbum.setOnClickListener(v -> {
            DialogUtil.dismissDialog();
            RxPermissions rxPermission = new RxPermissions(CashPaymentActivity.this);
            rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            System.gc();
                            // Multiple selection up to maxNumber keeps the total at no more than
                            // three photos.
                            PictureSelector.create(CashPaymentActivity.this)
                                    .openGallery(PictureMimeType.ofImage())    //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .theme(R.style.picture_default_style)    //主题样式
                                    .maxSelectNum(maxNumber)    // 最大图片选择数量
                                    .previewImage(true)      //是否可预览图片
                                    .selectionMode(PictureConfig.MULTIPLE)    //多选
                                    .isCamera(true)    //是否显示拍照按钮
                                    .isZoomAnim(true)     //图片列表点击 缩放效果
                                    .compress(true)        //是否压缩
                                    .forResult(909);
                        } else {
                            ToastUtil.toast(mAc, "请打开文件和拍照权限再使用该功能，否则无法使用");
                            //获取不到权限的时候，跳转到设置界面
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", mAc.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
        });
        DialogUtil.customViewShowBottom(mAc, view);
    }

    @Override
    protected void onBackward(View v) {
        super.onBackward(v);
        finish();
    }

    @OnClick({R.id.submit, R.id.userAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Fewer than 2 items means only the placeholder is present, so no screenshot has
                // been uploaded yet.
                if (adapter.getItemCount() < 2) {
                    ToastUtil.toast(this, "请上传截图");
                } else if (!agreement.isChecked()) {
                    ToastUtil.toast(this, "请阅读并同意《用户协议》");
                } else {
                    showSubmitDialog();
                }
                break;
            case R.id.userAgreement:
                // Opens the agreement page, under the base URL from UrlConfig, in the in-app
                // WebView.
                WebViewActivity.startActivity(this, UrlConfig.getAppUrl() + "template/jshfxzcpt.html#/model");
                break;
        }
    }


    private void showSubmitDialog() {
        // Reuses the generic dialog_show layout: the title is hidden and the phone text view
        // carries the question. Only its confirm button leads to requestSubmit.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_show, null);
        TextView phone = view.findViewById(R.id.phone);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);
        TextView text = view.findViewById(R.id.text);
        text.setText("提示");
        text.setVisibility(View.GONE);
        phone.setText("确定提交？");
        submit.setText("确定");
        cancel.setText("取消");
        DialogUtil.customViews(this, view, 0.9);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.dismissDialog();
                requestSubmit();
            }
        });
    }

    private void requestSubmit() {
        Map<String, Object> map = new HashMap<>();
        List<String> payBills = new ArrayList<>();
        // Collects the server paths of real photos and skips the placeholder and any empty path;
        // for example, photos b and a plus the placeholder yield [b, a].
        for (PhotoBean bean : adapter.getData()) {
            if (!bean.isAdd() && !TextUtils.isEmpty(bean.getPath()))
                payBills.add(bean.getPath());
        }
        // payBill is sent as one JSON array string, such as ["b","a"], not as separate fields.
        map.put("payBill", new Gson().toJson(payBills));
        map.put("depositAmount", SPUtil.getUserBaseInfo().getHfSupplierPo().getDepositAmount());
        // Appending an empty string turns the id into text; a null id would become the text null.
        map.put("supplierId", SPUtil.getUserInfo().getSupplierId() + "");
        map.put("supplierName", SPUtil.getUserBaseInfo().getHfSupplierPo().getSupplierName() + "");
        LoadingDialogUtil.showLoadingProgressDialog(this);
        // The subscription goes into compositeDisposable, together with the activity's other
        // requests.
        compositeDisposable.add(HttpApi.cashPayment(new MySubscriber<Object>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                // On success the cached profile gets settled status 6 and is written back under
                // userBaseInfo, so later reads through SPUtil see it without a refetch.
                UserRegisterInfoBean info = SPUtil.getUserBaseInfo();
                info.getHfSupplierPo().setSettledStatus(6);
                SPUtil.putObject("userBaseInfo", info);
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, "上传成功");
                finish();
            }

            @Override
            public void onError(String errorNo, String msg) {
                // On failure the loading dialog closes and the server message shows. The photos
                // stay in the list, so submit can be retried.
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, msg);
            }
        }, this), HttpUtils.generateRequestBody(map)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for code 909 with RESULT_OK are handled; cancelled picks do nothing.
        if (resultCode == RESULT_OK && requestCode == 909) {
            if (PictureSelector.obtainMultipleResult(data) != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null) {
                    List<File> list = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        // Uses the compressed path because both picker calls enable compression.
                        // Each picked image becomes one file in the upload.
                        list.add(new File(media.getCompressPath()));
                    }
                    uploadFileList(list);
                }
            }
        }
    }

    /**
     * Uploads all picked files in one multipart request under the part name file. The response is
     * read as one comma-separated string of stored paths.
     */
    private void uploadFileList(List<File> mSelectList) {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        if (mSelectList != null && mSelectList.size() > 0) {
            compositeDisposable.add(HttpApi.uploadFileList(new MySubscriber<String>(new SubscriberOnNextListener<String>() {
                @Override
                public void onNext(String o) {
                    LoadingDialogUtil.cancelProgressDialog();
                    LoadingDialogUtil.showLoadingStatusDialog(mAc, "上传成功", 1);
                    if (!TextUtils.isEmpty(o)) {
                        List<String> list = Arrays.asList(o.split(","));
                        if (list != null) {
                            for (String path : list) {
                                // Each path is inserted at index 0, ahead of the placeholder,
                                // which reverses the response order: a response of a,b leaves the
                                // list as b, a, placeholder.
                                adapter.addData(0, new PhotoBean(path, false, true));
                            }
                        }
                    }
                }

                @Override
                public void onError(String errorNo, String msg) {
                    LoadingDialogUtil.cancelProgressDialog();
                    LoadingDialogUtil.showLoadingStatusDialog(mAc, msg, 0);
                }
            }, this), RxPartMapUtils.filesToMultipartBodyParts(mSelectList, "file")));
        }
    }

    /**
     * Single-file variant. On success it removes the last item (the placeholder), appends the
     * returned path, then adds a fresh placeholder so that it stays last.
     */
    private void uploadFile(String path) {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        if (!TextUtils.isEmpty(path)) {
            compositeDisposable.add(HttpApi.uploadFile(new MySubscriber<String>(new SubscriberOnNextListener<String>() {
                @Override
                public void onNext(String o) {
                    LoadingDialogUtil.cancelProgressDialog();
                    LoadingDialogUtil.showLoadingStatusDialog(mAc, "上传成功", 1);

                    adapter.removeAt(adapter.getItemCount() - 1);
                    adapter.addData(new PhotoBean(o, false, true));
                    adapter.addData(new PhotoBean("", true, false));
                }

                @Override
                public void onError(String errorNo, String msg) {
                    LoadingDialogUtil.cancelProgressDialog();
                    LoadingDialogUtil.showLoadingStatusDialog(mAc, msg, 0);
                }
            }, this), RxPartMapUtils.filesToMultipartBodyParts(new File(path), "file")));
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cash_payment;
    }

    /**
     * No presenter: this screen makes its requests directly through HttpApi.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

}

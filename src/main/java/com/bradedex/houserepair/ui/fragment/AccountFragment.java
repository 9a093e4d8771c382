/*
 * Collects a supplier's bank account details: the card number, a bank picked from a search screen,
 * and one uploaded permit image, which it then submits and caches locally. initView restores
 * earlier values from the profile cached by SPUtil. A bank choice arrives later as an EventBus
 * event handled by setBank. A picked photo goes through onActivityResult to uploadFile, which
 * stores the server URL in path. Every listener recomputes whether next is clickable from the same
 * shared state: the two text fields, path and the agreement box. Submitting runs check, then a
 * confirmation dialog, then requestSubmit, which writes the new values back into the cached
 * profile.
 */
package com.bradedex.houserepair.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.application.MyApplication;
import com.bradedex.houserepair.base.BaseFragment;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.BankBean;
import com.bradedex.houserepair.bean.EventBusBean;
import com.bradedex.houserepair.bean.UserRegisterInfoBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.RxPartMapUtils;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.http.UrlConfig;
import com.bradedex.houserepair.ui.activity.EditInformationActivity;
import com.bradedex.houserepair.ui.activity.ImageLookActivity;
import com.bradedex.houserepair.ui.activity.MainActivity;
import com.bradedex.houserepair.ui.activity.SearchBankActivity;
import com.bradedex.houserepair.ui.activity.WebViewActivity;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife from layout_fragment_account, so none of them can be used before
 * initView runs.
 */
public class AccountFragment extends BaseFragment {
    @BindView(R.id.readHint)
    TextView readHint;
    @BindView(R.id.userAgreement)
    TextView userAgreement;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.photoHint)
    ImageView photoHint;
    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    @BindView(R.id.bankNameEdit)
    TextView bankNameEdit;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.hint1)
    TextView hint1;
    @BindView(R.id.bankNumberEdit)
    EditText bankNumberEdit;
    @BindView(R.id.rlBankNumber)
    RelativeLayout rlBankNumber;
    @BindView(R.id.agreement)
    CheckBox agreement;
    @BindView(R.id.rlAgreement)
    RelativeLayout rlAgreement;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.scanCode)
    ImageView scanCode;
    @BindView(R.id.photo)
    RoundImageView photo;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.rlBankName)
    RelativeLayout rlBankName;
    @BindView(R.id.hintBankNumber)
    TextView hintBankNumber;
    @BindView(R.id.hintBankName)
    TextView hintBankName;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Snapshot of the cached profile taken in initView; requestSubmit and its callback read a
     * fresh copy from SPUtil instead of this field.
     */
    UserRegisterInfoBean userRegisterInfoBean;
    /**
     * Server URL of the uploaded permit image. It is null or empty when there is no image, and
     * ivDelete sets it to an empty string. The preview, check and every next-state rule test it
     * with TextUtils.isEmpty.
     */
    private String path;
    /**
     * Selected bank id and name. initView sets it whenever a cached bank record exists, and setBank
     * replaces it. requestSubmit and its success callback read both fields from it.
     */
    BankBean bankBean;

    public AccountFragment() {
    }

    /**
     * 所需的全部控件都在这里初始化
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so setBank keeps receiving "bank" events for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        userRegisterInfoBean = SPUtil.getUserBaseInfo();
        // Prefills the number and bank name, and rebuilds bankBean from the cached id and name,
        // whenever a cached bank record exists, even one without a permit.
        if (userRegisterInfoBean.getHfSupplierBankPo() != null) {
            bankNumberEdit.setText(userRegisterInfoBean.getHfSupplierBankPo().getBankCardNumber());
            bankNameEdit.setText(userRegisterInfoBean.getHfSupplierBankPo().getBankName());
            bankBean = new BankBean();
            bankBean.setDictionaryId(userRegisterInfoBean.getHfSupplierBankPo().getBankId());
            bankBean.setDictionaryValue(userRegisterInfoBean.getHfSupplierBankPo().getBankName());
        }
        // The permit is stored as a JSON array of URLs, the same format requestSubmit writes. Only
        // the first entry is shown and kept in path. This branch restores the full filled-in
        // state: hint hidden, delete shown and next enabled.
        if (userRegisterInfoBean.getHfSupplierBankPo() != null&&!TextUtils.isEmpty(userRegisterInfoBean.getHfSupplierBankPo().getOpenPermit())) {
            photoHint.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
            // An anonymous TypeToken subclass keeps the generic List<String> type so Gson can
            // deserialize the array.
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            List<String> list = new Gson().fromJson(userRegisterInfoBean.getHfSupplierBankPo().getOpenPermit(), listType);
            Glide.with(getContext()).load(list==null?"":list.get(0)).into(photo);
            path = list.get(0);
            next.setBackgroundResource(R.drawable.submit);
            next.setClickable(true);
            bankNumberEdit.setText(userRegisterInfoBean.getHfSupplierBankPo().getBankCardNumber());
            bankNameEdit.setText(userRegisterInfoBean.getHfSupplierBankPo().getBankName());
        } else {
            photoHint.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            next.setClickable(false);
        }
        // Listeners are attached after the prefill, so the setText calls above do not trigger the
        // watcher.
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initListener() {
        // next is disabled only when some field is empty and the agreement is also unchecked.
        // Example: number "12345678", empty bank name, box checked gives false for the condition,
        // so next is enabled and check() reports the missing bank on click.
        agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if ((TextUtils.isEmpty(bankNumberEdit.getText().toString().trim()) || TextUtils.isEmpty(bankNameEdit.getText().toString().trim()) || TextUtils.isEmpty(path)) && !agreement.isChecked()) {
                    next.setBackgroundResource(R.drawable.unsubmit);
                    next.setClickable(false);
                } else {
                    next.setBackgroundResource(R.drawable.submit);
                    next.setClickable(true);
                }
            }
        });
        bankNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the checkbox listener, re-evaluated after every edit; it reads the
                // field directly rather than s.
                if ((TextUtils.isEmpty(bankNumberEdit.getText().toString().trim()) || TextUtils.isEmpty(bankNameEdit.getText().toString().trim()) || TextUtils.isEmpty(path)) && !agreement.isChecked()) {
                    next.setBackgroundResource(R.drawable.unsubmit);
                    next.setClickable(false);
                } else {
                    next.setBackgroundResource(R.drawable.submit);
                    next.setClickable(true);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_account;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Single ButterKnife click handler for every tappable view, dispatched on view id.
     */
    @OnClick({R.id.rlBankName, R.id.ivDelete, R.id.readHint, R.id.userAgreement, R.id.scanCode, R.id.next, R.id.photoHint, R.id.photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing path to an empty string makes check and the photo preview treat the image
            // as absent. next is disabled whatever the other fields hold.
            case R.id.ivDelete:
                path = "";
                photo.setImageResource(R.drawable.bg_gray);
                ivDelete.setVisibility(View.GONE);
                photoHint.setVisibility(View.VISIBLE);
                next.setBackgroundResource(R.drawable.unsubmit);
                next.setClickable(false);
                break;
            case R.id.readHint:
            case R.id.userAgreement:
                // Both links are disabled so a second tap cannot open the page twice before it
                // appears; onResume re-enables them.
                readHint.setClickable(false);
                userAgreement.setClickable(false);
                WebViewActivity.startActivity(getContext(), UrlConfig.getAppUrl() + "template/jshfxzcpt.html#/model2");
                break;
            case R.id.rlBankName:
                // The chosen bank does not come back as an activity result; it arrives through the
                // EventBus subscriber setBank.
                startActivity(new Intent(getHoldingActivity(), SearchBankActivity.class));
                break;
            // The cast requires the holding activity to be an EditInformationActivity; any other
            // host throws ClassCastException.
            case R.id.scanCode:
                ((EditInformationActivity) getHoldingActivity()).scan();
                break;
            case R.id.next:
                // next only starts validation; nothing is sent until the confirmation dialog's
                // submit is tapped.
                if (check()) {
                    showSubmitDialog();
                }
                break;
            case R.id.photo:
                // With no uploaded image there is nothing to preview, so the tap is ignored.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                //预览图片
                ArrayList<ThumbViewInfo> list = new ArrayList<>();
                // The preview is built from the single URL in path, with an empty Rect as its
                // thumbnail bounds.
                Rect bounds = new Rect();
                ThumbViewInfo thumbViewInfo = new ThumbViewInfo(path);
                thumbViewInfo.setBounds(bounds);
                list.add(thumbViewInfo);
                // Opens ImageLookActivity on the one-item list at index 0, with a numeric
                // indicator.
                GPreviewBuilder.from(this)
                        .to(ImageLookActivity.class)
                        .setData(list)
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();//启动
                break;
            case R.id.photoHint:
                // The hint view is the only way into the camera and album chooser; tapping the
                // photo itself previews it.
                showPhotoDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the click lock set when the agreement page was opened, once the user returns
        // here.
        readHint.setClickable(true);
        userAgreement.setClickable(true);
    }

    /**
     * Builds a confirm dialog from dialog_show through DialogUtil. Submit dismisses the dialog
     * before starting the request so that it does not stay over the loading dialog.
     */
    private void showSubmitDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show, null);
        // This local phone shadows the bound field of the same name; it is the dialog's text view.
        TextView phone = view.findViewById(R.id.phone);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);
        TextView text = view.findViewById(R.id.text);
        text.setText("提示");
        phone.setText("确定提交？");
        submit.setText("确定");
        cancel.setText("取消");
        DialogUtil.customViews(getContext(), view, 0.9);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                requestSubmit();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The trimmed number
     * must be 8 to 30 characters inclusive, so 7 characters is rejected, while 8 and 30 pass.
     */
    private boolean check() {
        if (TextUtils.isEmpty(bankNumberEdit.getText().toString().trim())) {
            ToastUtil.toast(getContext(), "请输入账号");
            return false;
        }
        if (bankNumberEdit.getText().toString().trim().length() < 8 || bankNumberEdit.getText().toString().trim().length() > 30) {
            ToastUtil.toast(getContext(), " 银行账号输入错误，请检查");
            return false;
        }
        if (TextUtils.isEmpty(bankNameEdit.getText().toString().trim())) {
            ToastUtil.toast(getContext(), "请选择对公银行");
            return false;
        }
        if (TextUtils.isEmpty(path)) {
            ToastUtil.toast(getContext(), "请上传开户许可证");
            return false;
        }
        if (!agreement.isChecked()) {
            ToastUtil.toast(getContext(), "请阅读并同意《补位单位入驻协议》");
            // Scrolls to the bottom so the agreement checkbox is on screen when it is the reason
            // for rejection.
            scrollView.fullScroll(View.FOCUS_DOWN);
            return false;
        }
        return true;
    }

    /**
     * Runs on the main thread because it updates views. Other event types are ignored, and the
     * cast assumes every "bank" event carries a BankBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBank(EventBusBean bean) {
        if ("bank".equals(bean.getType())) {
            bankBean = (BankBean) bean.getData();
            bankNameEdit.setText(bankBean.getDictionaryValue());
            // Unlike the other listeners, this rule ignores the agreement box: next is enabled
            // only when number, bank name and path are all present.
            if ((TextUtils.isEmpty(bankNumberEdit.getText().toString().trim()) || TextUtils.isEmpty(bankNameEdit.getText().toString().trim()) || TextUtils.isEmpty(path))) {
                next.setBackgroundResource(R.drawable.unsubmit);
                next.setClickable(false);
            } else {
                next.setBackgroundResource(R.drawable.submit);
                next.setClickable(true);
            }
        }
    }

    /**
     * Sends the form as one request body. bankId is turned into a string by concatenation,
     * openPermit is a one-element JSON array holding path, and supplierId comes from the cached
     * supplier record.
     */
    private void requestSubmit() {
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        Map<String, Object> map = new HashMap<>();
        map.put("bankCardNumber", bankNumberEdit.getText().toString().trim());
        map.put("bankId", bankBean.getDictionaryId() + "");
        map.put("bankName", bankBean.getDictionaryValue());
        List<String> list = new ArrayList();
        list.add(path);
        map.put("openPermit", new Gson().toJson(list));
        map.put("supplierId", SPUtil.getUserBaseInfo().getHfSupplierPo().getSupplierId() + "");
        // The subscription joins the fragment's compositeDisposable, which is held by
        // BaseFragment.
        compositeDisposable.add(HttpApi.submitBank(new MySubscriber<Object>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object s) {
                LoadingDialogUtil.cancelProgressDialog();
                // On success the cached profile is updated to match what was sent. A bank record
                // is created when none exists. The same list is reused, so the cached openPermit
                // equals the submitted one, and the profile is saved back under "userBaseInfo".
                UserRegisterInfoBean userBaseInfo = SPUtil.getUserBaseInfo();
                if (userBaseInfo.getHfSupplierBankPo() == null) {
                    userBaseInfo.setHfSupplierBankPo(new UserRegisterInfoBean.HfSupplierBankPoBean());
                }
                userBaseInfo.getHfSupplierBankPo().setBankCardNumber(bankNumberEdit.getText().toString().trim());
                userBaseInfo.getHfSupplierBankPo().setBankId(bankBean.getDictionaryId());
                userBaseInfo.getHfSupplierBankPo().setBankName(bankBean.getDictionaryValue());
                userBaseInfo.getHfSupplierBankPo().setOpenPermit(new Gson().toJson(list));
                // Sets the cached settled status to 4 along with the bank fields.
                userBaseInfo.getHfSupplierPo().setSettledStatus(4);
                SPUtil.putObject("userBaseInfo", userBaseInfo);
                showSuccessDialog();
            }

            @Override
            public void onError(String code, String msg) {
                // Failure shows the server message twice, once in the status dialog with flag 0
                // and once as a toast; the form is left unchanged for another attempt.
                LoadingDialogUtil.cancelProgressDialog();
                LoadingDialogUtil.showLoadingStatusDialog(getHoldingActivity(), msg, 0);
                ToastUtil.toast(getContext(), msg);
            }
        }, getContext()), HttpUtils.generateRequestBody(map)));
    }

    /**
     * Shown after a successful submit through DialogUtil with an extra false argument. Its only
     * action is the underlined link, which starts MainActivity with 2 and then closes the
     * application's other activities and this one.
     */
    private void showSuccessDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_submit_hint, null);
        TextView intoMyCenter = view.findViewById(R.id.intoMyCenter);
        // 下划线
        intoMyCenter.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 抗锯齿
        intoMyCenter.getPaint().setAntiAlias(true);
        DialogUtil.customViews(getContext(), view, 0.8, false);
        intoMyCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startActivity(getContext(), 2);
                MyApplication.getInstance().exitActivity();
                getHoldingActivity().finish();
            }
        });
    }

    /**
     * Bottom dialog offering camera, album or cancel. Inside this method, photo is the dialog's
     * text view and not the bound RoundImageView.
     */
    private void showPhotoDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_take_photo, null);
        TextView photo = view.findViewById(R.id.takePhoto);
        TextView album = view.findViewById(R.id.takeAlbum);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                // RxPermissions emits a single boolean that is true only when every requested
                // permission is granted.
                RxPermissions permissions = new RxPermissions(AccountFragment.this);
                permissions.request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                System.gc();
                                // Opens the camera in single-image mode with compression. The
                                // request code 909 is the one onActivityResult handles, and the
                                // result comes back to this fragment because it was passed to
                                // create.
                                PictureSelector.create(AccountFragment.this)
                                        .openCamera(PictureMimeType.ofImage())// 全部.media(PictureMimeType.ofAll())、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                        .theme(R.style.picture_default_style)
                                        .maxSelectNum(1)// 最大图片选择数量 int
                                        .previewImage(true)// 是否可预览图片 true or false
                                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                        .isCamera(true)// 是否显示拍照按钮 true or false
                                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                        .compress(true)// 是否压缩 true or false
                                        .forResult(909);//结果回调onActivityResult code
                            } else {
                                ToastUtil.toast(getContext(), "请打开文件和拍照权限再使用该功能，否则无法使用");
                                // On refusal the user is sent to this app's details page in the
                                // system settings, where permissions can be granted by hand.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                RxPermissions permissions = new RxPermissions(AccountFragment.this);
                permissions.request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                System.gc();
                                // Same options as the camera path except that it opens the
                                // gallery; the result arrives under the same request code.
                                PictureSelector.create(AccountFragment.this).openGallery(PictureMimeType.ofImage())// 全部.media(PictureMimeType.ofAll())、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                        .theme(R.style.picture_default_style)
                                        .maxSelectNum(1)// 最大图片选择数量 int
                                        .previewImage(true)// 是否可预览图片 true or false
                                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                        .isCamera(true)// 是否显示拍照按钮 true or false
                                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                        .compress(true)// 是否压缩 true or false
                                        .forResult(909);//结果回调onActivityResult code
                            } else {
                                ToastUtil.toast(getContext(), "请打开文件和拍照权限再使用该功能，否则无法使用");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });
            }
        });
        // The dialog is shown only after all three click listeners are attached.
        DialogUtil.customViewShowBottom(getContext(), view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 909 is handled; other results only reach the superclass call above.
        switch (requestCode) {
            case 909:
                if (resultCode == Activity.RESULT_OK && PictureSelector.obtainMultipleResult(data) != null) {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list == null) {
                        return;
                    }
                    // Uploads the compressed copy, since both picker paths enable compression.
                    uploadFile(list.get(0).getCompressPath());
                }
                break;
        }
    }

    /**
     * 上传文件
     */
    private void uploadFile(String path) {
        // The parameter path is the local file and shadows the field, which receives the server
        // URL on success. The file is sent as a multipart part named "file".
        if (!TextUtils.isEmpty(path)) {
            LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
            compositeDisposable.add(HttpApi.uploadFile(new MySubscriber<String>(new SubscriberOnNextListener<String>() {
                @Override
                public void onNext(String url) {
                    ivDelete.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(url).into(photo);
                    // The explicit qualifier is needed because the parameter named path hides the
                    // field.
                    AccountFragment.this.path = url;
                    // next is enabled only when number and bank name are also filled. The
                    // agreement box is not considered here, and this branch never disables next.
                    if (!TextUtils.isEmpty(bankNumberEdit.getText().toString().trim()) && !TextUtils.isEmpty(bankNameEdit.getText().toString().trim())) {
                        next.setBackgroundResource(R.drawable.submit);
                        next.setClickable(true);
                    }
                    photoHint.setVisibility(View.GONE);
                    LoadingDialogUtil.cancelProgressDialog();
                    // Flag 1 marks success here, while the failure callbacks pass 0 with the
                    // server message.
                    LoadingDialogUtil.showLoadingStatusDialog(getHoldingActivity(), "上传成功", 1);
                }

                @Override
                public void onError(String code, String msg) {
                    LoadingDialogUtil.cancelProgressDialog();
                    LoadingDialogUtil.showLoadingStatusDialog(getHoldingActivity(), msg, 0);
                }
            }, getContext()), RxPartMapUtils.filesToMultipartBodyParts(new File(path), "file")));
        }
    }

}

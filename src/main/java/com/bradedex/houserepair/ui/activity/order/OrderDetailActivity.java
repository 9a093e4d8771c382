/*
 * Shows one repair order to the supplier and moves it to its next status. initView reads the order
 * id, builds the adapters and calls requestOrderDetail. That response is stored in
 * orderDetailBean, and setUI switches on its numeric status to decide which sections are visible
 * and whether each list is editable. Photo edits arrive through the adapter callbacks, pass
 * through the picker and onActivityResult, and are uploaded; the returned URLs are merged into
 * checkAdapter or into the uploadAdapter row at photoParentPosition. Submit runs check, then a
 * confirm dialog, then one save request chained to requestEditOrder, which finishes the activity.
 * Every click handler reads orderDetailBean, so clicks before the first successful load have
 * nothing to work with.
 */
package com.bradedex.houserepair.ui.activity.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.adapter.PhotoAdapter;
import com.bradedex.houserepair.adapter.SchemeAdapter;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.DownLoadBean;
import com.bradedex.houserepair.bean.OrderDetailBean;
import com.bradedex.houserepair.bean.OrderPermissionBean;
import com.bradedex.houserepair.bean.PhotoBean;
import com.bradedex.houserepair.bean.UploadPhotoBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.RxPartMapUtils;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.ui.activity.ImageLookActivity;
import com.bradedex.houserepair.utils.CloneObjectUtils;
import com.bradedex.houserepair.utils.DateUtil;
import com.bradedex.houserepair.utils.DialogUtil;
import com.bradedex.houserepair.utils.DownloadUtil;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.MyLog;
import com.bradedex.houserepair.utils.OpenFileUtil;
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

/**
 * Implements both adapter ItemClick interfaces so that PhotoAdapter and SchemeAdapter report photo
 * taps, deletes and downloads back here, where the order status decides what happens.
 */
public class OrderDetailActivity extends BaseActivity implements PhotoAdapter.ItemClick, SchemeAdapter.ItemClick {

    /**
     * Views injected by ButterKnife from the ids of activity_order_detail; setUI fills the
     * TextViews from the order and shows or hides the rl* containers per status.
     */
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.numberHint)
    TextView numberHint;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.locationHint)
    TextView locationHint;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.contentHint)
    TextView contentHint;
    @BindView(R.id.commissioner)
    TextView commissioner;
    @BindView(R.id.commissionerHint)
    TextView commissionerHint;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.noteHint)
    TextView noteHint;
    @BindView(R.id.passTime)
    TextView passTime;
    @BindView(R.id.passRecyclerView)
    RecyclerView passRecyclerView;
    @BindView(R.id.clearingRecyclerView)
    RecyclerView clearingRecyclerView;
    @BindView(R.id.clearingTime)
    TextView clearingTime;
    @BindView(R.id.sum)
    TextView sum;
    @BindView(R.id.sumHint)
    TextView sumHint;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.rlStatus)
    RelativeLayout rlStatus;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.rlLocation)
    RelativeLayout rlLocation;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.rlCommissioner)
    RelativeLayout rlCommissioner;
    @BindView(R.id.rlNumber)
    RelativeLayout rlNumber;
    @BindView(R.id.rlClearing)
    RelativeLayout rlClearing;
    @BindView(R.id.rlScheme)
    RelativeLayout rlScheme;
    @BindView(R.id.clearingHint)
    TextView clearingHint;
    @BindView(R.id.lineClearing)
    ImageView lineClearing;
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.schemeRecyclerView)
    RecyclerView schemeRecyclerView;
    @BindView(R.id.lineScheme)
    ImageView lineScheme;
    @BindView(R.id.schemeHint)
    TextView schemeHint;
    @BindView(R.id.rlNote)
    RelativeLayout rlNote;
    @BindView(R.id.rlClearingDetail)
    RelativeLayout rlClearingDetail;
    @BindView(R.id.checkHint)
    TextView checkHint;
    /**
     * Repair-plan document rows shown in schemeRecyclerView for every status except 201; editable
     * only while the plan is being written (31, 42).
     */
    private SchemeAdapter schemeAdapter;
    /**
     * Settlement document rows; they reach clearingRecyclerView only in statuses 81 and later, and
     * are editable only in 81 and 92.
     */
    private SchemeAdapter settleAdapter;
    /**
     * Adapter for the order-log dialog; it is built once and gets its list again each time
     * showOrderFlow opens.
     */
    private BaseQuickAdapter<OrderDetailBean.OrderLogListBean, BaseViewHolder> orderFolwAdapter;
    /**
     * Last order detail returned by the server; null until requestOrderDetail succeeds, and read
     * by setUI, check, the dialogs and the upload callbacks.
     */
    OrderDetailBean orderDetailBean;
    /**
     * Order id from the "id" extra; it is the only parameter sent to the detail request.
     */
    private String id;
    //当前操作的文档位置和图片位置
    private int photoParentPosition;
    private int photoItemPosition;
    /**
     * Points at schemeAdapter or settleAdapter, whichever list the current status lets the user
     * edit, so that the upload and delete code works without knowing which one it is; stays null
     * for statuses whose case never assigns it (61, 71, 72, 201 and unlisted codes).
     */
    private BaseQuickAdapter<OrderDetailBean.DocumentListBean, BaseViewHolder> uploadAdapter;
    /**
     * Acceptance photo grid. Statuses 61 and 72 replace it with a new instance. In editable states
     * its last item is an add placeholder, so getItemCount is one more than the number of photos.
     */
    private PhotoAdapter checkAdapter;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity Context; the order
     * id travels as the "id" extra.
     */
    public static void startActivity(Context context, String hfOrderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", hfOrderId);
        context.startActivity(intent);
    }

    /**
     * Order matters: id has to be read before requestOrderDetail, and the adapters have to exist
     * before the response reaches setUI.
     */
    @Override
    protected void initView() {
        showBackwardViewIco(R.drawable.back);
        setTitle("订单详情");
        id = getIntent().getStringExtra("id");
        initAdapter();
        requestOrderDetail();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both SchemeAdapter instances take this activity as their listener. Only schemeRecyclerView
     * gets its adapter here; clearingRecyclerView and passRecyclerView get theirs in setUI,
     * depending on status.
     */
    private void initAdapter() {
        passRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        settleAdapter = new SchemeAdapter(R.layout.list_item_resource, this, OrderDetailActivity.this);
        schemeAdapter = new SchemeAdapter(R.layout.list_item_resource, this, OrderDetailActivity.this);
        checkAdapter = new PhotoAdapter(R.layout.list_item_photo, OrderDetailActivity.this, 0);
        schemeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        schemeRecyclerView.setAdapter(schemeAdapter);
        // Each log row splits updateTime, parsed with the pattern yyyy-MM-dd HH:mm:ss, into a date
        // line and a time line, and shows logName and logContent.
        orderFolwAdapter = new BaseQuickAdapter<OrderDetailBean.OrderLogListBean, BaseViewHolder>(R.layout.list_item_order_detail) {
            @Override
            protected void convert(BaseViewHolder helper, OrderDetailBean.OrderLogListBean item) {
                TextView day = helper.itemView.findViewById(R.id.day);
                TextView time = helper.itemView.findViewById(R.id.time);
                TextView status = helper.itemView.findViewById(R.id.status);
                TextView content = helper.itemView.findViewById(R.id.content);
                View statusView = helper.itemView.findViewById(R.id.statusView);
                // Only the row at adapter position 0 gets the green dot; every later row is gray,
                // so the first entry of orderLogList is the one marked.
                statusView.setBackgroundResource(orderFolwAdapter.getItemPosition(item) == 0 ? R.drawable.circle_green : R.drawable.circle_gray);
                day.setText(DateUtil.stringDate2String(item.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                time.setText(DateUtil.stringDate2String(item.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                status.setText(item.getLogName());
                content.setText(item.getLogContent());
            }
        };
    }


    /**
     * Shows the loading dialog and posts the id as a request body. Success stores the bean and
     * renders it; failure closes the dialog and shows the server message, leaving the screen
     * unrendered.
     */
    private void requestOrderDetail() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        compositeDisposable.add(HttpApi.orderDetail(new MySubscriber<>(new SubscriberOnNextListener<OrderDetailBean>() {
            @Override
            public void onNext(OrderDetailBean bean) {
                LoadingDialogUtil.cancelProgressDialog();
                orderDetailBean = bean;
                setUI();

            }

            @Override
            public void onError(String code, String msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, msg);
            }
        }, this), HttpUtils.generateRequestBody(params)));
    }

    /**
     * Builds the editable document rows for a status. Each document whose supplierPermission JSON
     * has a first entry with look set is cloned through CloneObjectUtils, then given the first
     * uploaded record with the same documentId, operatorUserType 1 and a matching orderStatus.
     * Documents without look permission are dropped. Matched documents that have no record keep a
     * null poListBean, which check treats as not yet uploaded.
     */
    private List<OrderDetailBean.DocumentListBean> getDocumentList(int status) {
        List<OrderDetailBean.DocumentListBean> documentListBeans = new ArrayList<>();
        for (int i = 0; i < orderDetailBean.getDocumentList().size(); i++) {
            // Only the first permission entry counts; a null or empty permission array means the
            // document is not shown at all.
            List<OrderPermissionBean> orderPermissionBeans = new Gson().fromJson(orderDetailBean.getDocumentList().get(i).getSupplierPermission(), new TypeToken<List<OrderPermissionBean>>() {
            }.getType());
            //有查看权限的  文档
            if (orderPermissionBeans != null && orderPermissionBeans.size() > 0 && orderPermissionBeans.get(0).isLook()) {
                OrderDetailBean.DocumentListBean documentListBean = CloneObjectUtils.cloneObject(orderDetailBean.getDocumentList().get(i));
                for (OrderDetailBean.OrderDocumentPoListBean orderDocumentPoListBean : orderDetailBean.getOrderDocumentPoList()) {
                    // Status 42 also accepts records saved under 41. For example, a plan rejected
                    // after being submitted under 41 reopens with its earlier photos attached,
                    // ready to be corrected.
                    if (status == 42) {
                        if ((documentListBean.getDocumentId() == orderDocumentPoListBean.getDocumentId() && (orderDocumentPoListBean.getOrderStatus() == status || orderDocumentPoListBean.getOrderStatus() == 41) && orderDocumentPoListBean.getOperatorUserType() == 1)) {
                            MyLog.i(status + "和" + orderDocumentPoListBean.getOrderStatus());
                            documentListBean.setPoListBean(orderDocumentPoListBean);
                            break;
                        }
                    } else {
                        if ((documentListBean.getDocumentId() == orderDocumentPoListBean.getDocumentId() && (orderDocumentPoListBean.getOrderStatus() == status) && orderDocumentPoListBean.getOperatorUserType() == 1)) {
                            MyLog.i(status + "和" + orderDocumentPoListBean.getOrderStatus());
                            documentListBean.setPoListBean(orderDocumentPoListBean);
                            break;
                        }
                    }
                }
                documentListBeans.add(documentListBean);
            }
        }
        return documentListBeans;
    }

    /**
     * Builds read-only rows straight from the uploaded records instead of the document templates:
     * one row per record whose orderStatus equals status and whose operatorUserType is 1, carrying
     * only the name and the record. Two records for the same document give two rows.
     */
    private List<OrderDetailBean.DocumentListBean> getShowDocumentList(int status) {
        List<OrderDetailBean.DocumentListBean> documentListBeans = new ArrayList<>();
        for (OrderDetailBean.OrderDocumentPoListBean orderDocumentPoListBean : orderDetailBean.getOrderDocumentPoList()) {
            if ((orderDocumentPoListBean.getOrderStatus() == status && orderDocumentPoListBean.getOperatorUserType() == 1)) {
                OrderDetailBean.DocumentListBean documentListBean = new OrderDetailBean.DocumentListBean();
                documentListBean.setDocumentName(orderDocumentPoListBean.getDocumentName());
                documentListBean.setPoListBean(orderDocumentPoListBean);
                documentListBeans.add(documentListBean);
            }
        }
        return documentListBeans;
    }

    /**
     * Does nothing unless hfOrderPo is present. It fills the header fields and then configures the
     * sections per status. Because each case sets its own visibility, a status change would need a
     * fresh call, which this screen never makes; submitting closes it instead.
     */
    private void setUI() {
        if (orderDetailBean.getHfOrderPo() != null) {
            number.setText(orderDetailBean.getHfOrderPo().getOrderCode());
            // Region names are joined with no separators between them.
            location.setText(orderDetailBean.getHfOrderPo().getProvinceName() + orderDetailBean.getHfOrderPo().getCityName() +
                    orderDetailBean.getHfOrderPo().getAreaName() + orderDetailBean.getHfOrderPo().getCountyName() + orderDetailBean.getHfOrderPo().getProjectOrganizationName());
            // Address reads as building, 栋, unit, 单元, then house number; null parts show as the
            // text "null".
            address.setText(orderDetailBean.getHfOrderPo().getHouseBuilding() + "栋" + orderDetailBean.getHfOrderPo().getHouseUnit() + "单元" + orderDetailBean.getHfOrderPo().getHouseNumber());
            content.setText(orderDetailBean.getHfOrderPo().getCategoryNamePath() + "\n" + orderDetailBean.getHfOrderPo().getOrderDesc());
            commissioner.setText(orderDetailBean.getHfOrderPo().getFixDirectorUserName() + "  " + orderDetailBean.getHfOrderPo().getFixDirectorContactNumber());
            note.setText(orderDetailBean.getHfOrderPo().getContent());

            // Unlisted status codes skip every case: the sections keep their layout defaults and
            // uploadAdapter stays null.
            switch (orderDetailBean.getHfOrderPo().getStatus()) {
                // Plan to be submitted: editable rows from getDocumentList(31), sharing on, and
                // the acceptance and note areas hidden.
                case 31://待提交方案
                    submit.setText("提交方案");
                    submit.setVisibility(View.VISIBLE);
                    uploadAdapter = schemeAdapter;
                    uploadAdapter.setList(getDocumentList(orderDetailBean.getHfOrderPo().getStatus()));
                    status.setText("待提交方案");
                    rlClearing.setVisibility(View.GONE);
                    rlNote.setVisibility(View.GONE);
                    passTime.setVisibility(View.GONE);
                    schemeAdapter.setShare(true);
                    break;
                // 41, 51 and 52 all show the plan records filed under 41, read-only, with no
                // submit button.
                case 41://维修方案审核中
                case 51:
                case 52:
                    submit.setVisibility(View.GONE);
                    uploadAdapter = schemeAdapter;
                    uploadAdapter.setList(getShowDocumentList(41));
                    schemeAdapter.setCanUpload(false);
                    status.setText("维修方案审核中");
                    rlClearing.setVisibility(View.GONE);
                    rlNote.setVisibility(View.GONE);
                    passTime.setVisibility(View.GONE);
                    break;
                // Rejected plan: editable again through getDocumentList(42), which reuses the
                // records from 41, with the rejection remark shown in the note area.
                case 42://审核不通过
                    submit.setText("提交方案");
                    submit.setVisibility(View.VISIBLE);
                    uploadAdapter = schemeAdapter;
                    uploadAdapter.setList(getDocumentList(orderDetailBean.getHfOrderPo().getStatus()));
                    status.setText("审核不通过");
                    rlClearing.setVisibility(View.GONE);
                    passTime.setVisibility(View.GONE);
                    noteHint.setText("审核结果：不通过");
                    rlNote.setVisibility(View.VISIBLE);
                    // The remark comes from the first log entry whose status is 42, so the order
                    // of orderLogList decides which remark appears.
                    if (orderDetailBean.getOrderLogList() != null && orderDetailBean.getOrderLogList().size() > 0) {
                        for (OrderDetailBean.OrderLogListBean orderLogListBean : orderDetailBean.getOrderLogList()) {
                            if (orderLogListBean.getOrderStatus() == 42) {
                                note.setText("审核备注：" + orderLogListBean.getLogContent());
                                break;
                            }
                        }
                    }
                    schemeAdapter.setShare(true);
                    break;
                // Acceptance to be handled: a fresh checkAdapter replaces the old one so nothing
                // stale remains. It holds the previously saved acceptance photos with the same
                // flags that new uploads get, followed by the add placeholder.
                case 61://待处理验收
                    submit.setText("提交验收");
                    submit.setVisibility(View.VISIBLE);
                    checkHint.setVisibility(View.VISIBLE);
                    clearingHint.setText("申请验收");
                    checkAdapter = new PhotoAdapter(R.layout.list_item_photo, OrderDetailActivity.this, 0);
                    clearingRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                    clearingRecyclerView.setAdapter(checkAdapter);
                    status.setText("待验收");
                    rlClearing.setVisibility(View.VISIBLE);
                    rlNote.setVisibility(View.GONE);
                    passTime.setVisibility(View.GONE);
                    rlClearingDetail.setVisibility(View.GONE);
                    schemeAdapter.setCanUpload(false);
                    schemeAdapter.setShare(false);
                    schemeAdapter.setList(getShowDocumentList(41));
                    // Only the first acceptance record is read; its acceptanceInfo is a JSON array
                    // of photo URLs.
                    if (orderDetailBean.getOrderAcceptanceList() != null && orderDetailBean.getOrderAcceptanceList().size() > 0) {
                        List<String> photoList = new Gson().fromJson(orderDetailBean.getOrderAcceptanceList().get(0).getAcceptanceInfo(), new TypeToken<List<String>>() {
                        }.getType());
                        for (String string : photoList) {
                            checkAdapter.addData(new PhotoBean(string, false, true));
                        }
                    }
                    // The placeholder is appended even when there are no saved photos, so the grid
                    // always offers an add tile in this status.
                    checkAdapter.addData(new PhotoBean("", true, false));
                    break;
                // Acceptance in progress: reuses the existing checkAdapter, clears it, and fills
                // it with read-only photo entries and no placeholder, so no photos can be added.
                case 71://验收中
                    submit.setVisibility(View.GONE);
                    checkHint.setVisibility(View.VISIBLE);
                    clearingHint.setText("申请验收");
                    clearingRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                    clearingRecyclerView.setAdapter(checkAdapter);
                    status.setText("验收中");
                    rlClearing.setVisibility(View.VISIBLE);
                    rlNote.setVisibility(View.GONE);
                    passTime.setVisibility(View.GONE);
                    rlClearingDetail.setVisibility(View.GONE);
                    schemeAdapter.setCanUpload(false);
                    schemeAdapter.setShare(false);
                    schemeAdapter.setList(getShowDocumentList(41));
                    checkAdapter.setList(null);
                    if (orderDetailBean.getOrderAcceptanceList() != null && orderDetailBean.getOrderAcceptanceList().size() > 0) {
                        List<String> photoList = new Gson().fromJson(orderDetailBean.getOrderAcceptanceList().get(0).getAcceptanceInfo(), new TypeToken<List<String>>() {
                        }.getType());
                        for (String string : photoList) {
                            checkAdapter.addData(new PhotoBean(string, false, false));
                        }
                    }
                    break;
                // Acceptance rejected: a fresh editable grid like in 61. Here the placeholder is
                // appended only when an acceptance record exists.
                case 72://验收未通过
                    submit.setText("提交验收");
                    submit.setVisibility(View.VISIBLE);
                    checkHint.setVisibility(View.VISIBLE);
                    clearingHint.setText("申请验收");
                    checkAdapter = new PhotoAdapter(R.layout.list_item_photo, OrderDetailActivity.this, 0);
                    clearingRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                    clearingRecyclerView.setAdapter(checkAdapter);
                    status.setText("验收未通过");
                    rlClearing.setVisibility(View.VISIBLE);
                    passTime.setVisibility(View.GONE);
                    rlClearingDetail.setVisibility(View.GONE);
                    rlNote.setVisibility(View.VISIBLE);
                    schemeAdapter.setCanUpload(false);
                    schemeAdapter.setShare(false);
                    schemeAdapter.setList(getShowDocumentList(41));
                    noteHint.setText(Html.fromHtml("审核结果：未通过"));
                    // The remark is the first log entry whose status equals the current status,
                    // 72.
                    for (OrderDetailBean.OrderLogListBean orderLogListBean : orderDetailBean.getOrderLogList()) {
                        if (orderDetailBean.getHfOrderPo().getStatus() == orderLogListBean.getOrderStatus()) {
                            note.setText("审核备注：" + orderLogListBean.getLogContent());
                            break;
                        }
                    }
                    if (orderDetailBean.getOrderAcceptanceList() != null && orderDetailBean.getOrderAcceptanceList().size() > 0) {
                        List<String> photoList = new Gson().fromJson(orderDetailBean.getOrderAcceptanceList().get(0).getAcceptanceInfo(), new TypeToken<List<String>>() {
                        }.getType());
                        for (String string : photoList) {
                            checkAdapter.addData(new PhotoBean(string, false, true));
                        }
                        checkAdapter.addData(new PhotoBean("", true, false));
                    }
                    break;
                // Settlement to be applied for: clearingRecyclerView switches to a vertical list
                // holding settleAdapter, which becomes uploadAdapter with editable rows from
                // getDocumentList(81). The accepted photos move to passRecyclerView as read-only
                // entries.
                case 81://待提交结算申请
                    submit.setText("提交申请");
                    submit.setVisibility(View.VISIBLE);
                    clearingHint.setText("申请结算");
                    clearingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    clearingRecyclerView.setAdapter(settleAdapter);
                    uploadAdapter = settleAdapter;
                    schemeAdapter.setCanUpload(false);
                    schemeAdapter.setShare(false);

                    settleAdapter.setShare(true);
                    schemeAdapter.setList(getShowDocumentList(41));
                    settleAdapter.setList(getDocumentList(81));
                    status.setText("待提交结算申请");
                    rlClearing.setVisibility(View.VISIBLE);
                    passTime.setVisibility(View.VISIBLE);
                    checkAdapter.setList(null);
                    if (orderDetailBean.getOrderAcceptanceList() != null && orderDetailBean.getOrderAcceptanceList().size() > 0) {
                        // The acceptance time shown is the first acceptance record's updateTime,
                        // as the server sent it.
                        passTime.setText("验收通过：" + orderDetailBean.getOrderAcceptanceList().get(0).getUpdateTime());
                    }
                    rlClearingDetail.setVisibility(View.GONE);
                    rlNote.setVisibility(View.GONE);
                    if (orderDetailBean.getOrderAcceptanceList() != null && orderDetailBean.getOrderAcceptanceList().size() > 0) {
                        List<String> photoList = new Gson().fromJson(orderDetailBean.getOrderAcceptanceList().get(0).getAcceptanceInfo(), new TypeToken<List<String>>() {
                        }.getType());
                        for (String string : photoList) {
                            checkAdapter.addData(new PhotoBean(string, false, false));
                        }
                    }
                    passRecyclerView.setAdapter(checkAdapter);
                    break;
                // Settlement under review: settlement rows are read-only records filed under 91,
                // and the plan and acceptance photos are also read-only.
                case 91://结算申请中
                    submit.setVisibility(View.GONE);
                    clearingHint.setText("申请结算");
                    clearingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    clearingRecyclerView.setAdapter(settleAdapter);
                    uploadAdapter = settleAdapter;
                    schemeAdapter.setCanUpload(false);
                    schemeAdapter.setShare(false);
                    settleAdapter.setCanUpload(false);
                    schemeAdapter.setList(getShowDocumentList(41));
                    settleAdapter.setList(getShowDocumentList(91));
                    status.setText("结算申请中");
                    rlClearing.setVisibility(View.VISIBLE);
                    passTime.setVisibility(View.VISIBLE);
                    checkAdapter.setList(null);
                    if (orderDetailBean.getOrderAcceptanceList() != null && orderDetailBean.getOrderAcceptanceList().size() > 0) {
                        passTime.setText("验收通过：" + orderDetailBean.getOrderAcceptanceList().get(0).getUpdateTime());
                    }
                    rlClearingDetail.setVisibility(View.GONE);
                    rlNote.setVisibility(View.GONE);
                    if (orderDetailBean.getOrderAcceptanceList() != null && orderDetailBean.getOrderAcceptanceList().size() > 0) {
                        List<String> photoList = new Gson().fromJson(orderDetailBean.getOrderAcceptanceList().get(0).getAcceptanceInfo(), new TypeToken<List<String>>() {
                        }.getType());
                        for (String string : photoList) {
                            checkAdapter.addData(new PhotoBean(string, false, false));
                        }
                    }
                    passRecyclerView.setAdapter(checkAdapter);
                    // The matching log content is written to note, but rlNote is hidden in this
                    // status, so the text is not visible.
                    for (OrderDetailBean.OrderLogListBean orderLogListBean : orderDetailBean.getOrderLogList()) {
                        if (orderDetailBean.getHfOrderPo().getStatus() == orderLogListBean.getOrderStatus()) {
                            note.setText(orderLogListBean.getLogContent());
                            break;
                        }
                    }
                    break;
                // Settlement rejected: getDocumentList(91) puts the earlier status-91 records back
                // onto the editable templates, so the rejected files reappear and can be replaced
                // before resubmitting.
                case 92://审核不通过
                    this.status.setText("结算申请不通过");
                    submit.setText("提交申请");
                    submit.setVisibility(View.VISIBLE);
                    clearingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    clearingRecyclerView.setAdapter(settleAdapter);
                    uploadAdapter = settleAdapter;

                    schemeAdapter.setCanUpload(false);
                    schemeAdapter.setShare(false);
                    settleAdapter.setShare(true);

                    schemeAdapter.setList(getShowDocumentList(41));
                    settleAdapter.setList(getDocumentList(91));

                    rlClearing.setVisibility(View.VISIBLE);
                    passTime.setVisibility(View.VISIBLE);
                    checkAdapter.setList(null);
                    if (orderDetailBean.getOrderAcceptanceList() != null && orderDetailBean.getOrderAcceptanceList().size() > 0) {
                        passTime.setText("验收通过：" + orderDetailBean.getOrderAcceptanceList().get(0).getUpdateTime());
                    }
                    rlClearingDetail.setVisibility(View.GONE);
                    if (orderDetailBean.getOrderAcceptanceList() != null && orderDetailBean.getOrderAcceptanceList().size() > 0) {
                        List<String> photoList = new Gson().fromJson(orderDetailBean.getOrderAcceptanceList().get(0).getAcceptanceInfo(), new TypeToken<List<String>>() {
                        }.getType());
                        for (String string : photoList) {
                            checkAdapter.addData(new PhotoBean(string, false, false));
                        }
                    }
                    passRecyclerView.setAdapter(checkAdapter);
                    this.rlNote.setVisibility(View.VISIBLE);
                    this.noteHint.setText(Html.fromHtml("审核结果：未通过"));
                    for (OrderDetailBean.OrderLogListBean orderLogListBean : orderDetailBean.getOrderLogList()) {
                        if (orderDetailBean.getHfOrderPo().getStatus() == orderLogListBean.getOrderStatus()) {
                            // The remark goes through Html.fromHtml, so any markup in the log
                            // content is rendered instead of shown as text.
                            note.setText(Html.fromHtml("审核备注：" + orderLogListBean.getLogContent()));
                            break;
                        }
                    }
                    break;
                // 101 and 111 differ only in the status label; both are fully read-only and are
                // the only statuses that show rlClearingDetail with the settlement time and cost.
                case 101://待结算
                case 111://已结算
                    if (orderDetailBean.getHfOrderPo().getStatus() == 111) {
                        status.setText("已结算");
                    } else {
                        status.setText("待结算");
                    }
                    submit.setVisibility(View.GONE);
                    clearingTime.setText(orderDetailBean.getHfOrderPo().getSettlementTime());
                    // Cost is the raw value followed by the 元 unit.
                    sum.setText(orderDetailBean.getHfOrderPo().getRectificationProjectCost() + "元");
                    clearingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    clearingRecyclerView.setAdapter(settleAdapter);
                    uploadAdapter = settleAdapter;
                    schemeAdapter.setShare(false);
                    settleAdapter.setShare(false);
                    schemeAdapter.setCanUpload(false);
                    settleAdapter.setCanUpload(false);
                    schemeAdapter.setList(getShowDocumentList(41));
                    settleAdapter.setList(getShowDocumentList(91));

                    rlClearing.setVisibility(View.VISIBLE);
                    passTime.setVisibility(View.VISIBLE);
                    checkAdapter.setList(null);
                    if (orderDetailBean.getOrderAcceptanceList() != null && orderDetailBean.getOrderAcceptanceList().size() > 0) {
                        passTime.setText("验收通过：" + orderDetailBean.getOrderAcceptanceList().get(0).getUpdateTime());
                    }
                    rlClearingDetail.setVisibility(View.VISIBLE);
                    rlNote.setVisibility(View.GONE);
                    if (orderDetailBean.getOrderAcceptanceList() != null && orderDetailBean.getOrderAcceptanceList().size() > 0) {
                        List<String> photoList = new Gson().fromJson(orderDetailBean.getOrderAcceptanceList().get(0).getAcceptanceInfo(), new TypeToken<List<String>>() {
                        }.getType());
                        for (String string : photoList) {
                            checkAdapter.addData(new PhotoBean(string, false, false));
                        }
                    }
                    passRecyclerView.setAdapter(checkAdapter);
                    break;
                // Cancelled: hides every section below the header and the submit button.
                case 201:
                    rlClearing.setVisibility(View.GONE);
                    rlScheme.setVisibility(View.GONE);
                    rlNote.setVisibility(View.GONE);
                    passTime.setVisibility(View.GONE);
                    passRecyclerView.setVisibility(View.GONE);
                    submit.setVisibility(View.GONE);
                    status.setText("已取消");
                    break;
            }
            // Shown after the per-status setup, for every status including unlisted ones.
            rlParent.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }


    /**
     * rlStatus opens the order-log dialog, call asks for the call permission first, and submit
     * validates before asking for confirmation.
     */
    @OnClick({R.id.rlStatus, R.id.call, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlStatus:
                showOrderFlow();
                break;
            case R.id.call:
                // A refusal shows a toast and opens this app's system settings page, so the
                // permission can be granted there.
                new RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        showCallDialog();
                    } else {
                        ToastUtil.toast(mAc, "请打开打电话权限再使用该功能，否则无法使用");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.submit:
                // check only validates; the confirm dialog runs the same checks again before any
                // request is sent.
                if (check()) {
                    showSubmitDialog();
                }
                break;
        }
    }

    //必须都上传
    private boolean check() {
        switch (orderDetailBean.getHfOrderPo().getStatus()) {
            case 31://待提交方案
            case 42://审核不通过
                for (OrderDetailBean.DocumentListBean documentListBean : schemeAdapter.getData()) {
                    List<OrderPermissionBean> orderPermissionBeans = new Gson().fromJson(documentListBean.getSupplierPermission(), new TypeToken<List<OrderPermissionBean>>() {
                    }.getType());
                    if (orderPermissionBeans != null && orderPermissionBeans.size() > 0 && orderPermissionBeans.get(0).isUpload()) {//有上传权限
                        if (documentListBean.getPoListBean() == null) {
                            ToastUtil.toast(mAc, "请上传" + documentListBean.getDocumentName());
                            return false;
                        } else {
                            List<String> documentUrlList = new Gson().fromJson(documentListBean.getPoListBean().getDocumentUrl(), new TypeToken<List<String>>() {
                            }.getType());
                            if (documentUrlList.size() < 1) {
                                ToastUtil.toast(mAc, "请上传" + documentListBean.getDocumentName());
                                return false;
                            }
                        }
                    }
                }
                break;
            case 61://代处理验收
            case 72://验收不通过
                // The count includes the add placeholder, so a count of 1 means no photos; at
                // least one real photo is required.
                if (checkAdapter.getItemCount() < 2) {
                    ToastUtil.toast(mAc, "请上传申请验收图片");
                    return false;
                }
                break;
            case 81://待提交结算申请
            case 92://审核不通过
                for (OrderDetailBean.DocumentListBean documentListBean : settleAdapter.getData()) {
                    List<OrderPermissionBean> orderPermissionBeans = new Gson().fromJson(documentListBean.getSupplierPermission(), new TypeToken<List<OrderPermissionBean>>() {
                    }.getType());
                    if (orderPermissionBeans != null && orderPermissionBeans.size() > 0 && orderPermissionBeans.get(0).isUpload()) {//有上传权限
                        if (documentListBean.getPoListBean() == null) {
                            ToastUtil.toast(mAc, "请上传" + documentListBean.getDocumentName());
                            return false;
                        } else {
                            List<String> documentUrlList = new Gson().fromJson(documentListBean.getPoListBean().getDocumentUrl(), new TypeToken<List<String>>() {
                            }.getType());
                            if (documentUrlList.size() < 1) {
                                ToastUtil.toast(mAc, "请上传" + documentListBean.getDocumentName());
                                return false;
                            }
                        }
                    }
                }
                break;
        }
        return true;
    }

    /*确认提交*/
    private void showSubmitDialog() {
        List<PhotoBean> checkPhotoList = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_show, null);
        TextView hint = view.findViewById(R.id.phone);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);
        TextView text = view.findViewById(R.id.text);
        text.setText("提示");
        text.setVisibility(View.GONE);
        hint.setText("确定提交？");
        submit.setText("确定");
        cancel.setText("取消");
        // DialogUtil keeps the dialog it shows; cancel and confirm both close it through
        // dismissDialog instead of holding their own reference.
        DialogUtil.customViews(this, view, 0.9);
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
                List<UploadPhotoBean> uploadPhotoBeanList = new ArrayList<>();
                // Each branch ends in a save request whose success calls requestEditOrder with the
                // target status, so the order status changes only after the content is saved.
                switch (orderDetailBean.getHfOrderPo().getStatus()) {
                    case 31://待提交方案
                    case 42://审核不通过
                        // Every scheme row with a non-empty permission array becomes one
                        // UploadPhotoBean under status 41. Rows with upload permission send their
                        // URL JSON, rows without it send an empty documentUrl, and rows whose
                        // permission parses to null or empty are left out. A missing upload
                        // returns before any request is made.
                        for (OrderDetailBean.DocumentListBean documentListBean : schemeAdapter.getData()) {
                            List<OrderPermissionBean> orderPermissionBeans = new Gson().fromJson(documentListBean.getSupplierPermission(), new TypeToken<List<OrderPermissionBean>>() {
                            }.getType());
                            if (orderPermissionBeans != null && orderPermissionBeans.size() > 0 && orderPermissionBeans.get(0).isUpload()) {//有上传权限
                                if (documentListBean.getPoListBean() == null) {
                                    ToastUtil.toast(mAc, "请上传" + documentListBean.getDocumentName());
                                    return;
                                } else {
                                    List<String> documentUrlList = new Gson().fromJson(documentListBean.getPoListBean().getDocumentUrl(), new TypeToken<List<String>>() {
                                    }.getType());
                                    if (documentUrlList.size() < 1) {
                                        ToastUtil.toast(mAc, "请上传" + documentListBean.getDocumentName());
                                        return;
                                    }
                                    //操作成功后我们的后台接口只修改了 文档图片的状态，待我们修改提交方案的状态
                                    UploadPhotoBean uploadPhotoBean = new UploadPhotoBean();
                                    uploadPhotoBean.setOrderId(orderDetailBean.getHfOrderPo().getOrderId() + "");
                                    uploadPhotoBean.setOperatorUserType("1");
                                    // Operator id and name come from the stored login info in
                                    // SPUtil; type "1" matches the operatorUserType that
                                    // getDocumentList and getShowDocumentList filter on.
                                    uploadPhotoBean.setOperatorUserId(SPUtil.getUserInfo().getSupplierId() + "");
                                    uploadPhotoBean.setOperatorUserName(SPUtil.getUserBaseInfo().getHfSupplierPo().getSupplierName() + "");
                                    uploadPhotoBean.setOrderStatus("41");
                                    uploadPhotoBean.setDocumentName(documentListBean.getDocumentName());
                                    uploadPhotoBean.setDocumentId(documentListBean.getDocumentId() + "");
                                    uploadPhotoBean.setDocumentUrl(documentListBean.getPoListBean().getDocumentUrl());
                                    uploadPhotoBeanList.add(uploadPhotoBean);
                                }
                            } else if (orderPermissionBeans != null && orderPermissionBeans.size() > 0 && !orderPermissionBeans.get(0).isUpload()) {//没有上传权限
                                //操作成功后我们的后台接口只修改了 文档图片的状态，待我们修改提交方案的状态
                                UploadPhotoBean uploadPhotoBean = new UploadPhotoBean();
                                uploadPhotoBean.setOrderId(orderDetailBean.getHfOrderPo().getOrderId() + "");
                                uploadPhotoBean.setOperatorUserType("1");
                                uploadPhotoBean.setOperatorUserId(SPUtil.getUserInfo().getSupplierId() + "");
                                uploadPhotoBean.setOperatorUserName(SPUtil.getUserBaseInfo().getHfSupplierPo().getSupplierName() + "");
                                uploadPhotoBean.setOrderStatus("41");
                                uploadPhotoBean.setDocumentName(documentListBean.getDocumentName());
                                uploadPhotoBean.setDocumentId(documentListBean.getDocumentId() + "");
                                uploadPhotoBean.setDocumentUrl("");
                                uploadPhotoBeanList.add(uploadPhotoBean);
                            }
                        }
                        // Saves all rows in one request, then moves the order to 41.
                        requestUploadPhoto(uploadPhotoBeanList, "41");//默认审核中
                        break;
                    case 61://待处理验收
                    case 72://验收不通过
                        if (checkAdapter.getItemCount() < 2) {
                            ToastUtil.toast(mAc, "请上传申请验收图片");
                            return;
                        }
                        // Copies the real photo paths, skipping the placeholder and blank paths.
                        // For example, [a.jpg, b.jpg, placeholder] becomes the JSON
                        // ["a.jpg","b.jpg"], which is saved before the status moves to 71.
                        checkPhotoList.addAll(checkAdapter.getData());
                        for (PhotoBean photoBean : checkPhotoList) {
                            if (!photoBean.isAdd() && !TextUtils.isEmpty(photoBean.getPath())) {
                                stringList.add(photoBean.getPath());
                            }
                        }
                        requestSaveAcceptance(new Gson().toJson(stringList), "71");
                        break;
                    case 81://待提交结算申请
                    case 92://审核不通过
                        // Same rules as the plan branch, applied to the settlement rows, with 91
                        // as both the record status and the target order status.
                        for (OrderDetailBean.DocumentListBean documentListBean : settleAdapter.getData()) {
                            List<OrderPermissionBean> orderPermissionBeans = new Gson().fromJson(documentListBean.getSupplierPermission(), new TypeToken<List<OrderPermissionBean>>() {
                            }.getType());
                            if (orderPermissionBeans != null && orderPermissionBeans.size() > 0 && orderPermissionBeans.get(0).isUpload()) {//有上传权限
                                if (documentListBean.getPoListBean() == null) {
                                    ToastUtil.toast(mAc, "请上传" + documentListBean.getDocumentName());
                                    return;
                                } else {
                                    List<String> documentUrlList = new Gson().fromJson(documentListBean.getPoListBean().getDocumentUrl(), new TypeToken<List<String>>() {
                                    }.getType());
                                    if (documentUrlList.size() < 1) {
                                        ToastUtil.toast(mAc, "请上传" + documentListBean.getDocumentName());
                                        return;
                                    }
                                    //操作成功后我们的后台接口只修改了 文档图片的状态，待我们修改提交方案的状态
                                    UploadPhotoBean uploadPhotoBean = new UploadPhotoBean();
                                    uploadPhotoBean.setOrderId(orderDetailBean.getHfOrderPo().getOrderId() + "");
                                    uploadPhotoBean.setOperatorUserType("1");
                                    uploadPhotoBean.setOperatorUserId(SPUtil.getUserInfo().getSupplierId() + "");
                                    uploadPhotoBean.setOperatorUserName(SPUtil.getUserBaseInfo().getHfSupplierPo().getSupplierName() + "");
                                    uploadPhotoBean.setOrderStatus("91");
                                    uploadPhotoBean.setDocumentName(documentListBean.getDocumentName());
                                    uploadPhotoBean.setDocumentId(documentListBean.getDocumentId() + "");
                                    uploadPhotoBean.setDocumentUrl(documentListBean.getPoListBean().getDocumentUrl());
                                    uploadPhotoBeanList.add(uploadPhotoBean);
                                }
                            } else if (orderPermissionBeans != null && orderPermissionBeans.size() > 0 && !orderPermissionBeans.get(0).isUpload()) {//没有上传权限
                                //操作成功后我们的后台接口只修改了 文档图片的状态，待我们修改提交方案的状态
                                UploadPhotoBean uploadPhotoBean = new UploadPhotoBean();
                                uploadPhotoBean.setOrderId(orderDetailBean.getHfOrderPo().getOrderId() + "");
                                uploadPhotoBean.setOperatorUserType("1");
                                uploadPhotoBean.setOperatorUserId(SPUtil.getUserInfo().getSupplierId() + "");
                                uploadPhotoBean.setOperatorUserName(SPUtil.getUserBaseInfo().getHfSupplierPo().getSupplierName() + "");
                                uploadPhotoBean.setOrderStatus("91");
                                uploadPhotoBean.setDocumentName(documentListBean.getDocumentName());
                                uploadPhotoBean.setDocumentId(documentListBean.getDocumentId() + "");
                                uploadPhotoBean.setDocumentUrl("");
                                uploadPhotoBeanList.add(uploadPhotoBean);
                            }
                        }
                        requestUploadPhoto(uploadPhotoBeanList, "91");//默认审核中
                        break;
                }
            }
        });
    }

    /**
     * Shows the director's number in a colored font tag. Confirming uses ACTION_DIAL, which opens
     * the dialer with the number filled in instead of placing the call.
     */
    private void showCallDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_call, null);
        TextView hint = view.findViewById(R.id.phone);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);
        hint.setText(Html.fromHtml("是否确定拨打电话 <font color=\"#D71438\">" + orderDetailBean.getHfOrderPo().getFixDirectorContactNumber() + "</font>"));
        DialogUtil.customViews(this, view, 0.9);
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
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetailBean.getHfOrderPo().getFixDirectorContactNumber()));
                startActivity(intent);
            }
        });
    }

    /**
     * Opens the loading dialog and saves the document rows. On success it leaves the dialog open
     * and chains to requestEditOrder, whose callbacks close it; on failure the chain stops and the
     * status stays unchanged.
     */
    public void requestUploadPhoto(List<UploadPhotoBean> uploadPhotoBeanList, final String status) {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        compositeDisposable.add(HttpApi.uploadOrderPhoto(new MySubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object bean) {
                requestEditOrder(status);
            }

            @Override
            public void onError(String code, String msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(OrderDetailActivity.this, msg);
            }
        }, this), uploadPhotoBeanList));

    }

    /**
     * Sends type "1", the order id and the target status. Success closes the screen, so reopening
     * it fetches the new state instead of showing stale sections.
     */
    public void requestEditOrder(String status) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("orderId", orderDetailBean.getHfOrderPo().getOrderId() + "");
        params.put("status", status);
        compositeDisposable.add(HttpApi.editOrder(new MySubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object bean) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, "提交成功");
                finish();
            }

            @Override
            public void onError(String code, String msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(OrderDetailActivity.this, msg);
            }
        }, this), HttpUtils.generateRequestBody(params)));
    }

    /**
     * Saves the acceptance photo JSON for the order and, like requestUploadPhoto, moves the status
     * only after that save succeeds.
     */
    public void requestSaveAcceptance(String acceptanceInfo, String status) {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderDetailBean.getHfOrderPo().getOrderId() + "");
        params.put("acceptanceInfo", acceptanceInfo);
        compositeDisposable.add(HttpApi.saveAcceptance(new MySubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object bean) {
                requestEditOrder(status);
            }

            @Override
            public void onError(String code, String msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(OrderDetailActivity.this, msg);
            }
        }, this), HttpUtils.generateRequestBody(params)));
    }

    /**
     * Loads the current log list into the shared adapter every time the dialog opens, so the rows
     * follow orderDetailBean.
     */
    private void showOrderFlow() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_order_detail, null);
        TextView cancel = view.findViewById(R.id.cancel);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderFolwAdapter.setList(orderDetailBean.getOrderLogList());
        recyclerView.setAdapter(orderFolwAdapter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
        DialogUtil.customViewShowBottom(this, view);
    }

    /**
     * Bottom dialog offering camera or gallery. Camera always returns one image; the gallery
     * allows up to maxNumber. Both need every requested permission, since RxPermissions request
     * emits true only when all are granted, and both return to onActivityResult under request code
     * 909.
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
            takePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissDialog();
                    new RxPermissions(OrderDetailActivity.this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                        if (aBoolean) {//全部同意后调用
                            System.gc();
                            PictureSelector.create(OrderDetailActivity.this)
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
                            ToastUtil.toast(mAc, "请打开文件和拍照权限再使用该功能，否则无法使用");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", mAc.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }

                    });
                }
            });
            takeAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissDialog();
                    new RxPermissions(OrderDetailActivity.this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                        if (aBoolean) {//全部同意后调用
                            System.gc();
                            PictureSelector.create(OrderDetailActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(maxNumber)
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
                }
            });
        DialogUtil.customViewShowBottom(mAc, view);

    }

    /**
     * Stores both positions for the later upload or delete result. Tapping a real photo opens the
     * preview at that index; tapping the add tile computes how many more images may be chosen.
     */
    @Override
    public void onEditPhotoListener(List<PhotoBean> list, int itemPosition, int parentPosition, int itemChildCount) {
        this.photoParentPosition = parentPosition;
        this.photoItemPosition = itemPosition;
        if (!list.get(itemPosition).isAdd()) {//查看大图
            GPreviewBuilder
                    .from(mAc)
                    .to(ImageLookActivity.class)
                    .setData(PhotoUtils.getPreviewList(list))
                    .setCurrentIndex(itemPosition)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        } else {//上传
            // In the acceptance grid the count includes the placeholder, so 21 items means 20
            // photos and is refused. With 5 items, 21 - 5 = 16 is capped to 9; with 15 items the
            // limit is 6.
            if (orderDetailBean.getHfOrderPo().getStatus() == 61 || orderDetailBean.getHfOrderPo().getStatus() == 72) {
                if (checkAdapter.getItemCount() > 20) {
                    ToastUtil.toast(mAc, "最多上传20张照片");
                    return;
                }
                showPhotoDialog(21 - checkAdapter.getItemCount() > 9 ? 9 : 21 - checkAdapter.getItemCount());//21因为有个加号不是真实的图片
            } else {
                // For document rows the limit is 6 - itemChildCount, so a count of 2 allows 4 more
                // and any count above 5 is refused.
                if (itemChildCount > 5) {
                    ToastUtil.toast(mAc, "最多上传5张照片");
                    return;
                }
                showPhotoDialog(6 - itemChildCount);
            }
        }
    }


    /**
     * In the acceptance grid it only refreshes checkAdapter. For document rows it parses the row's
     * URL JSON, removes the entry at itemPosition and writes the list back, which relies on a
     * photo's position matching its index in that JSON array.
     */
    @Override
    public void onDeleteListener(int itemPosition, int parentPosition) {
        this.photoParentPosition = parentPosition;
        this.photoItemPosition = itemPosition;
        if (orderDetailBean.getHfOrderPo().getStatus() == 61 || orderDetailBean.getHfOrderPo().getStatus() == 72) {
            checkAdapter.notifyDataSetChanged();
        } else {
            List<String> documentUrlList = new Gson().fromJson(uploadAdapter.getItem(photoParentPosition).getPoListBean().getDocumentUrl(), new TypeToken<List<String>>() {
            }.getType());
            documentUrlList.remove(itemPosition);
            uploadAdapter.getItem(photoParentPosition).getPoListBean().setDocumentUrl(new Gson().toJson(documentUrlList));
            uploadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Accepts only request code 909 with RESULT_OK. It uploads the compressed file of every
     * selected image in a single request; compression is switched on in showPhotoDialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 909 && PictureSelector.obtainMultipleResult(data) != null) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            if (localMediaList != null) {
                List<File> files = new ArrayList<>();
                for (LocalMedia localMedia : localMediaList) {
                    files.add(new File(localMedia.getCompressPath()));
                }
                uploadFileList(files);
            }
        }
    }

    /**
     * Uploads one file. The loading dialog opens before the path check, so an empty path leaves it
     * showing with no request sent.
     */
    private void uploadFile(String path) {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        if (!TextUtils.isEmpty(path)) {
            compositeDisposable.add(HttpApi.uploadFile(new MySubscriber<>(new SubscriberOnNextListener<String>() {
                @Override
                public void onNext(String url) {
                    LoadingDialogUtil.cancelProgressDialog();
                    LoadingDialogUtil.showLoadingStatusDialog(mAc, "上传成功", 1);
                    if (orderDetailBean.getHfOrderPo().getStatus() == 61 || orderDetailBean.getHfOrderPo().getStatus() == 72) {
                        // Removes the trailing placeholder, appends the new photo and then a new
                        // placeholder, so the add tile stays last.
                        checkAdapter.removeAt(checkAdapter.getItemCount() - 1);
                        checkAdapter.addData(new PhotoBean(url, false, true));
                        checkAdapter.addData(new PhotoBean("", true, false));
                    } else {
                        List<String> documentUrlList;
                        // A row with no record yet gets a new record holding only the URL list;
                        // check needs just that record and a non-empty list, and showSubmitDialog
                        // takes the document id from the row itself.
                        if (uploadAdapter.getItem(photoParentPosition).getPoListBean() != null) {
                            documentUrlList = new Gson().fromJson(uploadAdapter.getItem(photoParentPosition).getPoListBean().getDocumentUrl(), new TypeToken<List<String>>() {
                            }.getType());
                            documentUrlList.add(url);
                            uploadAdapter.getItem(photoParentPosition).getPoListBean().setDocumentUrl(new Gson().toJson(documentUrlList));
                            uploadAdapter.notifyItemChanged(photoParentPosition);
                        } else {
                            OrderDetailBean.OrderDocumentPoListBean orderDocumentPoListBean = new OrderDetailBean.OrderDocumentPoListBean();
                            documentUrlList = new ArrayList<>();
                            documentUrlList.add(url);
                            orderDocumentPoListBean.setDocumentUrl(new Gson().toJson(documentUrlList));
                            uploadAdapter.getItem(photoParentPosition).setPoListBean(orderDocumentPoListBean);
                            uploadAdapter.notifyItemChanged(photoParentPosition);
                        }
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

    /**
     * Uploads all selected files at once; the server answers with one comma-separated string of
     * URLs. As in uploadFile, the loading dialog opens before the empty check.
     */
    private void uploadFileList(List<File> files) {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        if (files != null && files.size() > 0) {
            compositeDisposable.add(HttpApi.uploadFileList(new MySubscriber<>(new SubscriberOnNextListener<String>() {
                @Override
                public void onNext(String joinedUrls) {
                    LoadingDialogUtil.cancelProgressDialog();
                    LoadingDialogUtil.showLoadingStatusDialog(mAc, "上传成功", 1);
                    if (orderDetailBean.getHfOrderPo().getStatus() == 61 || orderDetailBean.getHfOrderPo().getStatus() == 72) {
                        if (!TextUtils.isEmpty(joinedUrls)) {
                            // Each URL is inserted at index 0, which keeps the placeholder last
                            // but reverses the order: "u1,u2" ends as [u2, u1, ..., placeholder].
                            List<String> urls = Arrays.asList(joinedUrls.split(","));
                            if (urls != null) {
                                for (String string : urls) {
                                    checkAdapter.addData(0, new PhotoBean(string, false, true));
                                }
                            }
                        }
                    } else {
                        List<String> documentUrlList;
                        // Existing rows get the new URLs at the front of their JSON list; rows
                        // without a record get a new record built from the URLs alone, and the row
                        // is then redrawn.
                        if (uploadAdapter.getItem(photoParentPosition).getPoListBean() != null) {
                            documentUrlList = new Gson().fromJson(uploadAdapter.getItem(photoParentPosition).getPoListBean().getDocumentUrl(), new TypeToken<List<String>>() {
                            }.getType());
                            if (!TextUtils.isEmpty(joinedUrls)) {
                                List<String> urls = Arrays.asList(joinedUrls.split(","));
                                if (urls != null) {
                                    for (String string : urls) {
                                        documentUrlList.add(0, string);
                                    }
                                }
                            }
                            uploadAdapter.getItem(photoParentPosition).getPoListBean().setDocumentUrl(new Gson().toJson(documentUrlList));
                            uploadAdapter.notifyItemChanged(photoParentPosition);
                        } else {
                            OrderDetailBean.OrderDocumentPoListBean orderDocumentPoListBean = new OrderDetailBean.OrderDocumentPoListBean();
                            documentUrlList = new ArrayList<>();
                            if (!TextUtils.isEmpty(joinedUrls)) {
                                List<String> urls = Arrays.asList(joinedUrls.split(","));
                                if (urls != null) {
                                    for (String string : urls) {
                                        documentUrlList.add(0, string);
                                    }
                                }
                            }
                            orderDocumentPoListBean.setDocumentUrl(new Gson().toJson(documentUrlList));
                            uploadAdapter.getItem(photoParentPosition).setPoListBean(orderDocumentPoListBean);
                            uploadAdapter.notifyItemChanged(photoParentPosition);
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
    }

    /**
     * Needs read and write storage permission. The download runs in downFile on a new Thread, and
     * its callbacks return to the UI thread through runOnUiThread.
     */
    @Override
    public void onDownLoadListener(DownLoadBean bean) {
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {//全部同意后调用
                LoadingDialogUtil.showLoadingProgressDialog(this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        downFile(bean.getUrl(), bean.getName());
                    }
                }).start();
            } else {
                ToastUtil.toast(mAc, "请打开文件权限再使用该功能，否则无法使用");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });

    }

    /**
     * Saves into a new folder named by the current milliseconds under fangxiu on external storage,
     * so repeated downloads of the same name do not collide. Success opens the share flow for the
     * file; failure shows the exception message; progress is ignored.
     */
    final void downFile(String url, String fileName) {
        MyLog.i(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "fangxiu" + File.separator + System.currentTimeMillis() + File.separator);

        DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "fangxiu" + File.separator + System.currentTimeMillis() + File.separator, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.cancelProgressDialog();
                        OpenFileUtil.shareFile(mAc, file.getAbsolutePath());
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(mAc, "下载失败" + e.getLocalizedMessage());
                    }
                });
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_detail;
    }

    /**
     * This screen uses no presenter and makes its requests directly through HttpApi.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}

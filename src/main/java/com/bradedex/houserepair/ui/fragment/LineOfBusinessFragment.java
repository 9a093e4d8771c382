/*
 * Shows the supplier's business categories as an expandable two-level list and, after the user
 * confirms, either submits them or only moves the holding EditInformationActivity on to step 3.
 * Rows come from two sources: the stored user info, read once in initView, or an EventBus event of
 * type "line" handled by setData. Only the event path sets isEdit, and isEdit is what makes the
 * confirm button submit rather than just advance. Submitting flattens every child category into
 * request beans on a background thread, then returns to the UI thread to send them and to store
 * the list back into the saved user info.
 */
package com.bradedex.houserepair.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseFragment;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.EventBusBean;
import com.bradedex.houserepair.bean.HttpLineOfBusinessBean;
import com.bradedex.houserepair.bean.LineOfBusinessBean;
import com.bradedex.houserepair.bean.UserRegisterInfoBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.ui.activity.EditInformationActivity;
import com.bradedex.houserepair.utils.DialogUtil;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LineOfBusinessFragment extends BaseFragment {

    @BindView(R.id.scanCode)
    ImageView scanCode;
    @BindView(R.id.typeDetailRecyclerView)
    RecyclerView typeDetailRecyclerView;
    @BindView(R.id.next)
    ImageView next;
    /**
     * Becomes true only when setData receives a non-empty list; rows loaded from stored info leave
     * it false, so confirming them advances without a request.
     */
    boolean isEdit;
    UserRegisterInfoBean userRegisterInfoBean;
    private BaseQuickAdapter<LineOfBusinessBean, BaseViewHolder> titleAdapter;
    private BaseQuickAdapter<LineOfBusinessBean.ChildrenListBean, BaseViewHolder> dataAdapter;
    /**
     * The list being shown and submitted; it stays null until stored info or an event fills it,
     * and the next button refuses to continue while it is null or empty.
     */
    private List<LineOfBusinessBean> lineOfBusinessBeans;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userRegisterInfoBean = SPUtil.getUserBaseInfo();
    }

    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {
        // Registering here lets setData receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        typeDetailRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each parent row builds its own nested list of children, and the parent's check flag
        // decides whether that nested list is expanded.
        titleAdapter = new BaseQuickAdapter<LineOfBusinessBean, BaseViewHolder>(R.layout.list_item_show_province) {
            @Override
            protected void convert(BaseViewHolder helper, LineOfBusinessBean item) {
                TextView title = helper.getView(R.id.title);
                ImageView selectImg = helper.getView(R.id.selectImg);
                RecyclerView itemRecyclerView = helper.getView(R.id.recyclerView);
                RelativeLayout rlShow = helper.getView(R.id.rlShow);
                title.setText(item.getCategoryName());
                // A fresh child adapter is made on every bind, so a recycled row always shows the
                // children of the item now bound to it.
                BaseQuickAdapter<LineOfBusinessBean.ChildrenListBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<LineOfBusinessBean.ChildrenListBean, BaseViewHolder>(R.layout.list_item_show_project) {
                    @Override
                    protected void convert(BaseViewHolder helper, LineOfBusinessBean.ChildrenListBean item) {
                        TextView title = helper.getView(R.id.title);
                        TextView location = helper.getView(R.id.location);
                        title.setText(item.getCategoryName());
                    }
                };
                mAdapter.setList(item.getChildrenList());
                itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                itemRecyclerView.setAdapter(mAdapter);
                // Expanded rows show the dakai image and the child list; collapsed rows show
                // guanbi and remove the child list from layout with GONE.
                if (item.isCheck()) {
                    selectImg.setBackgroundResource(R.drawable.dakai);
                    itemRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    selectImg.setBackgroundResource(R.drawable.guanbi);
                    itemRecyclerView.setVisibility(View.GONE);
                }
            }
        };
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The rows behave as an accordion: the clicked row's old flag is kept, every flag
                // is cleared, and then only the clicked row is toggled, so at most one group is
                // open. For example, with row 0 open, clicking row 2 closes 0 and opens 2, and
                // clicking row 2 again closes everything.
                typeDetailRecyclerView.scrollToPosition(position);
                boolean isCheck = titleAdapter.getItem(position).isCheck();
                for (int i = 0; i < titleAdapter.getItemCount(); i++) {
                    titleAdapter.getItem(i).setCheck(false);
                }
                titleAdapter.getItem(position).setCheck(!isCheck);
                titleAdapter.notifyDataSetChanged();
            }
        });
        typeDetailRecyclerView.setAdapter(titleAdapter);

        // Stored rows are used only when the first category has at least one child; otherwise the
        // list stays empty until an event supplies data.
        if (SPUtil.getUserBaseInfo().getHfSupplierBusinessPoList() != null
                && SPUtil.getUserBaseInfo().getHfSupplierBusinessPoList().size() > 0
                && SPUtil.getUserBaseInfo().getHfSupplierBusinessPoList().get(0).getChildrenList() != null
                && SPUtil.getUserBaseInfo().getHfSupplierBusinessPoList().get(0).getChildrenList().size() > 0) {
            lineOfBusinessBeans = SPUtil.getUserBaseInfo().getHfSupplierBusinessPoList();
            titleAdapter.setList(lineOfBusinessBeans);
            // The red next image marks the button as ready to use.
            next.setBackgroundResource(R.drawable.nextred);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_line_business;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(EventBusBean eventBusBean) {
        // Events of other types are ignored; the cast below relies on "line" events carrying a
        // List of LineOfBusinessBean.
        if (!"line".equals(eventBusBean.getType())) {
            return;
        }
        lineOfBusinessBeans = (List<LineOfBusinessBean>) eventBusBean.getData();
        // The field has already been overwritten, so a null or empty payload leaves the old rows
        // on screen while a later next click shows the add-business toast.
        if (lineOfBusinessBeans != null && lineOfBusinessBeans.size() > 0) {
            isEdit = true;
            titleAdapter.setList(lineOfBusinessBeans);
            next.setBackgroundResource(R.drawable.nextred);
        }
    }

    @OnClick({R.id.scanCode, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scanCode:
                ((EditInformationActivity) getHoldingActivity()).scan();
                break;
            case R.id.next:
                if (lineOfBusinessBeans == null || lineOfBusinessBeans.size() < 1) {
                    // The toast tells the user to add a business from the top-right corner first.
                    ToastUtil.toast(getContext(), "请点击右上角添加业务");
                    return;
                }
                showSubmitDialog();
                break;
        }
    }

    private void showSubmitDialog() {
        // Reuses the generic dialog_show layout: the title text is hidden and the phone field
        // carries the confirmation question.
        View child = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show, null);
        TextView phone = child.findViewById(R.id.phone);
        TextView cancel = child.findViewById(R.id.cancel);
        TextView submit = child.findViewById(R.id.submit);
        TextView text = child.findViewById(R.id.text);
        text.setText("提示");
        text.setVisibility(View.GONE);
        phone.setText("确定提交？");
        submit.setText("确定");
        cancel.setText("取消");
        DialogUtil.customViews(getContext(), child, 0.9);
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
                // Submits only for event-supplied data; otherwise it jumps straight to step 3.
                if (isEdit) {
                    requestSubmit();
                } else {
                    ((EditInformationActivity) getHoldingActivity()).goStep(3);
                }
            }
        });
    }

    private void requestSubmit() {
        // The loading dialog stays up until onNext or onError cancels it.
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<HttpLineOfBusinessBean> lineOfBusinessBeans = new ArrayList<>();
                // Each child becomes one request bean holding its parent id, the supplier id, its
                // own name and level, the parent's name and its own id. For example, two
                // categories with 3 and 1 children give 4 beans.
                for (LineOfBusinessBean lineOfBusinessBean : LineOfBusinessFragment.this.lineOfBusinessBeans) {
                    for (LineOfBusinessBean.ChildrenListBean childrenListBean : lineOfBusinessBean.getChildrenList()) {
                        lineOfBusinessBeans.add(new HttpLineOfBusinessBean(childrenListBean.getParentId(), SPUtil.getUserBaseInfo().getHfSupplierPo().getSupplierId(), childrenListBean.getCategoryName(), childrenListBean.getLevel(), lineOfBusinessBean.getCategoryName(), childrenListBean.getCategoryId()));
                    }
                }
                // The request and compositeDisposable are used back on the UI thread once the list
                // is built.
                getHoldingActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        compositeDisposable.add(HttpApi.submitLineOfBusiness(new MySubscriber<Object>(new SubscriberOnNextListener() {
                            @Override
                            public void onNext(Object o) {
                                // After success the submitted list is written into the stored user
                                // info under "userBaseInfo", so the stored-info path in initView
                                // will show it next time.
                                LoadingDialogUtil.cancelProgressDialog();
                                ToastUtil.toast(getContext(), "上传成功");
                                ((EditInformationActivity) getHoldingActivity()).goStep(3);
                                UserRegisterInfoBean userRegisterInfoBean = SPUtil.getUserBaseInfo();
                                userRegisterInfoBean.setHfSupplierBusinessPoList(LineOfBusinessFragment.this.lineOfBusinessBeans);
                                SPUtil.putObject("userBaseInfo", userRegisterInfoBean);
                            }

                            @Override
                            public void onError(String code, String message) {
                                // On failure isEdit stays true, so confirming again repeats the
                                // submission.
                                LoadingDialogUtil.cancelProgressDialog();
                                ToastUtil.toast(getContext(), message);
                            }
                        }, getContext()), lineOfBusinessBeans));
                    }
                });
            }
        }).start();
    }

}

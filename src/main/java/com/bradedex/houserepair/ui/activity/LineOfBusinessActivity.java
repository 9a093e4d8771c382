/*
 * Lets the user pick business categories grouped under horizontal tabs, then either uploads the
 * choice or hands it back to the caller. Data loaded once from the server fills the tab list. The
 * lower list shows the children of the selected tab, whose position titlePositions tracks, and
 * check flags on the child beans record the picks. Item clicks and the select-all icon change
 * those flags and restyle the submit button; submit gathers the checked children per tab. With
 * isMy true the result goes to the server and into the stored user info; otherwise it is posted on
 * EventBus under "line".
 */
package com.bradedex.houserepair.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.EventBusBean;
import com.bradedex.houserepair.bean.HttpLineOfBusinessBean;
import com.bradedex.houserepair.bean.LineOfBusinessBean;
import com.bradedex.houserepair.bean.UserRegisterInfoBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LineOfBusinessActivity extends BaseActivity {


    @BindView(R.id.titleRecyclerView)
    RecyclerView titleRecyclerView;
    @BindView(R.id.lineClearing)
    ImageView lineClearing;
    @BindView(R.id.clearingHint)
    TextView clearingHint;
    @BindView(R.id.selectImg)
    ImageView selectImg;
    @BindView(R.id.rlSelector)
    RelativeLayout rlSelector;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.businessRecyclerView)
    RecyclerView businessRecyclerView;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Whether the select-all icon shows its "all" state; it is set from the clicked tab's children
     * on a tab switch and toggled by the icon itself.
     */
    private boolean selectAll;
    //是否通过我的进入
    private boolean isMy;
    //标题位置
    private int titlePositions = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Entry point for this screen: isMy true makes submit upload to the server, false makes it
     * return the selection by event. initView reads "isMy" with default false, so a plain intent
     * behaves as false.
     */
    public static void startActivity(Context context, boolean isMy) {
        Intent intent = new Intent(context, LineOfBusinessActivity.class);
        intent.putExtra("isMy", isMy);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        showBackwardViewIco(R.drawable.back);
        setTitle("业务范围");
        // Must be created before any item click, because checkedTypeCount clears and refills it.
        typeList = new ArrayList<>();
        isMy = getIntent().getBooleanExtra("isMy", false);
        // The adapters must exist before requestData, whose callback fills them.
        initAdapter();

        requestData();

    }

    private void requestData() {
        // The dialog is cancelled both on success and on error.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        compositeDisposable.add(HttpApi.getLineOfBusiness(new MySubscriber<List<LineOfBusinessBean>>
                (new SubscriberOnNextListener<List<LineOfBusinessBean>>() {
                    @Override
                    public void onNext(List<LineOfBusinessBean> t) {
                        LoadingDialogUtil.cancelProgressDialog();
                        // A null or empty result leaves both lists empty. Otherwise the first tab
                        // is marked checked to match titlePositions' starting value 0, and that
                        // tab's children fill the lower list.
                        if (t != null && t.size() > 0) {
                            t.get(0).setCheck(true);
                            titleAdapter.addData(t);
                            dataAdapter.setList(titleAdapter.getItem(0).getChildrenList());

                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        LoadingDialogUtil.cancelProgressDialog();
                    }
                }, LineOfBusinessActivity.this)));
    }

    /**
     * Lower list: children of the selected tab, each with its own check flag.
     */
    private BaseQuickAdapter<LineOfBusinessBean.ChildrenListBean, BaseViewHolder> dataAdapter;
    /**
     * Upper horizontal list of tabs; a tab's check flag marks it as the selected one, which its
     * underline view shows.
     */
    private BaseQuickAdapter<LineOfBusinessBean, BaseViewHolder> titleAdapter;
    /**
     * Only checkedTypeCount writes this field; the submit branch builds its own local list of the
     * same name.
     */
    private List<LineOfBusinessBean> typeList;

    private void initAdapter() {
        businessRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        dataAdapter = new BaseQuickAdapter<LineOfBusinessBean.ChildrenListBean, BaseViewHolder>(R.layout.list_item_business) {


            @Override
            protected void convert(BaseViewHolder helper, LineOfBusinessBean.ChildrenListBean item) {

                TextView textView = helper.itemView.findViewById(R.id.title);
                ImageView imageView = helper.itemView.findViewById(R.id.selectImg);

                textView.setText(item.getCategoryName());
                // Checked children show the agreement image, others the unselected one.
                imageView.setBackgroundResource(item.isCheck() ? R.drawable.agreement : R.drawable.unseleced);


            }

        };

        businessRecyclerView.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Toggles the tapped child's flag, for example false to true, and redraws the
                // whole list.
                dataAdapter.getItem(position).setCheck(!dataAdapter.getItem(position).isCheck());
                dataAdapter.notifyDataSetChanged();


                // The button style depends on checks in every tab, not only the visible one. With
                // one child checked in tab 2 and none in tab 0, showing tab 0 still keeps the
                // button red.
                if (checkedTypeCount() > 0) {
                    submit.setBackgroundResource(R.drawable.circular_red_4);
                    submit.setTextColor(getResources().getColor(R.color.white));
                } else {
                    submit.setBackgroundResource(R.drawable.circular_gray_submit_4);
                    submit.setTextColor(getResources().getColor(R.color.color_B8BABC));
                }
            }
        });

        titleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        titleAdapter = new BaseQuickAdapter<LineOfBusinessBean, BaseViewHolder>(R.layout.list_item_business_title) {


            @Override
            protected void convert(BaseViewHolder helper, LineOfBusinessBean item) {

                TextView textView = helper.itemView.findViewById(R.id.daiKanCha);
                View view = helper.itemView.findViewById(R.id.daiKanChaView);


                textView.setText(item.getCategoryName());
                // INVISIBLE keeps the underline's space in the layout, so the tab's size does not
                // change when the selection moves.
                view.setVisibility(item.isCheck() ? View.VISIBLE : View.INVISIBLE);


            }
        };

        //点击title列表
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //判断是否为全选
                boolean allChecked = true;

                // The icon mirrors the clicked tab: selectAll becomes true only if none of its
                // children is unchecked, so an empty child list also counts as all checked.
                for (LineOfBusinessBean.ChildrenListBean b : titleAdapter.getItem(position).getChildrenList()) {
                    if (!b.isCheck()) {
                        allChecked = false;
                    }
                }
                selectAll = allChecked;
                selectImg.setBackgroundResource(selectAll ? R.drawable.selectall : R.drawable.unselectall);


                // Unchecks the previously selected tab before checking the new one, so one tab
                // stays marked. From tab 0 to tab 2, tab 0 goes false, tab 2 true, and
                // titlePositions becomes 2. Tapping the current tab sets false then true, leaving
                // it selected.
                titleAdapter.getItem(titlePositions).setCheck(false);
                titleAdapter.getItem(position).setCheck(true);
                titleAdapter.notifyDataSetChanged();


                titlePositions = position;

                // The lower list now shows the new tab's children.
                dataAdapter.setList(titleAdapter.getItem(position).getChildrenList());
            }
        });


        titleRecyclerView.setAdapter(titleAdapter);
    }

    @Override
    protected void onBackward(View backwardView) {
        // finish runs after BaseActivity's own handling, closing the screen with nothing posted or
        // uploaded.
        super.onBackward(backwardView);
        finish();
    }

    /**
     * Handles the select-all icon and the submit button, told apart by view id.
     */
    @OnClick({R.id.selectImg, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectImg:
                //全选或者全不选

                selectAll = !selectAll;
                // Acts only on the items currently listed, the selected tab's children; other tabs
                // keep their flags. Selecting all also turns submit red.
                if (selectAll) {
                    for (int i = 0; i < dataAdapter.getItemCount(); i++) {
                        dataAdapter.getItem(i).setCheck(true);
                    }
                    dataAdapter.notifyDataSetChanged();
                    selectImg.setBackgroundResource(R.drawable.selectall);
                    submit.setBackgroundResource(R.drawable.circular_red_4);
                    submit.setTextColor(getResources().getColor(R.color.white));
                } else {
                    for (int i = 0; i < dataAdapter.getItemCount(); i++) {
                        dataAdapter.getItem(i).setCheck(false);
                    }
                    dataAdapter.notifyDataSetChanged();
                    selectImg.setBackgroundResource(R.drawable.unselectall);
                }
                break;
            case R.id.submit:
                //收集已打钩的数据
                List<LineOfBusinessBean> typeList = new ArrayList<>();
                // new Gson().fromJson(toJson(...)) builds new bean objects from each tab's JSON.
                // Example: tab A with a1 checked and a2 not, tab B with nothing checked, gives a
                // result holding one bean for A whose children are [a1].
                for (int i = 0; i < titleAdapter.getData().size(); i++) {
                    LineOfBusinessBean lineOfBusinessBean = new Gson().fromJson(new Gson().toJson(titleAdapter.getData().get(i)), LineOfBusinessBean.class);

                    // The tab's check flag is cleared before it is collected, and its child list
                    // is replaced by only the checked children. This is done on a copy, so the
                    // adapter's data stays as it is while the screen stays open.
                    lineOfBusinessBean.setCheck(false);
                    List<LineOfBusinessBean.ChildrenListBean> dataList = new ArrayList<>();
                    boolean isHas = false;

                    // Checks are read from the adapter's own tab, not from the new bean, and the
                    // checked children are added as they are.
                    for (int h = 0; h < titleAdapter.getData().get(i).getChildrenList().size(); h++) {
                        LineOfBusinessBean.ChildrenListBean childBean = titleAdapter.getData().get(i).getChildrenList().get(h);
                        if (childBean.isCheck()) {
                            //有打钩
                            dataList.add(childBean);
                            isHas = true;
                        }
                    }
                    // Tabs with no checked child are left out entirely.
                    if (isHas) {
                        lineOfBusinessBean.setChildrenList(dataList);
                        typeList.add(lineOfBusinessBean);
                    }

                }

                //typeList是个三层结构，第一个，被打钩的第一个类型，第个子列表，被打钩的数据列表
                if (typeList.size() > 0) {
                    // With isMy the list goes to the server and the screen closes only after the
                    // upload succeeds; otherwise the list is posted under "line" and the screen
                    // closes at once.
                    if (isMy) {
                        //上传服务器
                        requestSubmit(typeList);
                    } else {
                        EventBus.getDefault().post(new EventBusBean("line", typeList));

                        finish();
                    }

                } else {
                    // Nothing is checked in any tab, so the screen stays open and shows a prompt.
                    ToastUtil.toast(this, "请先选择业务范围");
                }
                break;
        }
    }

    /**
     * Counts tabs with at least one checked child and refills the field typeList with those tabs.
     * For example, tabs A (2 checked), B (0) and C (1) give 2 and [A, C]. Before data arrives
     * titleAdapter holds nothing, so the result is 0.
     */
    private int checkedTypeCount() {
        int count = 0;
        typeList.clear();
        for (LineOfBusinessBean lineOfBusinessBean : titleAdapter.getData()) {

            boolean isHas = false;
            for (LineOfBusinessBean.ChildrenListBean childBean : lineOfBusinessBean.getChildrenList()) {

                if (childBean.isCheck()) {
                    //有打钩
                    isHas = true;
                }
            }
            if (isHas) {
                count++;
                typeList.add(lineOfBusinessBean);
            }

        }

        return count;
    }

    private void requestSubmit(List<LineOfBusinessBean> list) {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        // Builds one request item per checked child across all tabs: A with [a1, a3] and B with
        // [b2] send three items. Each item carries the child's parent id, name, level and id, the
        // tab's name, and the supplier id read from the stored user info.
        List<HttpLineOfBusinessBean> lineOfBusinessBeans = new ArrayList<>();
        for (LineOfBusinessBean lineOfBusinessBean : list) {
            for (LineOfBusinessBean.ChildrenListBean childBean : lineOfBusinessBean.getChildrenList()) {
                lineOfBusinessBeans.add(new HttpLineOfBusinessBean(childBean.getParentId(),
                        SPUtil.getUserBaseInfo().getHfSupplierPo().getSupplierId(),
                        childBean.getCategoryName(),
                        childBean.getLevel(),
                        lineOfBusinessBean.getCategoryName(), childBean.getCategoryId()));
            }

        }

        compositeDisposable.add(HttpApi.submitLineOfBusiness(new MySubscriber<Object>
                (new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(LineOfBusinessActivity.this, "上传成功");

                        //同时保存到本地
                        UserRegisterInfoBean userBaseInfo = SPUtil.getUserBaseInfo();
                        // The submitted tabs, holding only their checked children, replace the
                        // business list in the stored user info under "userBaseInfo". The same
                        // list is then posted under "line", as in the non-upload path.
                        userBaseInfo.setHfSupplierBusinessPoList(list);
                        SPUtil.putObject("userBaseInfo", userBaseInfo);

                        EventBus.getDefault().post(new EventBusBean("line", list));
                        finish();
                    }

                    @Override
                    public void onError(String code, String message) {
                        // On failure the server's message is shown and the screen stays open with
                        // the selection unchanged.
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(LineOfBusinessActivity.this, message);
                    }
                }, LineOfBusinessActivity.this), lineOfBusinessBeans));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_line_of_business;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}

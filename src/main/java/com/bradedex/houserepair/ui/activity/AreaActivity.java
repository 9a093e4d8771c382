/*
 * Lets the user pick service areas province by province. On start it fetches the top-level
 * province list, then fetches every project for those provinces in one request and groups the
 * projects into one row per province. Tapping a row opens a dialog of distinct cities, or
 * districts for municipalities; confirming posts the chosen projects as a sticky event and opens
 * ProjectActivity, whose "setProject" reply is merged into selectProjectList and updates each
 * row's count label. Submitting regroups that selection by province and either uploads it (isMy)
 * or posts it back as "showProject"; either way the activity then finishes.
 */
package com.bradedex.houserepair.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.bradedex.houserepair.bean.PageBean;
import com.bradedex.houserepair.bean.ProjectBean;
import com.bradedex.houserepair.bean.ProvinceBean;
import com.bradedex.houserepair.bean.UserRegisterInfoBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpResult;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.utils.AreaUtils;
import com.bradedex.houserepair.utils.DialogUtil;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.MyLog;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.ToastUtil;
import com.bradedex.houserepair.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:服务区域
 */
public class AreaActivity extends BaseActivity {
    @BindView(R.id.lineClearing)
    ImageView lineClearing;
    @BindView(R.id.clearingHint)
    TextView clearingHint;
    @BindView(R.id.businessRecyclerView)
    RecyclerView businessRecyclerView;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.questionImg)
    ImageView questionImg;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rlSelector)
    RelativeLayout rlSelector;
    /**
     * Not bound by ButterKnife: showSelectDialog assigns it the select-all icon of the dialog it
     * just inflated. projectAdapter.convert and clickListener paint it, so they always target the
     * most recently opened city dialog.
     */
    ImageView dialogSelectImg;
    @BindView(R.id.selectImg)
    ImageView selectImg;

    /**
     * Header select-all state toggled in onViewClicked; starts false, so the first tap selects
     * everything.
     */
    private boolean selectAll;
    /**
     * Read from the launching intent; setProvinceData uses it to choose between uploading the
     * selection and posting it straight back.
     */
    private boolean isMy;
    private BaseQuickAdapter<ProvinceBean, BaseViewHolder> adapter;
    /**
     * Every project returned by requestData, appended with addAll; the search dialog filters and
     * restores from this list.
     */
    private List<ProjectBean> allData;
    /**
     * Reused result list for setSearchData, cleared before each search.
     */
    private List<ProjectBean> searchData;
    private BaseQuickAdapter<ProjectBean, BaseViewHolder> projectAdapter;
    /**
     * Row index of the province whose city dialog was opened last; setProvinceNumber writes that
     * row's label.
     */
    private int currentPosition;
    /**
     * Select-all state inside the city dialog: reset on each showSelectDialog, recomputed by
     * projectAdapter.convert as rows bind, flipped by the dialog icon, and sent as the third value
     * of the "project" event.
     */
    private boolean selectAllArea;
    /**
     * Projects chosen across all provinces, filled by the header select-all or by "setProject"
     * events; the header submit requires it to be non-empty.
     */
    private List<ProjectBean> selectProjectList;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * The isMy extra is read back in initView; callers decide here whether the result will be
     * uploaded.
     */
    public static void startActivity(Context context, boolean isMy) {
        Intent intent = new Intent(context, AreaActivity.class);
        intent.putExtra("isMy", isMy);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("服务区域");
        showBackwardViewIco(R.drawable.back);
        // Defaults to false when the extra is absent, so the selection is posted back instead of
        // uploaded.
        isMy = getIntent().getBooleanExtra("isMy", false);
        selectProjectList = new ArrayList<>();
        allData = new ArrayList<>();
        searchData = new ArrayList<>();
        // The adapters must exist before requestProvince starts, because the asynchronous
        // responses end in adapter.setList.
        initAdapter();
        requestProvince();
        // Registered here and unregistered in onDestroy, so setProjectData receives
        // ProjectActivity's replies only while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the top-level provinces (pid "0"). The loading dialog is closed only on error here;
     * on success requestData's reply closes it.
     */
    private void requestProvince() {
        Map<String, String> map = new HashMap<>();
        map.put("pid", "0");
        LoadingDialogUtil.showLoadingProgressDialog(this);
        compositeDisposable.add(
                HttpApi.getProvince(new MySubscriber<>(new SubscriberOnNextListener<List<ProvinceBean>>() {
                    @Override
                    public void onNext(List<ProvinceBean> list) {
                        // Chains straight into the project request for all returned provinces.
                        requestData(list);
                    }

                    @Override
                    public void onError(String code, String message) {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.toast(mAc, message);
                    }
                }, this), HttpUtils.generateRequestBody(map)));
    }

    /**
     * Joins province ids with commas, e.g. ids 11, 12 and 31 give "11,12,31"; an empty list gives
     * an empty string. One request then covers every province.
     */
    private void requestData(List<ProvinceBean> list) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                stringBuffer.append(list.get(i).getId());
            } else {
                stringBuffer.append(",");
                stringBuffer.append(list.get(i).getId());
            }
        }
        requestArea(stringBuffer.toString().trim(), new MySubscriber<>(new SubscriberOnNextListener<PageBean<ProjectBean>>() {
            @Override
            public void onNext(PageBean<ProjectBean> listPageBean) {
                LoadingDialogUtil.cancelProgressDialog();
                // Appended before grouping so the search dialog covers the full set of projects.
                allData.addAll(listPageBean.getList());
                // The loading dialog is shown again while grouping runs off the main thread; the
                // grouping's UI callback cancels it.
                LoadingDialogUtil.showLoadingProgressDialog(AreaActivity.this);
                setProvinceAdapter(listPageBean.getList());
            }

            @Override
            public void onError(String code, String message) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, message);
            }
        }, this));

    }

    /**
     * Groups projects by province on a background thread. The first pass collects distinct
     * provinces in first-seen order by provinceId; the second gives each province the projects
     * sharing its id. Example: projects A(p1), B(p2), C(p1) give provinces p1 and p2, with p1
     * holding A and C and p2 holding B. The cost is provinces times projects.
     */
    public void setProvinceAdapter(List<ProjectBean> list) {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ProvinceBean> data = new ArrayList<>();
                // A null or empty list groups into no provinces; the UI callback still runs, so the
                // loading dialog closes and the adapter gets the empty list.
                if (list != null && list.size() > 0) {
                    for (ProjectBean bean : list) {
                        ProvinceBean provinceBean = new ProvinceBean();
                        // The first project always starts a province; later ones start one only
                        // when no existing province has the same id.
                        if (data.size() == 0) {
                            provinceBean.setName(bean.getProvinceName());
                            provinceBean.setId(bean.getProvinceId());
                            data.add(provinceBean);
                        } else {
                            boolean isSame = false;
                            for (ProvinceBean province : data) {
                                if (bean.getProvinceId().equals(province.getId())) {
                                    isSame = true;
                                    break;
                                }
                            }
                            if (!isSame) {
                                provinceBean.setName(bean.getProvinceName());
                                provinceBean.setId(bean.getProvinceId());
                                data.add(provinceBean);
                            }
                        }
                    }
                    for (int i = 0; i < data.size(); i++) {
                        List<ProjectBean> projectList = new ArrayList<>();
                        for (ProjectBean bean : list) {
                            if (data.get(i).getId().equals(bean.getProvinceId())) {
                                projectList.add(bean);
                            }
                        }
                        data.get(i).setProjectBeanList(projectList);
                    }
                }
                // Adapter changes and dialog dismissal are moved back to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.cancelProgressDialog();
                        adapter.setList(data);
                    }
                });

            }
        }).start();
    }

    private void initAdapter() {
        businessRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each province row shows its name and its number, which holds the selection summary text
        // written by setProvinceNumber, setProjectData or the header select-all.
        adapter = new BaseQuickAdapter<ProvinceBean, BaseViewHolder>(R.layout.list_item_area) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ProvinceBean bean) {
                TextView title = baseViewHolder.itemView.findViewById(R.id.title);
                TextView number = baseViewHolder.itemView.findViewById(R.id.number);
                title.setText(bean.getName());
                number.setText(bean.getNumber());
            }
        };
        businessRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Stored so later label updates know which row the dialog belongs to.
                currentPosition = i;
                // The dialog lists one representative project per distinct city, or per district
                // when AreaUtils treats the province name as a municipality.
                showSelectDialog(getProjectList(adapter.getItem(i).getProjectBeanList(), AreaUtils.isMunicipality(adapter.getItem(i).getName())));
            }
        });
        // Shared by every city dialog. Each bind repaints that row's check mark, then scans all
        // rows to decide whether everything is checked, and paints the dialog's select-all icon to
        // match, so the icon follows the item flags after any notify.
        projectAdapter = new BaseQuickAdapter<ProjectBean, BaseViewHolder>(R.layout.list_item_business) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ProjectBean bean) {
                TextView title = baseViewHolder.itemView.findViewById(R.id.title);
                ImageView selectImg = baseViewHolder.itemView.findViewById(R.id.selectImg);
                // Municipalities are listed by district name and other provinces by city name,
                // matching the key getProjectList uses to deduplicate.
                title.setText(AreaUtils.isMunicipality(bean.getProvinceName()) ? bean.getAreaName() : bean.getCityName());
                selectImg.setBackgroundResource(bean.isCheck() ? R.drawable.agreement : R.drawable.unseleced);
                // Whole-list scan per bound row, so a full rebind costs rows times rows.
                selectAllArea = true;
                for (ProjectBean project : projectAdapter.getData()) {
                    if (!project.isCheck()) {
                        selectAllArea = false;
                        dialogSelectImg.setBackgroundResource(R.drawable.unselectall);
                        break;
                    }
                }
                if (selectAllArea) {
                    dialogSelectImg.setBackgroundResource(R.drawable.selectall);
                }
            }
        };
        projectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Toggles the tapped item's flag; notifyItemChanged rebinds the row, which re-runs
                // the all-checked scan.
                projectAdapter.getItem(i).setCheck(!projectAdapter.getItem(i).isCheck());
                projectAdapter.notifyItemChanged(i);
                // Unchecking clears the select-all icon at once. Checking relies on the rebind to
                // show it once every row is checked.
                if(!projectAdapter.getItem(i).isCheck()){
                    dialogSelectImg.setBackgroundResource(R.drawable.unselectall);
                }
            }
        });
    }

    /**
     * Builds the project request with type "4" and the comma-joined province ids, and keeps it in
     * compositeDisposable with the other requests.
     */
    private void requestArea(String provinceId, MySubscriber<PageBean<ProjectBean>> mySubscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "4");
        map.put("provinceId", provinceId);
        compositeDisposable.add(HttpApi.getArea(mySubscriber, HttpUtils.generateRequestBody(map)));
    }


    /**
     * Inflates a fresh dialog but reuses projectAdapter. The items are the province's own
     * ProjectBean objects picked by getProjectList, so their check flags carry over between
     * openings of the same province.
     */
    private void showSelectDialog(List<ProjectBean> beanList) {
        // Reset before the icon is first painted; convert recomputes it once the rows bind.
        selectAllArea = false;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_area, null);
        // Reassigned on every opening so later icon updates reach this dialog rather than an
        // earlier one.
        dialogSelectImg = view.findViewById(R.id.selectImg);
        RecyclerView recyclerView = view.findViewById(R.id.businessRecyclerView);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dialogSelectImg.setBackgroundResource(selectAllArea ? R.drawable.selectall : R.drawable.unselectall);
        projectAdapter.setList(beanList);
        recyclerView.setAdapter(projectAdapter);
        submit.setOnClickListener(clickListener);
        dialogSelectImg.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
        DialogUtil.customViews(this, view, 0.9);
    }

    /**
     * Expands the chosen representatives back into every project sharing their city, or district
     * when isMunicipality. Provinces are taken from the rows that own any chosen project, and each
     * province is added once because of the break. Example: city c1 is chosen in p1, and p1 holds
     * A(c1), B(c2), C(c1); the result is A and C.
     */
    public List<ProjectBean> getSelectProjectList(List<ProjectBean> projectList, boolean isMunicipality) {
        List<ProjectBean> projectAll = new ArrayList<>();
        List<ProjectBean> data = new ArrayList<>();
        // A null or empty choice returns an empty list without scanning the rows.
        if (projectList == null || projectList.size() < 1) {
            return data;
        }
        for (ProvinceBean provinceBean : adapter.getData()) {
            for (ProjectBean projectBean : projectList) {
                if (provinceBean.getId().equals(projectBean.getProvinceId())) {
                    projectAll.addAll(provinceBean.getProjectBeanList());
                    break;
                }
            }
        }
        for (ProjectBean projectBean : projectList) {
            for (ProjectBean candidate : projectAll) {
                // Uses the same key as getProjectList, so each representative maps back to the
                // group it stood for.
                if (isMunicipality) {
                    if (projectBean.getAreaId().equals(candidate.getAreaId())) {
                        data.add(candidate);
                    }
                } else {
                    if (projectBean.getCityId().equals(candidate.getCityId())) {
                        data.add(candidate);
                    }
                }
            }
        }
        return data;
    }


    /**
     * Counts the checked items in the dialog and writes the current row's label: all checked gives
     * the select-all text, otherwise "已选择N項" with the count. Example: 3 items with 2 checked give
     * a count of 2. An empty dialog counts as all checked.
     */
    public void setProvinceNumber() {
        List<ProjectBean> data = new ArrayList<>();
        boolean allChecked = true;
        for (ProjectBean projectBean : projectAdapter.getData()) {
            if (projectBean.isCheck()) {
                data.add(projectBean);
            } else {
                allChecked = false;
            }
        }
        if (allChecked) {
            adapter.getItem(currentPosition).setNumber("全选");
        } else {
            if (data.size() > 0) {
                adapter.getItem(currentPosition).setNumber("已选择" + data.size() + "项");
            } else {
                adapter.getItem(currentPosition).setNumber("已选择" + data.size() + "项");
            }
        }
        adapter.notifyItemChanged(currentPosition);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Handles the city dialog's submit, cancel and select-all icon. It is attached only to dialog
     * views, so the activity's own controls with the same ids reach onViewClicked instead.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.submit:
                    // Collects the checked representatives from the dialog.
                    List<ProjectBean> projectList = new ArrayList<>();
                    for (ProjectBean projectBean : projectAdapter.getData()) {
                        if (projectBean.isCheck()) {
                            projectList.add(projectBean);
                        }
                    }
                    if (projectList.size() > 0) {
                        DialogUtil.dismissDialog();
                        // Sticky, so ProjectActivity receives it even though it starts after the
                        // post. Every dialog item belongs to one province, so the first item's
                        // province name decides the municipality key for the whole expansion.
                        EventBus.getDefault().postSticky(new EventBusBean("project", getSelectProjectList(projectList, AreaUtils.isMunicipality(projectList.get(0).getProvinceName())), selectAllArea));
                        startActivity(new Intent(mAc, ProjectActivity.class));
                    } else {
                        // With nothing checked the dialog stays open and only a toast is shown.
                        ToastUtil.toast(mAc, "请选择项目所属市区");
                    }
                    break;
                case R.id.cancel:
                    // Clears every flag before closing. The flags live on the shared ProjectBean
                    // objects, so this also clears them for the next opening.
                    for (int i = 0; i < projectAdapter.getData().size(); i++) {
                        projectAdapter.getItem(i).setCheck(false);
                        projectAdapter.notifyDataSetChanged();
                    }
                    DialogUtil.dismissDialog();
                    break;
                case R.id.selectImg:
                    // Flips the dialog state and applies it to every row, then paints the icon to
                    // match.
                    selectAllArea = !selectAllArea;
                    for (int i = 0; i < projectAdapter.getData().size(); i++) {
                        projectAdapter.getItem(i).setCheck(selectAllArea);
                        projectAdapter.notifyDataSetChanged();
                    }
                    dialogSelectImg.setBackgroundResource(selectAllArea ? R.drawable.selectall : R.drawable.unselectall);
                    break;
            }
        }
    };

    /**
     * set province 更新省份按钮
     *
     * @param eventBusBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setProjectData(EventBusBean eventBusBean) {
        // Handles ProjectActivity's reply. For each province in the reply, every earlier selection
        // of that province is dropped and the reply is added, so a reply replaces rather than
        // accumulates. Example: selected A(p1) and B(p2), reply C(p1), result B and C.
        // LinkedHashSet then removes equal entries and keeps first-seen order.
        if ("setProject".equals(eventBusBean.getType())) {
            List<ProjectBean> list = new ArrayList<>();
            list.addAll((List<ProjectBean>) eventBusBean.getData());
            MyLog.i(new Gson().toJson(list));
            // An empty reply is ignored and the earlier selection and labels stay as they were.
            if (list.size() == 0) {
                return;
            }
            if (selectProjectList == null || selectProjectList.size() == 0) {
                // The first non-empty reply is copied as is, with no merge needed.
                selectProjectList.addAll((List<ProjectBean>) eventBusBean.getData());
                MyLog.i(new Gson().toJson(selectProjectList) + "空");
            } else {
                for (ProjectBean replied : list) {
                    for (Iterator<ProjectBean> iterator = selectProjectList.iterator(); iterator.hasNext(); ) {
                        ProjectBean projectBean = iterator.next();
                        if (projectBean.getProvinceId().equals(replied.getProvinceId())) {
                            iterator.remove();
                        }
                    }
                }
                selectProjectList.addAll(list);
                // Replaces the field with a fresh deduplicated list.
                selectProjectList = new ArrayList<>(new LinkedHashSet<>(selectProjectList));
                MyLog.i("空1.............." + new Gson().toJson(selectProjectList));

            }
            // Recounts every row. A count equal to the province's total gives the select-all
            // label, otherwise "已选择N項"; rows with zero keep their previous label.
            for (int i = 0; i < adapter.getData().size(); i++) {
                int num = 0;
                for (ProjectBean projectBean : selectProjectList) {
                    if (projectBean.getProvinceId().equals(adapter.getData().get(i).getId())) {
                        num += 1;
                    }
                }
                if (num > 0) {
                    MyLog.i(adapter.getItem(i).getProjectBeanList().size() + "集合大小" + num);
                    if (num == adapter.getItem(i).getProjectBeanList().size()) {
                        adapter.getItem(i).setNumber("全选");
                    } else {
                        adapter.getItem(i).setNumber("已选择" + num + "项");
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onBackward(View v) {
        super.onBackward(v);
        // Closes the screen after the base back handling, with no result posted.
        finish();
    }


    /**
     * Builds a confirmation dialog in which both buttons only dismiss it; neither calls
     * setProvinceData.
     */
    private void showSubmitDialog() {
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
            public void onClick(View v) {
                DialogUtil.dismissDialog();

            }
        });
    }

    @OnClick({R.id.questionImg, R.id.submit, R.id.selectImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.questionImg:
                showProjectDialog();
                break;
            case R.id.submit:
                // Submission needs at least one selected project, whichever path filled the list.
                if (selectProjectList == null || selectProjectList.size() < 1) {
                    ToastUtil.toast(this, "请添加服务区域");
                    return;
                }
                MyLog.i(new Gson().toJson(selectProjectList) + "返回");
                setProvinceData(selectProjectList);
                break;
            case R.id.selectImg:
                // The list is cleared first, so toggling replaces any per-province choices made
                // through ProjectActivity. Selecting checks every project, labels every row with
                // the select-all text and refills the list; deselecting unchecks everything and
                // blanks the labels.
                selectAll = !selectAll;
                // Shown and cancelled within this same main-thread call.
                LoadingDialogUtil.showLoadingProgressDialog(this);
                selectProjectList.clear();
                selectImg.setBackgroundResource(selectAll ? R.drawable.selectall : R.drawable.unselectall);
                if (selectAll) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getItem(i).setNumber("全选");
                        for (int j = 0; j < adapter.getItem(i).getProjectBeanList().size(); j++) {
                            adapter.getItem(i).getProjectBeanList().get(j).setCheck(true);
                        }
                        selectProjectList.addAll(adapter.getItem(i).getProjectBeanList());
                    }
                } else {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getItem(i).setNumber("");
                        for (int j = 0; j < adapter.getItem(i).getProjectBeanList().size(); j++) {
                            adapter.getItem(i).getProjectBeanList().get(j).setCheck(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                LoadingDialogUtil.cancelProgressDialog();
                break;
        }
    }

    /**
     * Regroups the selection by province with the same two passes as setProvinceAdapter, off the
     * main thread. It then uploads the result when isMy, or otherwise posts it as "showProject"
     * and finishes.
     */
    public void setProvinceData(List<ProjectBean> projectBeanList) {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ProvinceBean> data = new ArrayList<>();
                // The header submit guards against an empty list, so that caller always reaches
                // the grouping.
                if (projectBeanList != null && projectBeanList.size() > 0) {
                    for (ProjectBean bean : projectBeanList) {
                        ProvinceBean provinceBean = new ProvinceBean();
                        if (data.size() == 0) {
                            provinceBean.setName(bean.getProvinceName());
                            provinceBean.setId(bean.getProvinceId());
                            data.add(provinceBean);
                        } else {
                            boolean isSame = false;
                            for (ProvinceBean province : data) {
                                if (bean.getProvinceId().equals(province.getId())) {
                                    isSame = true;
                                    break;
                                }
                            }
                            if (!isSame) {
                                provinceBean.setName(bean.getProvinceName());
                                provinceBean.setId(bean.getProvinceId());
                                data.add(provinceBean);
                            }
                        }
                    }
                    for (int i = 0; i < data.size(); i++) {
                        List<ProjectBean> projectList = new ArrayList<>();
                        for (ProjectBean bean : projectBeanList) {
                            if (data.get(i).getId().equals(bean.getProvinceId())) {
                                projectList.add(bean);
                            }
                        }
                        data.get(i).setProjectBeanList(projectList);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogUtil.cancelProgressDialog();
                            if (isMy) {
                                LoadingDialogUtil.showLoadingProgressDialog(AreaActivity.this);
                                setSubmitData(data);
                            } else {
                                // A plain post, so only subscribers already registered at this
                                // moment receive it.
                                EventBus.getDefault().post(new EventBusBean("showProject", data));
                                finish();
                            }

                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Case-sensitive substring match of the organization name over allData. The caller blocks
     * empty queries, which String.contains would otherwise match against everything.
     */
    public void setSearchData(BaseQuickAdapter adapter, String name) {
        searchData.clear();
        for (ProjectBean bean : allData) {
            if (bean.getOrganizationName().contains(name)) {
                searchData.add(bean);
            }
        }
        adapter.setList(searchData);
    }


    private void showProjectDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_area_show, null);
        EditText searchEdit = view.findViewById(R.id.searchEdit);
        ImageView search = view.findViewById(R.id.search);
        MaxHeightRecyclerView recyclerView = view.findViewById(R.id.businessRecyclerView);
        // A local adapter that shadows the field and serves only the search dialog. Rows show the
        // name and address with the check mark hidden, and no click listener is set, so the
        // results are view-only.
        BaseQuickAdapter projectAdapter = new BaseQuickAdapter<ProjectBean, BaseViewHolder>(R.layout.list_item_business) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ProjectBean bean) {
                TextView location = baseViewHolder.itemView.findViewById(R.id.location);
                TextView title = baseViewHolder.itemView.findViewById(R.id.title);
                ImageView selectImg = baseViewHolder.itemView.findViewById(R.id.selectImg);
                selectImg.setBackgroundResource(bean.isCheck() ? R.drawable.agreement : R.drawable.unseleced);
                title.setText(bean.getOrganizationName());
                location.setText(bean.getAddress());
                location.setVisibility(View.VISIBLE);
                selectImg.setVisibility(View.GONE);
            }
        };
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank query only shows a toast; the list is left unchanged.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    ToastUtil.toast(mAc, "请输入项目名称");
                } else {
                    setSearchData(projectAdapter, searchEdit.getText().toString().trim());
                }
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field restores the full list. The dialog opens empty, and rows
                // appear only after a search or after the text is cleared.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    projectAdapter.setList(allData);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(projectAdapter);
        DialogUtil.customViews(this, view, 0.8);
    }

    /**
     * Keeps the first project for each distinct city id, or district id when isMunicipality, in input order.
     * Example: A(c1), B(c2), C(c1) give A and B. The check is quadratic in the list size.
     */
    public List<ProjectBean> getProjectList(List<ProjectBean> projectBeanList, boolean isMunicipality) {
        List<ProjectBean> data = new ArrayList<>();
        if (projectBeanList == null || projectBeanList.size() < 1) {
            return data;
        }
        for (ProjectBean projectBean : projectBeanList) {
            if (data.size() == 0) {
                data.add(projectBean);
            } else {
                boolean isSame = false;
                for (ProjectBean kept : data) {
                    if (isMunicipality) {
                        if (kept.getAreaId().equals(projectBean.getAreaId())) {
                            isSame = true;
                            break;
                        }
                    } else {
                        if (kept.getCityId().equals(projectBean.getCityId())) {
                            isSame = true;
                            break;
                        }
                    }
                }
                if (!isSame) {
                    data.add(projectBean);
                }
            }
        }
        return data;
    }


    /**
     * Performs the same province grouping as setProvinceAdapter synchronously and returns it; a
     * null or empty input gives an empty list.
     */
    public List<ProvinceBean> setProvince(List<ProjectBean> projectBeanList) {
        List<ProvinceBean> data = new ArrayList<>();
        if (projectBeanList != null && projectBeanList.size() > 0) {
            for (ProjectBean bean : projectBeanList) {
                ProvinceBean provinceBean = new ProvinceBean();
                if (data.size() == 0) {
                    provinceBean.setName(bean.getProvinceName());
                    provinceBean.setId(bean.getProvinceId());
                    data.add(provinceBean);
                } else {
                    boolean isSame = false;
                    for (ProvinceBean province : data) {
                        if (bean.getProvinceId().equals(province.getId())) {
                            isSame = true;
                            break;
                        }
                    }
                    if (!isSame) {
                        provinceBean.setName(bean.getProvinceName());
                        provinceBean.setId(bean.getProvinceId());
                        data.add(provinceBean);

                    }
                }
            }
            for (int i = 0; i < data.size(); i++) {
                List<ProjectBean> projectList = new ArrayList<>();
                for (ProjectBean bean : projectBeanList) {
                    if (data.get(i).getId().equals(bean.getProvinceId())) {
                        projectList.add(bean);
                    }
                }
                data.get(i).setProjectBeanList(projectList);
            }
        }
        return data;
    }

    /**
     * Flattens the provinces into one list on a background thread, stamping each project with the
     * saved user's supplier id; this changes the same beans the rows hold. The upload is then
     * started on the main thread. On success the list is stored as the user's service areas in
     * SPUtil, "showProject" is posted and the screen closes; on error only a toast is shown and
     * the screen stays open.
     */
    public void setSubmitData(List<ProvinceBean> provinceBeanList) {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ProjectBean> list = new ArrayList<>();
                for (int i = 0; i < provinceBeanList.size(); i++) {
                    for (int n = 0; n < provinceBeanList.get(i).getProjectBeanList().size(); n++) {
                        // String concatenation turns the supplier id into the string form the bean
                        // stores.
                        provinceBeanList.get(i).getProjectBeanList().get(n).setSupplierId("" + SPUtil.getUserBaseInfo().getHfSupplierPo().getSupplierId());
                        list.add(provinceBeanList.get(i).getProjectBeanList().get(n));
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        compositeDisposable.add(
                                HttpApi.submitArea(new MySubscriber<>(new SubscriberOnNextListener() {
                                    @Override
                                    public void onNext(Object o) {
                                        LoadingDialogUtil.cancelProgressDialog();
                                        ToastUtil.toast(AreaActivity.this, "上传成功");
                                        UserRegisterInfoBean bean = SPUtil.getUserBaseInfo();
                                        bean.setHfSupplierServiceAreaPoList(list);
                                        SPUtil.putObject("userBaseInfo", bean);
                                        EventBus.getDefault().post(new EventBusBean("showProject", provinceBeanList));
                                        finish();
                                    }

                                    @Override
                                    public void onError(String code, String message) {
                                        LoadingDialogUtil.cancelProgressDialog();
                                        ToastUtil.toast(AreaActivity.this, message);
                                    }
                                }, AreaActivity.this), list)
                        );
                    }
                });
            }
        }).start();

    }

    @Override
    protected int getContentViewId() {
        // Layout that holds the header controls and the province list bound above.
        return R.layout.activity_area;
    }
}

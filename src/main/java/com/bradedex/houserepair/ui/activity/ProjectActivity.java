/*
 * Shows a checkable list of projects that arrives as a sticky EventBus event of type "project".
 * The user can filter it by organization name, toggle single items or all of them, and send the
 * checked items back as a "setProject" event before the screen closes. initView registers for
 * events, and a sticky event already posted is delivered to setData on the main thread, which
 * builds the adapter and fills it from allData. A search swaps the adapter's list to searchData,
 * and clearing the search box restores allData. Select-all and submit act only on the list the
 * adapter shows at that moment.
 */
package com.bradedex.houserepair.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.EventBusBean;
import com.bradedex.houserepair.bean.ProjectBean;
import com.bradedex.houserepair.utils.DialogUtil;
import com.bradedex.houserepair.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectActivity extends BaseActivity {
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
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
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.searchEdit)
    TextView searchEdit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        setTitle("服务区域");
        showBackwardViewIco(R.drawable.back);
        // The search, select-all and submit handlers all use projectAdapter, which exists only
        // after setData has run for a "project" event.
        EventBus.getDefault().register(this);
        // searchData is created once and reused: setSearchData clears and refills it on each
        // search.
        searchData = new ArrayList<>();
        initListener();
    }

    private void initListener() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a blank or whitespace-only query restores the full list. Typing text does
                // not filter anything until the search icon is tapped.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    projectAdapter.setList(allData);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {


        super.onDestroy();
        EventBus.getDefault().removeStickyEvent(this);
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected int getContentViewId() {
        // Layout whose ids the view binding looks up.
        return R.layout.activity_project;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; this screen works only on data from the event.
        return null;
    }

    /**
     * Check states are stored on the ProjectBean objects themselves. searchData holds the same
     * objects as allData, so checks made while filtered still hold after the full list comes back.
     */
    private List<ProjectBean> allData;
    private List<ProjectBean> searchData;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setData(EventBusBean event) {
        if ("project".equals(event.getType())) {
            // Unchecked cast: the event's data is taken to be a list of ProjectBean.
            allData = (List<ProjectBean>) event.getData();
            // The adapter is created even for a null or empty list, so the search, select-all and
            // submit handlers find it.
            initAdapter();
            if (allData == null || allData.size() == 0) {
                return;
            }
            // The header icon and every item follow the event's select-all flag. For example, with
            // the flag true and three projects, all three start checked and the icon shows
            // selectall.
            selectImg.setBackgroundResource(event.isSelectAll() ? R.drawable.selectall : R.drawable.unselectall);
            for (int i = 0; i < allData.size(); i++) {
                allData.get(i).setCheck(event.isSelectAll());
            }
            // selectAll tracks the header icon so the next tap on it flips from this state.
            selectAll = event.isSelectAll();
            projectAdapter.setList(allData);
        }

    }

    /**
     * Replaced with a new adapter on every "project" event.
     */
    private BaseQuickAdapter<ProjectBean, BaseViewHolder> projectAdapter;

    private void initAdapter() {
        projectAdapter = new BaseQuickAdapter<ProjectBean, BaseViewHolder>(R.layout.list_item_business) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, ProjectBean item) {
                // Each row shows a check icon for the item's state, the organization name and the
                // address.
                TextView location = baseViewHolder.itemView.findViewById(R.id.location);
                TextView title = baseViewHolder.itemView.findViewById(R.id.title);
                ImageView selectImg = baseViewHolder.itemView.findViewById(R.id.selectImg);
                selectImg.setBackgroundResource(item.isCheck() ? R.drawable.agreement : R.drawable.unseleced);
                title.setText(item.getOrganizationName());
                location.setText(item.getAddress());
                location.setVisibility(View.VISIBLE);

            }
        };
        projectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Flips only the tapped item and redraws only that row.
                projectAdapter.getItem(i).setCheck(!projectAdapter.getItem(i).isCheck());
                projectAdapter.notifyItemChanged(i);
                if (!projectAdapter.getItem(i).isCheck()) {
                    selectImg.setBackgroundResource(R.drawable.unselectall);
                }

                // The header becomes "select all" only when no item in the visible list is
                // unchecked; selectAll itself is left as it was.
                boolean hasUnchecked = false;
                for (ProjectBean item : projectAdapter.getData()) {
                    if (!item.isCheck()) {
                        hasUnchecked = true;
                        break;
                    }
                }
                // For example, with three rows, checking the last unchecked one switches the
                // header to selectall, and unchecking any row switches it back.
                if (hasUnchecked) {
                    selectImg.setBackgroundResource(R.drawable.unselectall);
                } else {
                    selectImg.setBackgroundResource(R.drawable.selectall);
                }


            }
        });
        businessRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        businessRecyclerView.setAdapter(projectAdapter);

    }

    @OnClick({R.id.search, R.id.selectImg, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Collects checked items from the adapter's current list. While a search filter is
                // active, checked items hidden by the filter are not sent.
                List<ProjectBean> selectedProjects = new ArrayList<>();
                for (ProjectBean item : projectAdapter.getData()) {
                    if (item.isCheck()) {
                        selectedProjects.add(item);
                    }
                }
                if (selectedProjects.size() > 0) {
                    // A non-sticky event is posted and the screen closes. With nothing checked, a
                    // toast is shown and the screen stays open.
                    EventBus.getDefault().post(new EventBusBean("setProject", selectedProjects));
                    finish();
                } else {
                    ToastUtil.toast(mAc, "请添加项目");
                }

                break;
            case R.id.search:
                // A search needs non-blank text; otherwise a toast is shown and the list is left
                // unchanged.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    ToastUtil.toast(this, "请输入项目名称");
                    return;
                }
                setSearchData();
                break;

            case R.id.selectImg:
                //全选
                selectAll = !selectAll;
                // selectAll is flipped from its own last value, not worked out from the items.
                // Only the rows the adapter currently holds are set, so after a search only the
                // matched projects change.
                for (int i = 0; i < projectAdapter.getItemCount(); i++) {
                    projectAdapter.getItem(i).setCheck(selectAll);
                }

                projectAdapter.notifyDataSetChanged();
                selectImg.setBackgroundResource(selectAll ? R.drawable.selectall : R.drawable.unselectall);

                break;
        }
    }

    private void showSubmitDialog(List<ProjectBean> selectedProjects) {
        View dialogView = LayoutInflater.from(this).inflate(
                R.layout.dialog_show, null);
        TextView phone, cancel, submit;
        TextView title;
        phone = dialogView.findViewById(R.id.phone);
        title = dialogView.findViewById(R.id.text);
        title.setText("提示");
        title.setVisibility(View.GONE);
        cancel = dialogView.findViewById(R.id.cancel);
        submit = dialogView.findViewById(R.id.submit);
        phone.setText("确定提交？");
        submit.setText("确定");
        cancel.setText("取消");
        DialogUtil.customViews(this, dialogView, 0.9);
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
                EventBus.getDefault().post(new EventBusBean("setProject", selectedProjects));
                finish();
            }
        });
    }

    //全选
    private boolean selectAll = false;

    /**
     * Matches are case-sensitive substrings of the organization name against the trimmed query.
     * For example, "Park" keeps "North Park" but drops "north park". Needs allData from a
     * "project" event.
     */
    public void setSearchData() {
        searchData.clear();
        for (ProjectBean item : allData) {
            if (item.getOrganizationName().contains(searchEdit.getText().toString().trim())) {
                searchData.add(item);
            }
        }
        projectAdapter.setList(searchData);

    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // Closes the screen without posting any event, so the caller receives no selection.
        finish();
    }
}

/*
 * Shows the supplier's service area as projects grouped under provinces. Each province row expands
 * to list its projects' organization names and addresses, and only one row is open at a time. The
 * cached project list from SPUtil is grouped on a background thread, and the result is handed to
 * the adapter on the UI thread. A "showProject" event can later replace the rows with an already
 * grouped province list. The forward action opens AreaActivity.
 */
package com.bradedex.houserepair.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.EventBusBean;
import com.bradedex.houserepair.bean.ProjectBean;
import com.bradedex.houserepair.bean.ProvinceBean;
import com.bradedex.houserepair.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的服务区域
public class MyServiceZoneActivity extends BaseActivity {
    @BindView(R.id.areaRecyclerView)
    RecyclerView areaRecyclerView;
    /**
     * Created in setAdapter, and written by both setProvince's UI-thread callback and
     * setProjectData.
     */
    private BaseQuickAdapter<ProvinceBean, BaseViewHolder> provinceAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_service_zone;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        AreaActivity.startActivity(this, true);
    }

    @Override
    protected void initView() {
        setTitle("服务区域");
        showBackwardViewIco(R.drawable.back);
        showForwardView("编辑", true);
        EventBus.getDefault().register(this);
        // The adapter must exist before setProvince starts, because the callback that setProvince
        // posts writes into provinceAdapter.
        setAdapter();
        setProvince(SPUtil.getUserBaseInfo().getHfSupplierServiceAreaPoList());
    }


    /**
     * Groups projects in two passes. The first pass collects distinct provinces by provinceId in
     * the order they first appear. The second pass gives each province every project with its id.
     * Example: P1 (province 10), P2 (province 20), P3 (province 10) yields province 10 with [P1,
     * P3] and province 20 with [P2].
     */
    public void setProvince(final List<ProjectBean> list) {
        // The grouping runs off the main thread, and only the final setList call is posted back
        // with runOnUiThread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                final List<ProvinceBean> provinceBeans = new ArrayList<>();
                // A null or empty list returns before anything is posted, so the rows already
                // shown stay as they are.
                if (list != null && list.size() > 0) {
                    for (ProjectBean projectBean : list) {
                        ProvinceBean provinceBean = new ProvinceBean();
                        // The first project always starts a province. Every later project is
                        // checked against the provinces collected so far.
                        if (provinceBeans.size() == 0) {
                            provinceBean.setName(projectBean.getProvinceName());
                            provinceBean.setId(projectBean.getProvinceId());
                            provinceBeans.add(provinceBean);
                        } else {
                            boolean isContains = false;
                            for (ProvinceBean province : provinceBeans) {
                                // Provinces match on provinceId through equals. A province's name
                                // comes from the first project seen with that id.
                                if (projectBean.getProvinceId().equals(province.getId())) {
                                    isContains = true;
                                    break;
                                }
                            }
                            if (!isContains) {
                                provinceBean.setName(projectBean.getProvinceName());
                                provinceBean.setId(projectBean.getProvinceId());
                                provinceBeans.add(provinceBean);
                            }
                        }
                    }
                } else {
                    return;
                }
                // The second pass rescans the full project list once per province, so the cost
                // grows with provinces times projects.
                for (int i = 0; i < provinceBeans.size(); i++) {
                    List<ProjectBean> projectBeans = new ArrayList<>();
                    for (ProjectBean projectBean : list) {
                        if (provinceBeans.get(i).getId().equals(projectBean.getProvinceId())) {
                            projectBeans.add(projectBean);
                        }
                    }
                    provinceBeans.get(i).setProjectBeanList(projectBeans);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        provinceAdapter.setList(provinceBeans);
                    }
                });
            }
        }).start();
    }

    private void setAdapter() {
        // Each bind builds a new child adapter from the province's project list, showing each
        // project's organization name and address.
        provinceAdapter = new BaseQuickAdapter<ProvinceBean, BaseViewHolder>(R.layout.list_item_show_province) {
            @Override
            protected void convert(BaseViewHolder helper, ProvinceBean item) {
                TextView textView = helper.itemView.findViewById(R.id.title);
                ImageView imageView = helper.itemView.findViewById(R.id.selectImg);
                RecyclerView recyclerView = helper.itemView.findViewById(R.id.recyclerView);
                RelativeLayout rlShow = helper.itemView.findViewById(R.id.rlShow);
                textView.setText(item.getName());
                BaseQuickAdapter<ProjectBean, BaseViewHolder> adapter = new BaseQuickAdapter<ProjectBean, BaseViewHolder>(R.layout.list_item_show_project) {
                    @Override
                    protected void convert(BaseViewHolder helper, ProjectBean item) {
                        TextView tvTitle = helper.itemView.findViewById(R.id.title);
                        TextView tvLocation = helper.itemView.findViewById(R.id.location);
                        tvTitle.setText(item.getOrganizationName());
                        tvLocation.setText(item.getAddress());
                    }
                };
                // isShow alone decides whether the row is open and its project list is visible.
                if (item.isShow()) {
                    imageView.setBackgroundResource(R.drawable.dakai);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setBackgroundResource(R.drawable.guanbi);
                    recyclerView.setVisibility(View.GONE);
                }
                adapter.setList(item.getProjectBeanList());
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);
            }
        };
        provinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                areaRecyclerView.scrollToPosition(position);
                // Uses the same accordion toggle as the tap handling in the business-category
                // screen. It saves the tapped row's state, closes every row, then inverts the
                // tapped row. A full refresh then redraws both affected rows.
                boolean isShow = provinceAdapter.getItem(position).isShow();
                for (int i = 0; i < provinceAdapter.getItemCount(); i++) {
                    provinceAdapter.getItem(i).setShow(false);
                }
                provinceAdapter.getItem(position).setShow(!isShow);
                provinceAdapter.notifyDataSetChanged();
            }
        });
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        areaRecyclerView.setAdapter(provinceAdapter);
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
    public void setProjectData(EventBusBean eventBusBean) {
        // Only "showProject" events are handled. Their payload is handed to the adapter as is,
        // without the grouping or empty check that setProvince applies.
        if ("showProject".equals(eventBusBean.getType())) {
            List<ProvinceBean> provinceBeans = (List<ProvinceBean>) eventBusBean.getData();
            provinceAdapter.setList(provinceBeans);
        }
    }
}

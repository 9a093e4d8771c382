/*
 * Shows the supplier's business categories as a two-level, expandable list in which each category
 * row holds a nested list of its child categories. Tapping a row opens it and closes all the
 * others. Rows first come from the cached user info in SPUtil. Later they are replaced by
 * EventBusBean events of type "line", delivered on the main thread. The activity registers with
 * EventBus in initView and unregisters in onDestroy, and the forward action opens
 * LineOfBusunessNewActivity.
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
import com.bradedex.houserepair.bean.LineOfBusinessBean;
import com.bradedex.houserepair.utils.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLineOfBusinessActivity extends BaseActivity {

    @BindView(R.id.typeDetailRecyclerView)
    RecyclerView typeDetailRecyclerView;
    /**
     * Holds the list currently shown, taken either from the cached user info or from the last
     * accepted "line" event.
     */
    private List<LineOfBusinessBean> lineOfBusinessBeans;
    private BaseQuickAdapter<LineOfBusinessBean, BaseViewHolder> titleAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_line_of_business;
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
        LineOfBusunessNewActivity.startActivity(this, true);
    }

    @Override
    protected void initView() {
        setTitle("业务范围");
        showBackwardViewIco(R.drawable.back);
        showForwardView("编辑", true);
        // Registration here pairs with unregistration in onDestroy, so events reach setData only
        // while the activity exists.
        EventBus.getDefault().register(this);
        typeDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // convert runs each time a row is bound. It builds a new child adapter from
        // item.getChildrenList(), so the nested list always reflects the item's data at bind time.
        titleAdapter = new BaseQuickAdapter<LineOfBusinessBean, BaseViewHolder>(R.layout.list_item_show_province) {
            @Override
            protected void convert(BaseViewHolder helper, LineOfBusinessBean item) {
                TextView tvTitle = helper.itemView.findViewById(R.id.title);
                ImageView ivSelect = helper.itemView.findViewById(R.id.selectImg);
                RecyclerView recyclerView = helper.itemView.findViewById(R.id.recyclerView);
                RelativeLayout rlShow = helper.itemView.findViewById(R.id.rlShow);

                tvTitle.setText(item.getCategoryName());
                BaseQuickAdapter<LineOfBusinessBean.ChildrenListBean, BaseViewHolder> childTypeAdapter = new BaseQuickAdapter<LineOfBusinessBean.ChildrenListBean, BaseViewHolder>(R.layout.list_item_show_project) {
                    @Override
                    protected void convert(BaseViewHolder helper, LineOfBusinessBean.ChildrenListBean item) {
                        TextView tvTitle = helper.itemView.findViewById(R.id.title);
                        TextView location = helper.itemView.findViewById(R.id.location);
                        tvTitle.setText(item.getCategoryName());
                    }
                };
                childTypeAdapter.setList(item.getChildrenList());

                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(childTypeAdapter);

                // isCheck alone decides whether the row is open: when true, it sets the dakai
                // background and shows the child list; otherwise, it sets guanbi and removes the
                // list from layout with GONE.
                if (item.isCheck()) {
                    ivSelect.setBackgroundResource(R.drawable.dakai);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    ivSelect.setBackgroundResource(R.drawable.guanbi);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        };
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                typeDetailRecyclerView.scrollToPosition(position);

                // Makes the list behave as an accordion: it saves the tapped row's state, clears
                // every row, then inverts the saved state on the tapped row. Example: if A is open
                // and B is tapped, A closes and B opens. Tapping B again leaves every row closed.
                boolean isShow = titleAdapter.getItem(position).isCheck();
                for (int i = 0; i < titleAdapter.getItemCount(); i++) {
                    titleAdapter.getItem(i).setCheck(false);
                }
                titleAdapter.getItem(position).setCheck(!isShow);
                // A full refresh is used because up to two rows change at once: the one that was
                // open and the tapped one.
                titleAdapter.notifyDataSetChanged();
            }
        });
        typeDetailRecyclerView.setAdapter(titleAdapter);

        // The cached list is used only when it is non-empty and its first entry has at least one
        // child. Otherwise the list stays empty until a "line" event arrives.
        if (SPUtil.getUserBaseInfo().getHfSupplierBusinessPoList() != null
                && SPUtil.getUserBaseInfo().getHfSupplierBusinessPoList().size() > 0
                && SPUtil.getUserBaseInfo().getHfSupplierBusinessPoList().get(0).getChildrenList() != null
                && SPUtil.getUserBaseInfo().getHfSupplierBusinessPoList().get(0).getChildrenList().size() > 0) {

            lineOfBusinessBeans = SPUtil.getUserBaseInfo().getHfSupplierBusinessPoList();
            titleAdapter.setList(lineOfBusinessBeans);
        }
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
        // Every EventBusBean goes to every registered subscriber, so events of other types are
        // dropped here.
        if (!"line".equals(eventBusBean.getType())) {
            return;
        }
        // The payload of a "line" event is taken to be a list of LineOfBusinessBean.
        lineOfBusinessBeans = (List<LineOfBusinessBean>) eventBusBean.getData();
        // A null or empty payload leaves the rows already shown unchanged.
        if (lineOfBusinessBeans != null && lineOfBusinessBeans.size() > 0) {
            titleAdapter.setList(lineOfBusinessBeans);
        }
    }
}

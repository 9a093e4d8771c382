/*
 * Lets the user pick business categories and their child items, then either hands the picks to
 * EventBus listeners or, in the isMy mode, confirms and uploads them. requestData fills
 * titleAdapter with categories. Tapping a category opens a dialog in which dataAdapter shows that
 * category's children, and records parentPosition and checkedAtOpen for later. The dialog and both
 * adapters act on the same child beans, so a check made in the dialog is already in place when the
 * category list redraws. On submit, onViewClicked filters the checked children into copied
 * categories and passes them to the EventBus post or to showSubmitDialog, which leads to
 * requestSubmit.
 */
package com.bradedex.houserepair.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.bradedex.houserepair.utils.DialogUtil;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen state lives in the fields below: selectAll drives the top-level select-all icon,
 * selectAllDetail drives the dialog's, and isMy chooses the submit path.
 */
public class LineOfBusunessNewActivity extends BaseActivity {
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
    private boolean selectAll;

    /**
     * Points at the select-all icon of the most recently built detail dialog; showDetailDialog
     * reassigns it each time and dataAdapter writes to it, so it stays null until a category has
     * been tapped.
     */
    ImageView dialogSelectImg;
    private boolean selectAllDetail;

    private BaseQuickAdapter<LineOfBusinessBean, BaseViewHolder> titleAdapter;

    private BaseQuickAdapter<LineOfBusinessBean.ChildrenListBean, BaseViewHolder> dataAdapter;
    private boolean isMy;

    /**
     * Launches this screen; isMy false sends the selection back over EventBus, true asks for
     * confirmation and uploads it.
     */
    public static void startActivity(Context context, boolean isMy) {
        Intent intent = new Intent(context, LineOfBusunessNewActivity.class);
        intent.putExtra("isMy", isMy);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_line_of_busuness_new;
    }

    @Override
    protected void initView() {
        showBackwardViewIco(R.drawable.back);
        setTitle("编辑业务范围");
        // A missing extra defaults to false, so a plain launch takes the EventBus path.
        isMy = getIntent().getBooleanExtra("isMy", false);
        // The adapters are created before the request so that onNext in requestData has a
        // titleAdapter to fill.
        initAdapter();
        requestData();
    }

    private void initAdapter() {
        // Child rows share the list_item_business layout with the parent rows. dialogSelectImg must
        // already point at the open dialog's select-all icon, because convert dereferences it on
        // every bind.
        dataAdapter = new BaseQuickAdapter<LineOfBusinessBean.ChildrenListBean, BaseViewHolder>(R.layout.list_item_business) {
            @Override
            protected void convert(BaseViewHolder helper, LineOfBusinessBean.ChildrenListBean item) {
                TextView title = helper.itemView.findViewById(R.id.title);
                ImageView selectImg = helper.itemView.findViewById(R.id.selectImg);
                title.setText(item.getCategoryName());
                // The local selectImg is the row's own icon and hides the activity field of the
                // same name.
                selectImg.setBackgroundResource(item.isCheck() ? R.drawable.agreement : R.drawable.unseleced);
                // The icon shows select-all only when every child is checked. The check runs once
                // per bound row, so each bind costs O(n). An empty child list leaves allChecked true.
                boolean allChecked = true;
                for (LineOfBusinessBean.ChildrenListBean child : dataAdapter.getData()) {
                    if (!child.isCheck()) {
                        allChecked = false;
                        dialogSelectImg.setBackgroundResource(R.drawable.unselectall);
                        break;
                    }
                }
                if (allChecked) {
                    dialogSelectImg.setBackgroundResource(R.drawable.selectall);

                }


            }
        };
        dataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Flips the tapped child; the loop below only clears flags and icons, and turning
                // the dialog icon back to select-all is left to convert on the notify that
                // follows.
                dataAdapter.getItem(position).setCheck(!dataAdapter.getItem(position).isCheck());
                for (LineOfBusinessBean.ChildrenListBean child : dataAdapter.getData()) {
                    if (!child.isCheck()) {
                        selectImg.setBackgroundResource(R.drawable.unselectall);
                        dialogSelectImg.setBackgroundResource(R.drawable.unselectall);
                        // parentPosition is set just after the dialog is built on the category
                        // click, and child taps can only come once the dialog is showing, so here
                        // it names the open category. Clearing the parent flag makes that row
                        // count children instead of showing the select-all label.
                        titleAdapter.getItem(parentPosition).setCheck(false);
                        break;
                    }
                }
                // Redraws both lists: the dialog rows with their icon, and the category rows
                // behind the dialog with their counts.
                dataAdapter.notifyDataSetChanged();
                titleAdapter.notifyDataSetChanged();
            }
        });
        businessRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleAdapter = new BaseQuickAdapter<LineOfBusinessBean, BaseViewHolder>(R.layout.list_item_business) {
            @Override
            protected void convert(BaseViewHolder helper, LineOfBusinessBean item) {
                TextView title = helper.itemView.findViewById(R.id.title);
                TextView number = helper.itemView.findViewById(R.id.number);
                ImageView selectImg = helper.itemView.findViewById(R.id.selectImg);

                // A set parent flag wins over the child count; only the top select-all sets it,
                // while it is cleared by a child tap or by that button.
                if (item.isCheck()) {
                    number.setText("全选");
                } else {
                    // Example: 5 children with 2 checked shows the "已选择2项" label, all 5 checked
                    // shows the select-all label, and none checked or no child list shows nothing.
                    if (item.getChildrenList() != null) {
                        int count = 0;
                        for (LineOfBusinessBean.ChildrenListBean child : item.getChildrenList()) {
                            if (child.isCheck()) {
                                count++;
                            }
                        }
                        if (count > 0) {
                            if (count == item.getChildrenList().size()) {
                                number.setText("全选");
                            } else {
                                number.setText("已选择" + count + "项");
                            }
                        } else {
                            number.setText("");
                        }
                    }else {
                        number.setText("");
                    }
                }
                title.setText(item.getCategoryName());
                // The submit button is enabled once any child in any category is checked
                int count = 0;
                // count carries across categories, so after the last pass the button state matches
                // the total over all categories; with no categories the loop never runs and the
                // button keeps its current state.
                for (LineOfBusinessBean category : titleAdapter.getData()) {
                    if (category.getChildrenList() != null) {
                        for (LineOfBusinessBean.ChildrenListBean children : category.getChildrenList()) {
                            if (children.isCheck()) {
                                count ++;
                            }
                        }
                    }
                    if (count > 0) {
                        submit.setClickable(true);
                        submit.setBackgroundResource(R.drawable.circular_red_4);
                        submit.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        submit.setClickable(false);
                        submit.setBackgroundResource(R.drawable.circular_gray_submit_4);
                        submit.setTextColor(getResources().getColor(R.color.color_B8BABC));
                    }
                }

            }
        };
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Builds and shows the dialog first; parentPosition is then set on the same click.
                showDetailDialog(titleAdapter.getItem(position));
                parentPosition = position;
            }
        });
        businessRecyclerView.setAdapter(titleAdapter);

    }

    /**
     * Builds the child-selection dialog for one category. It also replaces the activity field
     * dialogSelectImg, which the dataAdapter callbacks write to. The dialog's local submit and
     * clearingHint shadow the bound fields of the same names.
     */
    private void showDetailDialog(LineOfBusinessBean item) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select_area, null);
        this.dialogSelectImg = dialogView.findViewById(R.id.selectImg);
        // This RecyclerView, like the dialog's submit and clearingHint, belongs to the dialog
        // layout and is not the activity's bound view with the same id.
        RecyclerView businessRecyclerView = dialogView.findViewById(R.id.businessRecyclerView);
        TextView cancel = dialogView.findViewById(R.id.cancel);
        TextView clearingHint = dialogView.findViewById(R.id.clearingHint);
        TextView submit = dialogView.findViewById(R.id.submit);
        businessRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The initial icon reflects only the parent flag, not the children's current state. The
        // first bind of dataAdapter then corrects it, and the select-all tap reads the children.
        selectAllDetail = item.isCheck();
        dialogSelectImg.setBackgroundResource(item.isCheck() ? R.drawable.selectall : R.drawable.unselectall);
        // The dialog lists this category's own child beans, so checks made there land on the
        // category directly.
        dataAdapter.setList(item.getChildrenList());
        // The children checked at opening, which cancel puts back.
        checkedAtOpen = new ArrayList<>();
        for (LineOfBusinessBean.ChildrenListBean child : dataAdapter.getData()) {
            if (child.isCheck()) {
                checkedAtOpen.add(child);
            }
        }
        clearingHint.setText(item.getCategoryName());
        // dataAdapter is reused for every dialog; once its rows bind in this new RecyclerView,
        // dialogSelectImg is brought in line with the children.
        businessRecyclerView.setAdapter(dataAdapter);
        // One MyClick type serves all three views and tells them apart by view id; each instance
        // holds the dialog icon captured at this point.
        submit.setOnClickListener(new MyClick(dialogSelectImg));
        dialogSelectImg.setOnClickListener(new MyClick(dialogSelectImg));
        cancel.setOnClickListener(new MyClick(dialogSelectImg));
        DialogUtil.customViews(this, dialogView, 0.9);
    }

    /**
     * Click handler for the detail dialog's submit, select-all icon and cancel; its imageView is
     * the icon of the dialog it was created for.
     */
    class MyClick implements View.OnClickListener{

        ImageView imageView;

        public MyClick(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.submit:
                    // Keeping the changes needs no copying, because the checks already sit on the
                    // child beans; only the category rows must redraw to show the new counts.
                    DialogUtil.dismissDialog();
                    titleAdapter.notifyDataSetChanged();
                    break;
                case R.id.selectImg:
                    // Checks every child unless all are checked already, in which case it clears
                    // them.
                    selectAllDetail = false;
                    // Example: 3 children with 2 checked makes selectAllDetail true and checks all
                    // 3; with all 3 checked it stays false and clears them. An empty list also
                    // leaves it false.
                    for (LineOfBusinessBean.ChildrenListBean child : dataAdapter.getData()) {
                        if (!child.isCheck()) {
                            selectAllDetail = true;
                            break;
                        }
                    }

                    for (int i = 0; i < dataAdapter.getData().size(); i++) {
                        dataAdapter.getItem(i).setCheck(selectAllDetail);
                        dataAdapter.notifyDataSetChanged();
                    }
                    // The icon is also set directly here, although the bind triggered by the
                    // notify above recomputes it from the children.
                    imageView.setBackgroundResource(selectAllDetail ? R.drawable.selectall : R.drawable.unselectall);
                    break;
                case R.id.cancel:
                    // Cancel undoes the changes made since the dialog opened: each child gets
                    // back the check it had then.
                    for (int i = 0; i < dataAdapter.getData().size(); i++) {
                        // Example: if A and B were checked at opening and the user then checked C
                        // and cleared A, cancel leaves A and B checked and C cleared. Membership
                        // uses the list's contains, so it matches on the child bean's equals.
                        dataAdapter.getItem(i).setCheck(checkedAtOpen.contains(dataAdapter.getItem(i)));
                        dataAdapter.notifyDataSetChanged();
                    }
                    // Redraws the category rows so that their counts match the restored children.
                    titleAdapter.notifyDataSetChanged();
                    DialogUtil.dismissDialog();
                    break;
            }
        }
    }

    /**
     * Index in titleAdapter of the category whose dialog is open; the category click writes it and
     * child taps read it.
     */
    private int parentPosition;

    /**
     * Snapshot taken in showDetailDialog that holds the checked child beans themselves; only
     * cancel reads it.
     */
    private List<LineOfBusinessBean.ChildrenListBean> checkedAtOpen;

    private void requestData() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        // Loading is shown before the request and dismissed on both success and error. An error
        // is shown as a toast.
        compositeDisposable.add(HttpApi.getLineOfBusiness(new MySubscriber<>(new SubscriberOnNextListener<List<LineOfBusinessBean>>() {
            @Override
            public void onNext(List<LineOfBusinessBean> response) {
                // The response replaces titleAdapter's data, and the binds that follow also set
                // the submit button's state.
                titleAdapter.setList(response);
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onError(String code, String msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(LineOfBusunessNewActivity.this, msg);
            }
        }, this)));
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    /**
     * Handles the top select-all icon and the submit button, which the generated binding class
     * wires to this method.
     */
    @OnClick({R.id.selectImg, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectImg:
                // The flag flips on every tap whatever the rows show, so the first tap checks
                // every category and child and the next clears them all. A child tap in the dialog
                // changes this icon but not this flag.
                selectAll = !selectAll;
                selectImg.setBackgroundResource(selectAll ? R.drawable.selectall : R.drawable.unselectall);
                for (int i = 0; i < titleAdapter.getItemCount(); i++) {
                    // Sets the parent flags as well, which makes every category row show the
                    // select-all label.
                    titleAdapter.getItem(i).setCheck(selectAll);
                    if (titleAdapter.getItem(i).getChildrenList() != null) {
                        for (int j = 0; j < titleAdapter.getItem(i).getChildrenList().size(); j++) {
                            titleAdapter.getItem(i).getChildrenList().get(j).setCheck(selectAll);
                        }
                    }
                }
                titleAdapter.notifyDataSetChanged();
                break;
            case R.id.submit:
                // Submit keeps only categories that have at least one checked child. It replaces
                // each kept category's children with just the checked ones and clears its parent
                // flag. This is done on copies, so the screen's own data stays whole if the
                // submit is cancelled or fails. For example, a category with 5 children of which
                // 2 are checked is sent with just those 2.
                List<LineOfBusinessBean> data = new ArrayList<>();
                for (int i = 0; i < titleAdapter.getData().size(); i++) {
                    // The Gson JSON round trip yields a new category bean, so changing its flag
                    // and child list leaves the adapter's bean as it was; the children added to
                    // list below are the adapter's own beans.
                    LineOfBusinessBean lineOfBusinessBean = new Gson().fromJson(new Gson().toJson(titleAdapter.getData().get(i)), LineOfBusinessBean.class);
                    lineOfBusinessBean.setCheck(false);
                    List<LineOfBusinessBean.ChildrenListBean> list = new ArrayList<>();
                    boolean check = false;
                    if (titleAdapter.getData().get(i).getChildrenList() != null) {
                        for (LineOfBusinessBean.ChildrenListBean item : titleAdapter.getData().get(i).getChildrenList()) {
                            if (item.isCheck()) {
                                list.add(item);
                                check = true;
                            }
                        }
                    }
                    if (check) {
                        lineOfBusinessBean.setChildrenList(list);
                        data.add(lineOfBusinessBean);
                    }
                }
                // When nothing is checked anywhere, the list is empty, so only a toast appears and
                // the screen stays open.
                if (data.size() > 0) {
                    if (isMy) {
                        showSubmitDialog(data);
                    }else {
                        // Posts the filtered copies under the "line" tag, the same tag used after
                        // a successful upload, then closes the screen.
                        EventBus.getDefault().post(new EventBusBean("line", data));
                        finish();
                    }
                } else {
                    ToastUtil.toast(this, "请先选择业务范围");
                }

                break;
        }
    }

    /**
     * Confirmation step for the isMy path; the title text is hidden, and only the confirm button
     * goes on to requestSubmit.
     */
    private void showSubmitDialog(List<LineOfBusinessBean> data) {
        View dialogView = LayoutInflater.from(LineOfBusunessNewActivity.this).inflate(R.layout.dialog_show, null);
        TextView phone = dialogView.findViewById(R.id.phone);
        TextView cancel = dialogView.findViewById(R.id.cancel);
        TextView submit = dialogView.findViewById(R.id.submit);
        TextView text = dialogView.findViewById(R.id.text);
        text.setText("提示");
        text.setVisibility(View.GONE);
        phone.setText("确定提交？");
        submit.setText("确定");
        cancel.setText("取消");
        DialogUtil.customViews(LineOfBusunessNewActivity.this, dialogView, 0.9);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation closes before the request starts, so it is gone while the
                // loading dialog shows.
                DialogUtil.dismissDialog();
                requestSubmit(data);
            }
        });
    }

    /**
     * Flattens the chosen categories into one request row per checked child and uploads them; the
     * loading dialog stays until a response arrives.
     */
    private void requestSubmit(List<LineOfBusinessBean> lineOfBusinessBeans) {
        LoadingDialogUtil.showLoadingProgressDialog(LineOfBusunessNewActivity.this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each row pairs a child's own ids, name and level with the supplier id from the
                // cached user info and the parent category's name. Example: two categories with 2
                // and 3 checked children give 5 rows.
                List<HttpLineOfBusinessBean> list = new ArrayList<>();
                for (LineOfBusinessBean lineOfBusinessBean : lineOfBusinessBeans) {
                    for (LineOfBusinessBean.ChildrenListBean childrenListBean : lineOfBusinessBean.getChildrenList()) {
                        list.add(new HttpLineOfBusinessBean(childrenListBean.getParentId(), SPUtil.getUserBaseInfo().getHfSupplierPo().getSupplierId(), childrenListBean.getCategoryName(), childrenListBean.getLevel(), lineOfBusinessBean.getCategoryName(), childrenListBean.getCategoryId()));
                    }
                }
                // The list is built off the main thread, then the subscription is made back on the
                // UI thread, where compositeDisposable and the callbacks are used.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        compositeDisposable.add(HttpApi.submitLineOfBusiness(new MySubscriber<>(new SubscriberOnNextListener() {
                            @Override
                            public void onNext(Object response) {
                                // On success the cached user info gets the submitted categories
                                // and is saved back under "userBaseInfo", the same categories are
                                // posted under "line", and the screen closes.
                                LoadingDialogUtil.cancelProgressDialog();
                                ToastUtil.toast(LineOfBusunessNewActivity.this, "上传成功");
                                UserRegisterInfoBean userBaseInfo = SPUtil.getUserBaseInfo();
                                userBaseInfo.setHfSupplierBusinessPoList(lineOfBusinessBeans);
                                SPUtil.putObject("userBaseInfo", userBaseInfo);
                                EventBus.getDefault().post(new EventBusBean("line", lineOfBusinessBeans));
                                finish();
                            }

                            @Override
                            public void onError(String code, String msg) {
                                // On failure the screen stays open with the selection unchanged
                                // and the server message is shown.
                                LoadingDialogUtil.cancelProgressDialog();
                                ToastUtil.toast(LineOfBusunessNewActivity.this, msg);
                            }
                        }, LineOfBusunessNewActivity.this), list));
                    }
                });
            }
        }).start();

    }


}

/*
 * Shows a supplier's service areas as an expandable list of provinces, each holding its projects,
 * beside a bundled web map page, and lets the user submit them. Saved project records are grouped
 * by province on a worker thread, then put in the adapter on the UI thread. The same adapter is
 * refilled when an EventBus "showProject" event arrives. Each time the list is replaced it is
 * pushed to the page as JSON through sendAreas, and the page gets it again when it finishes
 * loading. The next button asks for confirmation, then either uploads the flattened projects, when
 * an event supplied them, or moves the host activity on a step.
 */
package com.bradedex.houserepair.ui.fragment;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.bradedex.houserepair.base.BaseFragment;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.Area;
import com.bradedex.houserepair.bean.EventBusBean;
import com.bradedex.houserepair.bean.ProjectBean;
import com.bradedex.houserepair.bean.ProvinceBean;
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

public class ServiceZoneFragment extends BaseFragment {

    @BindView(R.id.map)
    WebView map;
    @BindView(R.id.areaRecyclerView)
    RecyclerView areaRecyclerView;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.scanCode)
    ImageView scanCode;

    /**
     * Holds the provinces; its data feeds sendAreas, the next-button check and requestSubmit.
     */
    private BaseQuickAdapter<ProvinceBean, BaseViewHolder> provinceAdapter;
    /**
     * Set true only when a showProject event fills the list; the submit dialog then uploads
     * instead of going straight to step 4.
     */
    boolean isEdit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_service_zone;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so setProjectData can receive events in
        // between.
        EventBus.getDefault().register(this);
        // The adapter must exist before setProvince's UI-thread callback calls setList on it.
        setAdapter();
        LoadingDialogUtil.cancelProgressDialog();

        // Starts from the service areas saved with the user info, which is dereferenced directly
        // here.
        setProvince(SPUtil.getUserBaseInfo().getHfSupplierServiceAreaPoList());

        setWebView();
    }

    /**
     * Groups project records by province id on a background thread, then shows the result. With
     * province ids [p1, p2, p1], the first pass yields provinces p1 and p2 in first-seen order,
     * each named after the first project seen for it, and the second pass gives p1 two projects
     * and p2 one. A null or empty list does nothing: the adapter keeps its data and the next
     * button keeps its look.
     */
    public void setProvince(List<ProjectBean> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ProvinceBean> provinceBeans = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (ProjectBean projectBean : list) {
                        ProvinceBean provinceBean = new ProvinceBean();
                        // has records whether this project's province id is already listed; a new
                        // ProvinceBean is built for every project but added only when it is not.
                        boolean has = false;
                        if (provinceBeans.size() == 0) {
                            provinceBean.setName(projectBean.getProvinceName());
                            provinceBean.setId(projectBean.getProvinceId());
                            provinceBeans.add(provinceBean);
                        } else {
                            has = false;
                            for (ProvinceBean listedProvinceBean : provinceBeans) {
                                // getProvinceId is called on the project itself, so each project
                                // needs a province id.
                                if (projectBean.getProvinceId().equals(listedProvinceBean.getId())) {
                                    has = true;
                                    break;
                                }
                            }
                            if (!has) {
                                provinceBean.setName(projectBean.getProvinceName());
                                provinceBean.setId(projectBean.getProvinceId());
                                provinceBeans.add(provinceBean);
                            }
                        }
                    }


                    // Second pass: each province collects every project with its id, keeping input
                    // order, at a cost of provinces times projects comparisons.
                    for (int i = 0; i < provinceBeans.size(); i++) {
                        List<ProjectBean> projectBeans = new ArrayList<>();
                        for (ProjectBean projectBean : list) {
                            if (provinceBeans.get(i).getId().equals(projectBean.getProvinceId())) {
                                projectBeans.add(projectBean);
                            }
                        }
                        provinceBeans.get(i).setProjectBeanList(projectBeans);
                    }

                    // The adapter and views may only be changed on the UI thread, so the result is
                    // handed back through the holding activity.
                    getHoldingActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogUtil.cancelProgressDialog();
                            provinceAdapter.setList(provinceBeans);
                            sendAreas();
                            // The red next image marks that there is at least one province to
                            // submit; an empty list leaves the image as it was.
                            if (provinceAdapter.getItemCount() > 0) {
                                next.setBackgroundResource(R.drawable.nextred);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void setAdapter() {
        // Each province row builds its own nested project adapter on every bind, so a rebind after
        // notifyDataSetChanged recreates it from the bean's project list.
        provinceAdapter = new BaseQuickAdapter<ProvinceBean, BaseViewHolder>(R.layout.list_item_show_province) {
            @Override
            protected void convert(BaseViewHolder helper, ProvinceBean item) {
                TextView title = helper.itemView.findViewById(R.id.title);
                ImageView selectImg = helper.itemView.findViewById(R.id.selectImg);
                RecyclerView recyclerView = helper.itemView.findViewById(R.id.recyclerView);
                RelativeLayout rlShow = helper.itemView.findViewById(R.id.rlShow);
                title.setText(item.getName());

                BaseQuickAdapter<ProjectBean, BaseViewHolder> projectAdapter = new BaseQuickAdapter<ProjectBean, BaseViewHolder>(R.layout.list_item_show_project) {
                    @Override
                    protected void convert(BaseViewHolder helper, ProjectBean item) {
                        TextView title = helper.itemView.findViewById(R.id.title);
                        TextView location = helper.itemView.findViewById(R.id.location);
                        title.setText(item.getOrganizationName());
                        location.setText(item.getAddress());
                    }
                };
                // The bean's show flag alone decides whether the nested list is open, so the open
                // state survives rebinding.
                if (item.isShow()) {
                    selectImg.setBackgroundResource(R.drawable.dakai);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    selectImg.setBackgroundResource(R.drawable.guanbi);
                    recyclerView.setVisibility(View.GONE);
                }

                projectAdapter.setList(item.getProjectBeanList());
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(projectAdapter);
            }
        };

        // Accordion behavior: all rows are closed, then the clicked row gets the opposite of its
        // previous state. Clicking the open row leaves every row closed; clicking a closed row
        // opens it and closes the rest.
        provinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                areaRecyclerView.scrollToPosition(position);
                // Read before the reset loop, which would overwrite it.
                boolean isShow = provinceAdapter.getItem(position).isShow();
                for (int i = 0; i < provinceAdapter.getItemCount(); i++) {
                    provinceAdapter.getItem(i).setShow(false);
                }
                provinceAdapter.getItem(position).setShow(!isShow);
                provinceAdapter.notifyDataSetChanged();
            }

        });
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        areaRecyclerView.setAdapter(provinceAdapter);
    }

    private void setWebView() {
        // JavaScript must be on for sendAreas' javascript: URLs to call getData in the page.
        map.getSettings().setJavaScriptEnabled(true);
        map.getSettings().setSupportZoom(true);
        map.getSettings().setUseWideViewPort(true);
        map.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        map.getSettings().setLoadWithOverviewMode(true);
        WebSettings webSettings = map.getSettings();

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能

        // Myclient's onPageFinished resends the areas, covering data that arrived before the page
        // was ready.
        map.setWebViewClient(new Myclient());
        map.setWebChromeClient(new WebClient());

        map.getSettings().setDefaultTextEncodingName("gb2312");
        map.getSettings().setJavaScriptEnabled(true);

        // Loads index.html from the app's assets folder.
        map.loadUrl("file:////android_asset/index.html");
    }

    private class WebClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Keeps navigation inside this WebView and pushes the areas after each page load.
     */
    class Myclient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL is loaded into this same WebView once; returning true stops the WebView
            // from loading it a second time.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished load, so a page loaded later still receives the current
            // list.
            sendAreas();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Passes each province name with its project count to the page's getData function as JSON.
     * Example: [{A,2},{B,1}]. Runs when the page finishes and again whenever the list changes.
     */
    private void sendAreas() {
        // Every province needs a non-null project list, since size() is taken on it; an empty
        // adapter sends an empty JSON array.
        List<Area> listArea = new ArrayList<>();
        for (ProvinceBean provinceBean : provinceAdapter.getData()) {
            listArea.add(new Area(provinceBean.getName(), provinceBean.getProjectBeanList().size()));
        }
        // Gson turns the list into a JSON array literal that becomes the argument of the call.
        map.loadUrl("javascript:getData(" + new Gson().toJson(listArea) + ")");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setProjectData(EventBusBean bean) {
        if ("showProject".equals(bean.getType())) {
            isEdit = true;
            List<ProvinceBean> provinceBeans = (List<ProvinceBean>) bean.getData();
            provinceAdapter.setList(provinceBeans);
            sendAreas();
            if (provinceAdapter.getItemCount() > 0) {
                next.setBackgroundResource(R.drawable.nextred);
            }
        }
    }

    @OnClick({R.id.next, R.id.scanCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Submitting needs at least one province; otherwise a toast asks for one.
                if (provinceAdapter.getItemCount() > 0) {
                    showSubmitDialog();
                } else {
                    ToastUtil.toast(getContext(), "请添加服务区域");
                }
                break;
            // The cast requires the holding activity to be EditInformationActivity, which performs
            // the scan.
            case R.id.scanCode:
                ((EditInformationActivity) getHoldingActivity()).scan();
                break;
        }
    }

    /**
     * Builds a confirm dialog from dialog_show with its title hidden; cancel only closes it, while
     * submit closes it and then either uploads (isEdit) or asks the host for step 4 without
     * uploading.
     */
    private void showSubmitDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show, null);
        TextView phone = view.findViewById(R.id.phone);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);
        TextView title = view.findViewById(R.id.text);
        title.setText("提示");
        title.setVisibility(View.GONE);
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
                if (isEdit) {
                    requestSubmit();
                } else {
                    ((EditInformationActivity) getHoldingActivity()).goStep(4);
                }
            }
        });
    }

    /**
     * Flattens every province's projects into one list in display order, stamping each with the
     * stored supplier id, then uploads it. The loading dialog stays up until the request succeeds
     * or fails. The ProjectBean objects are the ones the adapter holds, so they are changed in
     * place.
     */
    private void requestSubmit() {
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ProjectBean> list = new ArrayList<>();
                for (int i = 0; i < provinceAdapter.getData().size(); i++) {
                    for (int j = 0; j < provinceAdapter.getData().get(i).getProjectBeanList().size(); j++) {
                        provinceAdapter.getData().get(i).getProjectBeanList().get(j).setSupplierId(SPUtil.getUserBaseInfo().getHfSupplierPo().getSupplierId() + "");
                        list.add(provinceAdapter.getData().get(i).getProjectBeanList().get(j));
                    }
                }

                // The request is started on the UI thread and its subscription is added to
                // compositeDisposable.
                getHoldingActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        compositeDisposable.add(HttpApi.submitArea(new MySubscriber<Object>(new SubscriberOnNextListener() {
                            // On success the host moves to step 4 and the saved user info takes
                            // the flattened list, so a later setProvince reads the submitted
                            // areas.
                            @Override
                            public void onNext(Object object) {
                                LoadingDialogUtil.cancelProgressDialog();
                                ToastUtil.toast(getContext(), "上传成功");
                                LoadingDialogUtil.showLoadingStatusDialog(getHoldingActivity(), "上传成功", 1);
                                ((EditInformationActivity) getHoldingActivity()).goStep(4);

                                //更新本地保存的用户信息
                                UserRegisterInfoBean userRegisterInfoBean = SPUtil.getUserBaseInfo();
                                // Replaces the stored area list and writes the whole user object
                                // back under the userBaseInfo key.
                                userRegisterInfoBean.setHfSupplierServiceAreaPoList(list);
                                SPUtil.putObject("userBaseInfo", userRegisterInfoBean);
                            }

                            // On failure only the loading dialog closes and the server message is
                            // shown; the list stays for another try.
                            @Override
                            public void onError(String code, String msg) {
                                LoadingDialogUtil.cancelProgressDialog();
                                ToastUtil.toast(getContext(), msg);
                            }
                        }, getContext()), list));
                    }
                });
            }
        }).start();
    }
}

/*
 * Shows a three-page intro in a ViewPager over a transparent status bar. The first-run flag
 * "Unfirst" is written as soon as the screen is built, so the guide counts as seen even if the
 * user leaves early. Each page is a layout inflated into a list that GuideAdapter displays. Only
 * the last page has an enter image, and tapping it opens LoginActivity and closes the guide.
 */
package com.bradedex.houserepair.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.adapter.GuideAdapter;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {


    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Filled by initData; the adapter receives this list and pages through it in insertion order.
     */
    private List<RelativeLayout> views;
    private GuideAdapter adapter;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        StatusBarUtils.makeStatusBarTransparent(GuideActivity.this);
        init();
        SPUtil.putBoolean("Unfirst", true);

    }

    private void init() {
        //实例化视图集合
        views = new ArrayList<>();
        // initData replaces views with its own filled list, so it must run before the adapter is
        // created or the adapter would get an empty list.
        initData();

        adapter = new GuideAdapter(views);

        vpContent.setAdapter(adapter);

        // The activity registers as page listener, but all three callbacks are empty, so page
        // changes trigger nothing.
        vpContent.setOnPageChangeListener(this);
    }

    private void initData() {
        views = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(this);

        RelativeLayout vp1 = (RelativeLayout) inflater.inflate(R.layout.fragment_guide, null);
        views.add(vp1);

        RelativeLayout vp2 = (RelativeLayout) inflater.inflate(R.layout.fragment_guide1, null);
        views.add(vp2);

        RelativeLayout vp3 = (RelativeLayout) inflater.inflate(R.layout.fragment_guide2, null);
        // Only the third page's enter image is wired to onClick, so it is the only way out of the
        // guide apart from leaving the screen.
        ImageView enter = vp3.findViewById(R.id.enter);
        enter.setOnClickListener(this);
        views.add(vp3);

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Every click reaching this handler comes from the enter image, so it does not check which
     * view was tapped; finish keeps the guide out of the back stack.
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(GuideActivity.this,LoginActivity.class));
        finish();
    }
}

/*
 * Screen for editing the service area; it only sets its title and back icon, closes when the back
 * icon is pressed, and uses no presenter.
 */
package com.bradedex.houserepair.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;

public class SelectAreaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("编辑服务区域");
        showBackwardViewIco(R.drawable.back);
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_area;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}

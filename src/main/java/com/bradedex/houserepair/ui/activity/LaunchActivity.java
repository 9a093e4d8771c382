/*
 * Splash screen that starts a background service, plays a launch animation on the image, and opens
 * the next screen when the animation ends. It goes to login or to the guide depending on the
 * stored boolean "Unfirst", which defaults to false, so with no stored value the guide is shown.
 */
package com.bradedex.houserepair.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.Service.DeskService;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.utils.MyLog;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.StatusBarUtils;

public class LaunchActivity extends BaseActivity {


    @BindView(R.id.img)
    ImageView img;

    private Animation.AnimationListener listener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // True sends the user to login; a missing or false value goes to the guide. Both
            // branches finish this activity, so Back does not return to the splash.
            boolean guideShown = SPUtil.getBoolean("Unfirst", false);
            MyLog.i("是否登录"+guideShown);
            if (guideShown) {
                Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(LaunchActivity.this, GuideActivity.class);
                startActivity(intent);
                finish();
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // From Android O the platform provides startForegroundService, which obliges the started
        // service to call startForeground shortly after; older versions only have startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(this, DeskService.class);
            startForegroundService(intent);
        } else {
            Intent intent = new Intent(this, DeskService.class);
            startService(intent);
        }
        StatusBarUtils.makeStatusBarTransparent(this);

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.launchanimation);
        img.startAnimation(anim);
        // The listener is attached right after startAnimation; it still gets onAnimationEnd
        // because the animation runs on later frames, not inside that call.
        anim.setAnimationListener(listener);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launch;
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

}

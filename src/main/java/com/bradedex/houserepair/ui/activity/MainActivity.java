/*
 * Hosts the app's main screen: four fragments swap in one FrameLayout as the bottom RadioGroup
 * changes. initView picks the first fragment from the "step" intent extra, and only after that
 * attaches the tab listener, then registers a push alias for the stored user. Every tab change is
 * refused with a toast while the stored user's supplier id is 0. The fragment fields cache
 * instances across switches; changeMineFragment and changeWorkFragment overwrite the mine and
 * workbench instances with fresh ones. Pressing back twice within two seconds closes the app and
 * stops DeskService.
 */
package com.bradedex.houserepair.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.Service.DeskService;
import com.bradedex.houserepair.application.MyApplication;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.ui.fragment.IndexFragment;
import com.bradedex.houserepair.ui.fragment.MessageFragment;
import com.bradedex.houserepair.ui.fragment.MineFragment;
import com.bradedex.houserepair.ui.fragment.WorkBenchFragment;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.StatusBarUtils;
import com.bradedex.houserepair.utils.ToastUtil;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.activity_main_fragment)
    FrameLayout activityMainFragment;
    @BindView(R.id.activity_main_radio_button_index)
    RadioButton activityMainRadioButtonIndex;
    @BindView(R.id.activity_main_radio_button_order)
    RadioButton activity_main_radio_button_order;
    @BindView(R.id.activity_main_radio_button_mine)
    RadioButton activityMainRadioButtonMine;
    @BindView(R.id.activity_main_radio_button_message)  RadioButton activity_main_radio_button_message;
    @BindView(R.id.activity_main_btn)
    RadioGroup activityMainBtn;
    /**
     * Re-fetched and reassigned on every switch; each transaction is committed at most once and
     * never reused.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Created on first use and then reused, so returning to a tab shows the same instance and not
     * a new one.
     */
    private IndexFragment indexFragment;
    private MineFragment mineFragment;
    private MessageFragment messageFragment;
    private WorkBenchFragment workBenchFragment;
    private int step;//1代表首页，其他代表个人中心
    /**
     * Time of the last back press that showed the exit toast; starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    private static MainActivity mainActivity;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
    }

    @Override
    protected void initView() {

        // Falls back to 1 when the extra is absent, so a plain launch opens the index fragment.
        step = getIntent().getIntExtra("step", 1);
        if (step == 1) {
            setDefaultFragment();
        } else {
            changeMineFragment();
        }
        // Attached after the initial fragment is shown, so the check() call made while showing it
        // does not also run onCheckedChanged and its supplier check.
        activityMainBtn.setOnCheckedChangeListener(this);

        // Registers the push alias with sequence 1001 and the stored user's getMdString value on
        // every initView, which runs again each time this activity is created.
        JPushInterface.setAlias(getApplicationContext(),1001,SPUtil.getUserInfo().getMdString());

    }

    public static void startActivity(Context context, int step) {
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context such as a
        // service or the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("step", step);
        context.startActivity(intent);
    }

    /**
     * Finishes the last created MainActivity (login expired).
     */
    public static void exit() {
        if (mainActivity != null) mainActivity.finish();
    }

    /**
     * 设置默认的Fragment 首页
     */
    private void setDefaultFragment() {
        if (indexFragment == null) {
            indexFragment = new IndexFragment();
            // The fragment gets a copy of this activity's launch extras, including "step".
            indexFragment.setArguments(getIntent().getExtras());
        }
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.activity_main_fragment, indexFragment);
        // commitAllowingStateLoss avoids the exception a plain commit throws after state is saved;
        // the change may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        // Keeps the RadioGroup in step with the shown fragment; from initView this runs before the
        // listener exists and so triggers no second replace.
        activityMainBtn.check(R.id.activity_main_radio_button_index);

    }

    /**
     * 设置个人中心
     */
    public void changeMineFragment() {
        // If the tab listener is already attached, this check runs onCheckedChanged, which commits
        // its own replace before the one below; the later commit decides what is shown.
        activityMainBtn.check(R.id.activity_main_radio_button_mine);
        StatusBarUtils.setStatusBar(this, getResources().getColor(R.color.baseTitleBarColor));
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // The result overwrites the cached mineFragment, so a later tap on the mine tab reuses
        // this instance.
        mineFragment = MineFragment.newInstance();
        transaction.replace(R.id.activity_main_fragment, mineFragment);
        transaction.commitAllowingStateLoss();

    }

    /**
     * 设置工作台
     */
    public void changeWorkFragment() {
        activityMainBtn.check(R.id.activity_main_radio_button_order);
        StatusBarUtils.setStatusBar(this, getResources().getColor(R.color.baseTitleBarColor));
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Always a fresh instance without arguments, which replaces the cached one reused by the
        // tab listener.
        workBenchFragment = new WorkBenchFragment();
        transaction.replace(R.id.activity_main_fragment, workBenchFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // No transaction is opened on this path, so the current fragment stays in place although
        // the RadioGroup shows the newly tapped button.
        if(SPUtil.getUserInfo().getSupplierId()==0){
            ToastUtil.toast(this,"请等待后台审核账号后才可使用");
            return;
        }
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        switch (checkedId) {
            case R.id.activity_main_radio_button_index:
                // onCheckedChanged also fires for the button that loses its check; the isChecked
                // test makes that call return without committing, which drops the open
                // transaction.
                if (activityMainRadioButtonIndex.isChecked() && SPUtil.getUserInfo().getSupplierId()!=0) {
                    if (indexFragment == null) {
                        indexFragment = new IndexFragment();
                        indexFragment.setArguments(getIntent().getExtras());
                    }
                    transaction.replace(R.id.activity_main_fragment, indexFragment);
                } else {
                    return;
                }
                break;
            case R.id.activity_main_radio_button_message:
                if (activity_main_radio_button_message.isChecked() && SPUtil.getUserInfo().getSupplierId()!=0) {
                    if (messageFragment == null) {
                        messageFragment = new MessageFragment();
                        messageFragment.setArguments(getIntent().getExtras());
                    }
                    transaction.replace(R.id.activity_main_fragment, messageFragment);
                } else {
                    return;
                }
                break;
            case R.id.activity_main_radio_button_mine:
                // Unlike the other tabs this case tests only the checked state; the supplier check
                // at the top of the method already applies to it.
                if (activityMainRadioButtonMine.isChecked()) {
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        mineFragment.setArguments(getIntent().getExtras());
                    }
                    transaction.replace(R.id.activity_main_fragment, mineFragment);
                } else {
                    return;
                }
                break;
            case R.id.activity_main_radio_button_order:
                if (activity_main_radio_button_order.isChecked() && SPUtil.getUserInfo().getSupplierId()!=0) {
                    if(workBenchFragment==null){
                       workBenchFragment = new WorkBenchFragment();
                       workBenchFragment.setArguments(getIntent().getExtras());
                    }
                    transaction.replace(R.id.activity_main_fragment, workBenchFragment);
                } else {
                    return;
                }

                break;
            // An id not listed here falls through to commit an empty transaction, which changes
            // nothing on screen.
            default:
                break;
        }
        transaction.commitAllowingStateLoss();



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断是否按下了back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t shows the toast and stores t; a second press at t+1500 ms
            // exits, while one at t+2500 ms shows the toast again and stores the new time.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtil.toast(this, "再次点击退出APP");
                mExitTime = System.currentTimeMillis();
            } else {
                // Calls the application's exitActivity, closes this activity and stops
                // DeskService.
                MyApplication.getInstance().exitActivity();
                finish();
                stopService(new Intent(this, DeskService.class));
            }
            // The back key is consumed in both branches, so the default back handling never runs
            // here.
            return true;
        }
        // Every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }

}

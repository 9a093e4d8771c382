/*
 * Shows a ZXing QR scanner and returns a scanned `qrcodeId` to the calling activity. The decode
 * delegate is installed from onCreate, onStart opens the camera preview and scan frame, onResume
 * starts recognition, and onStop and onDestroy release them. A result is accepted only when it
 * parses as JSON into ScanCodeBean with ischeck "supplier" and a non-empty qrcodeId. Any other
 * result shows a toast and restarts recognition.
 */
package com.bradedex.houserepair.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.ScanCodeBean;
import com.bradedex.houserepair.utils.MediaPlayerUtil;
import com.bradedex.houserepair.utils.MyLog;
import com.bradedex.houserepair.utils.ToastUtil;

public class ScanActivity extends BaseActivity {

    @BindView(R.id.zxingview)
    ZXingView zxingview;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scan;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScan(true);
    }

    @Override
    protected void initView() {

    }

    /**
     * true installs the delegate and starts recognition. false only stops recognition and leaves
     * the camera preview running.
     */
    public void setScan(boolean isScan) {
        if (isScan) {
            scan();
        } else {
            zxingview.stopSpot(); // 停止识别
            MyLog.i("关闭");
        }
    }

    /**
     * Each call sets a new delegate on the view, replacing any earlier one.
     */
    private void scan() {
        MyLog.i("开始扫描");
        zxingview.changeToScanQRCodeStyle();
        zxingview.startSpot(); // 开始识别
        zxingview.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                MyLog.i("result:" + result);
                vibrateAndSound();
                // Example: {"ischeck":"supplier","qrcodeId":"42"} returns 42 to the caller.
                // {"ischeck":"user","qrcodeId":"42"} or an empty qrcodeId gives the toast.
                if (!TextUtils.isEmpty(result)) {
                    ScanCodeBean scanCodeBean = null;
                    try {
                        scanCodeBean = new Gson().fromJson(result, ScanCodeBean.class);
                    } catch (JsonSyntaxException e) {
                        MyLog.i("result3:" + result);
                        ToastUtil.toast(mAc, "未扫描到有效参数");
                        zxingview.startSpot();
                        return;
                    }

                    // Gson returns null for the JSON text "null", so the null check is needed as
                    // well.
                    if (scanCodeBean == null || !"supplier".equals(scanCodeBean.getIscheck()) || TextUtils.isEmpty(scanCodeBean.getQrcodeId())) {
                        MyLog.i("result1:" + result);
                        ToastUtil.toast(mAc, "未扫描到有效参数");
                        zxingview.startSpot();
                        return;
                    }
                    vibrateAndSound();
                    zxingview.stopSpot(); // 停止识别
                    // The caller reads the id from the "qrcodeId" extra with RESULT_OK.
                    Intent scanData = new Intent();
                    scanData.putExtra("qrcodeId", scanCodeBean.getQrcodeId());
                    setResult(RESULT_OK, scanData);

                    finish();
                } else {
                    MyLog.i("result3:" + result);
                    ToastUtil.toast(mAc, "未扫描到有效参数");
                    zxingview.startSpot();
                }

            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {

            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                Toast.makeText(mAc, "打开相机错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recognition is started separately, in onResume and by scan.
        zxingview.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        zxingview.showScanRect();
    }

    @Override
    public void onResume() {
        super.onResume();
        zxingview.startSpot();
    }

    @Override
    public void onStop() {
        // Called before super.onStop so the camera is released while the view is still bound.
        zxingview.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    public void onDestroy() {
        zxingview.onDestroy();
        super.onDestroy();
    }

    private void vibrateAndSound() {
        // Vibrates for 200 ms and plays the raw beep sound through MediaPlayerUtil.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        MediaPlayerUtil.playSound(this, R.raw.beep);
    }

}

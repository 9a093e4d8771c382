// Stand-in for the QR-scanner library's QRCodeView (cn.bingoogolapple.qrcode.core), which no
// reachable registry serves. Written from ScanActivity's calls and Delegate overrides. This machine
// has no camera: the view keeps the camera/spot state the app drives, and frames are handed in by
// the subclass's frame method (see ZXingView.decodeFrame) instead of coming from a camera preview.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    /** Receives scan results and camera events. */
    public interface Delegate {
        /** A frame decoded to this text. Recognition has stopped; call startSpot() to go on. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    private boolean cameraStarted;
    private boolean spotting;
    private boolean scanRectShown;
    private final Paint rectPaint = new Paint();

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(Color.GREEN);
        rectPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Starts the (absent) camera preview; recognition waits for startSpot(). */
    public void startCamera() {
        cameraStarted = true;
    }

    /** Stops the preview, recognition with it, and hides the scan frame. */
    public void stopCamera() {
        stopSpot();
        cameraStarted = false;
        scanRectShown = false;
        invalidate();
    }

    /** Starts recognising frames; starts the preview first if needed. */
    public void startSpot() {
        if (!cameraStarted) {
            startCamera();
        }
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void showScanRect() {
        scanRectShown = true;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    protected boolean isSpotting() {
        return spotting;
    }

    /**
     * Hands a decoded text to the delegate. Recognition stops first, as after every result; the
     * delegate is called on the main thread.
     */
    protected void deliverResult(final String result) {
        spotting = false;
        Runnable call = () -> {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(result);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            new Handler(Looper.getMainLooper()).post(call);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scanRectShown) {
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, rectPaint);
        }
    }
}

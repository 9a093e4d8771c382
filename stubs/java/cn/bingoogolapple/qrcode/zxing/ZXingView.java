// Stand-in for the QR-scanner library's ZXingView (cn.bingoogolapple.qrcode.zxing), which no
// reachable registry serves. Written from ScanActivity's calls. There is no camera here: a frame is
// handed to decodeFrame(Bitmap), which decodes it with the served com.google.zxing:core while
// recognition is started and reports the text to the Delegate.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    private final MultiFormatReader reader = new MultiFormatReader();

    public ZXingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHints(false);
    }

    /** Recognises QR codes only from now on. */
    public void changeToScanQRCodeStyle() {
        setHints(true);
    }

    private void setHints(boolean qrOnly) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (qrOnly) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        reader.setHints(hints);
    }

    /**
     * Takes one camera frame. While recognition is started, decodes it; when a code is found,
     * recognition stops and the Delegate's onScanQRCodeSuccess gets the text (on the main thread).
     * A frame without a readable code is dropped and recognition goes on, as with a camera stream.
     *
     * @return the decoded text, or null when recognition is stopped or nothing was decoded
     */
    public String decodeFrame(Bitmap frame) {
        if (frame == null || !isSpotting()) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        String text;
        try {
            Result result = reader.decodeWithState(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            text = result.getText();
        } catch (ReaderException notFound) {
            return null;
        } finally {
            reader.reset();
        }
        deliverResult(text);
        return text;
    }
}

/*
 * Clips the image's drawing to a rectangle with rounded corners whose radii come from init().
 * Until init() turns rounding on, onDraw draws exactly as ImageView does.
 */
package com.bradedex.houserepair.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：clips the chosen corners to a radius set with init(); without init it is a plain image.
 */
public class RoundImageView extends ImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Holds four x/y radius pairs in the order Path.addRoundRect reads them: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];
    private boolean round;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param radius      圆角半径 (dp)
     * @param leftTop     左上角
     * @param rightTop    右上角
     * @param rightBottom 右下角
     * @param leftBottom  左下角
     */
    public void init(int radius, boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        float r = radius * getResources().getDisplayMetrics().density;
        setCorner(0, leftTop ? r : 0);
        setCorner(1, rightTop ? r : 0);
        setCorner(2, rightBottom ? r : 0);
        setCorner(3, leftBottom ? r : 0);
        // Stays false when the radius is zero or no corner is chosen, so onDraw then skips the
        // clip path. For example, init(8, ...) at density 2 gives 16px corners.
        round = r > 0 && (leftTop || rightTop || rightBottom || leftBottom);
        invalidate();
    }

    private void setCorner(int corner, float r) {
        // Each corner is circular, so its x and y radii get the same value; corner 2, for example,
        // writes indices 4 and 5.
        radii[corner * 2] = r;
        radii[corner * 2 + 1] = r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!round) {
            super.onDraw(canvas);
            return;
        }
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // Saving, then restoring to that count, undoes the clip so it does not affect anything
        // drawn after the image.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

/*
 * Draws a ring inside the largest square centred in the padded area: a full background circle and,
 * over it, an arc whose sweep is proportional to the stored percentage. setProcess clamps the
 * value and requests a redraw. onDraw recomputes the geometry from the current size on every pass,
 * so no size-change callback is needed.
 */
package com.bradedex.houserepair.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：a grey ring with a red arc from the top, clockwise, for the percentage set.
 */
public class CircularProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float process;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts a 6dp stroke to pixels, for example 18px at density 3. Both paints share this
        // width, so the arc covers the ring exactly.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#EBEEF2"));
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeWidth(stroke);
        // Round caps make each end of the arc extend half a stroke past its computed angle.
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setColor(Color.parseColor("#E6183B"));
    }

    /**
     * 设置进度 0-100; values outside are clamped, NaN counts as 0.
     */
    public void setProcess(float percent) {
        // NaN fails both comparisons, so it must be tested on its own. Otherwise it would pass
        // through both branches and be stored.
        if (Float.isNaN(percent) || percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }
        process = percent;
        invalidate();
    }

    /**
     * 当前进度 0-100
     */
    public float getProcess() {
        return process;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Skips drawing when padding leaves no room, before any rectangle is built.
        if (size <= 0) {
            return;
        }
        // Centres the square along the longer side. For example, width 300, height 200 and no
        // padding give size 200, left 50 and top 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Insetting by half the stroke keeps the whole stroke inside the square instead of
        // clipping its outer half.
        rect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        if (process > 0) {
            // A start angle of -90 is twelve o'clock. For example, 25% sweeps 90 degrees clockwise
            // to three o'clock.
            canvas.drawArc(rect, -90, 360 * process / 100, false, progPaint);
        }
    }
}

// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts), which no reachable
// registry serves. The app only binds two BarChart views from its layout and calls nothing on
// them, so this is a plain View.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarChart extends View {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

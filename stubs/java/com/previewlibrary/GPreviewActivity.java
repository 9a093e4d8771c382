// Stand-in for the image-preview library's GPreviewActivity (com.previewlibrary), which no
// reachable registry serves. Written from the app's subclass (ImageLookActivity overrides onCreate
// and onKeyDown) and from GPreviewBuilder's extras: an androidx FragmentActivity that shows the
// current image with Glide in an ImageView made in code, with a "current/total" indicator.
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;

/**
 * The library's own preview lets the user swipe through every image; this stub shows only the
 * image at the index and never reads the single-fling extra.
 */
public class GPreviewActivity extends FragmentActivity {

    private ArrayList<IThumbViewInfo> images;
    private int index;
    private ImageView imageView;
    private TextView indicator;

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getParcelableArrayListExtra(GPreviewBuilder.EXTRA_DATA);
        if (images == null) {
            images = new ArrayList<>();
        }
        index = getIntent().getIntExtra(GPreviewBuilder.EXTRA_INDEX, 0);
        boolean dots = GPreviewBuilder.IndicatorType.Dot.name()
                .equals(getIntent().getStringExtra(GPreviewBuilder.EXTRA_TYPE));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap on the image closes the preview.
        imageView.setOnClickListener(v -> finish());
        root.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        root.addView(indicator, lp);
        setContentView(root);

        if (images.isEmpty()) {
            indicator.setText("");
            return;
        }
        index = Math.max(0, Math.min(index, images.size() - 1));
        indicator.setText(dots ? dots(index, images.size()) : (index + 1) + "/" + images.size());
        if (images.size() < 2) {
            indicator.setVisibility(TextView.GONE);
        }
        Glide.with(this).load(images.get(index).getUrl()).into(imageView);
    }

    private static String dots(int current, int total) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < total; i++) {
            sb.append(i == current ? '\u25CF' : '\u25CB');
        }
        return sb.toString();
    }
}

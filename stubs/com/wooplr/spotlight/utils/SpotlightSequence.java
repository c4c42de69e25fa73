// Stand-in for the spotlight intro library: shows queued tips one after another over the screen,
// each usage id only once.
package com.wooplr.spotlight.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.wooplr.spotlight.SpotlightConfig;

import java.util.ArrayList;
import java.util.List;

public class SpotlightSequence {
    Activity activity;
    SharedPreferences preferences;
    List<View> targets = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    List<String> subTitles = new ArrayList<>();
    List<String> usageIds = new ArrayList<>();

    private SpotlightSequence(Activity activity) {
        this.activity = activity;
        preferences = activity.getSharedPreferences("spotlight", Context.MODE_PRIVATE);
    }

    /**
     * The config argument is ignored here, whereas the library applies the given settings to every
     * spotlight it shows.
     */
    public static SpotlightSequence getInstance(Activity activity, SpotlightConfig config) {
        return new SpotlightSequence(activity);
    }

    public SpotlightSequence addSpotlight(View target, String title, String subTitle, String usageId) {
        targets.add(target);
        titles.add(title);
        subTitles.add(subTitle);
        usageIds.add(usageId);
        return this;
    }

    public void startSequence() {
        showNext();
    }

    // Takes queued spotlights until one has not been shown yet, remembers it and puts it on screen.
    private void showNext() {
        while (!targets.isEmpty()) {
            final View target = targets.remove(0);
            final String title = titles.remove(0);
            final String subTitle = subTitles.remove(0);
            String usageId = usageIds.remove(0);
            if (preferences.getBoolean(usageId, false)) {
                continue;
            }
            preferences.edit().putBoolean(usageId, true).apply();
            show(target, title, subTitle);
            return;
        }
    }

    /**
     * Draws a still overlay with a rectangular outline in one frame, whereas the library animates
     * its spotlight and text onto the screen.
     */
    private void show(final View target, final String title, final String subTitle) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final float density = activity.getResources().getDisplayMetrics().density;
        final View overlay = new View(activity) {
            Paint dim = new Paint();
            Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
            Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Paint subTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                dim.setColor(0xB0000000);
                outline.setColor(0xFFFFC107);
                outline.setStyle(Paint.Style.STROKE);
                outline.setStrokeWidth(2 * density);
                titlePaint.setColor(Color.WHITE);
                titlePaint.setTextSize(22 * density);
                titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
                subTitlePaint.setColor(Color.WHITE);
                subTitlePaint.setTextSize(16 * density);

                // The target's rectangle in this overlay's coordinates, with a small margin.
                int[] own = new int[2];
                int[] loc = new int[2];
                getLocationInWindow(own);
                target.getLocationInWindow(loc);
                int pad = (int) (6 * density);
                Rect r = new Rect(loc[0] - own[0] - pad, loc[1] - own[1] - pad,
                        loc[0] - own[0] + target.getWidth() + pad, loc[1] - own[1] + target.getHeight() + pad);

                // Dim all around the target, then outline it.
                int w = getWidth();
                int h = getHeight();
                canvas.drawRect(0, 0, w, r.top, dim);
                canvas.drawRect(0, r.bottom, w, h, dim);
                canvas.drawRect(0, r.top, r.left, r.bottom, dim);
                canvas.drawRect(r.right, r.top, w, r.bottom, dim);
                canvas.drawRect(r, outline);

                // Text goes below the target, or above it when there is no room below.
                float margin = 16 * density;
                float textHeight = titlePaint.getTextSize() + subTitlePaint.getTextSize() + 3 * margin;
                float y = r.bottom + margin + titlePaint.getTextSize();
                if (r.bottom + textHeight > h) {
                    y = r.top - margin - subTitlePaint.getTextSize() - margin;
                }
                canvas.drawText(title, margin, y, titlePaint);
                canvas.drawText(subTitle, margin, y + margin + subTitlePaint.getTextSize(), subTitlePaint);
            }
        };
        // A tap anywhere removes this spotlight and shows the next one.
        overlay.setClickable(true);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(overlay);
                showNext();
            }
        });
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}

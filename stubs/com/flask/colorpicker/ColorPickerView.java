// Stand-in for the colour picker library's wheel: rings of round swatches, hue around the wheel
// and saturation outwards (white in the middle, full colour on the outer ring). A tap picks one.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    WHEEL_TYPE wheelType;
    int density;
    OnColorSelectedListener listener;
    int selectedColor = Color.WHITE;
    float[] xs, ys, radii;
    int[] colors;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context, WHEEL_TYPE wheelType, int density) {
        super(context);
        this.wheelType = wheelType;
        this.density = Math.max(2, density);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        selectPaint.setColor(Color.BLACK);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    // As wide as offered and as high as wide (within what the parent allows).
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = width;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, size);
    }

    // Ring 0 is one swatch in the middle; ring i holds about 2 pi i swatches, hue 0 (red) at the
    // right going clockwise. FLOWER swatches grow towards the rim, CIRCLE ones are all the same.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float step = Math.min(w, h) / 2f / (density + 0.5f);
        int count = 0;
        for (int i = 0; i < density; i++) {
            count += Math.max(1, (int) Math.round(2 * Math.PI * i));
        }
        xs = new float[count];
        ys = new float[count];
        radii = new float[count];
        colors = new int[count];
        int k = 0;
        for (int i = 0; i < density; i++) {
            int n = Math.max(1, (int) Math.round(2 * Math.PI * i));
            float size = wheelType == WHEEL_TYPE.FLOWER ? 0.25f + 0.25f * i / (density - 1) : 0.45f;
            for (int j = 0; j < n; j++) {
                double angle = 2 * Math.PI * j / n;
                xs[k] = w / 2f + (float) (i * step * Math.cos(angle));
                ys[k] = h / 2f + (float) (i * step * Math.sin(angle));
                radii[k] = step * size;
                colors[k] = Color.HSVToColor(new float[]{360f * j / n, i / (density - 1f), 1f});
                k++;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors == null) {
            return;
        }
        for (int k = 0; k < colors.length; k++) {
            paint.setColor(colors[k]);
            canvas.drawCircle(xs[k], ys[k], radii[k], paint);
            if (colors[k] == selectedColor) {
                canvas.drawCircle(xs[k], ys[k], radii[k], selectPaint);
            }
        }
    }

    // A touch picks the nearest swatch, if it is close enough.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (colors == null || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
            return true;
        }
        int nearest = -1;
        float best = 0;
        for (int k = 0; k < colors.length; k++) {
            float dx = event.getX() - xs[k];
            float dy = event.getY() - ys[k];
            float d = dx * dx + dy * dy;
            if (nearest == -1 || d < best) {
                nearest = k;
                best = d;
            }
        }
        float reach = Math.min(getWidth(), getHeight()) / 2f / (density + 0.5f);
        if (best <= reach * reach && colors[nearest] != selectedColor) {
            selectedColor = colors[nearest];
            invalidate();
            if (listener != null) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}

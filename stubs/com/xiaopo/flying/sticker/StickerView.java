// Stand-in for the sticker library's view: a frame that draws stickers over its children and
// lets the user drag them and use the icons of the current one.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    List<Sticker> stickers = new ArrayList<>();
    List<BitmapStickerIcon> icons = new ArrayList<>();
    Sticker currentSticker;
    BitmapStickerIcon currentIcon;
    boolean locked;
    boolean dragging;
    float downX, downY;
    Matrix downMatrix = new Matrix();
    Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float iconRadius;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 14 * density;
        borderPaint.setColor(0xFF777777);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        iconPaint.setColor(0xFF555555);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    // Locked: no border, no icons, and touches go to the children only.
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    // Places the sticker in the middle of the view, scaled down to half the view if it is bigger.
    public StickerView addSticker(Sticker sticker) {
        float scale = 1f;
        if (getWidth() > 0 && getHeight() > 0) {
            scale = Math.min(1f, Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight()));
        }
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || currentSticker == null) {
            return;
        }
        float[] c = currentSticker.getCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            float x = c[icon.gravity * 2];
            float y = c[icon.gravity * 2 + 1];
            canvas.drawCircle(x, y, iconRadius, iconPaint);
            int r = (int) (iconRadius * 0.7f);
            icon.drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
            icon.drawable.draw(canvas);
        }
    }

    // The icon of the current sticker under (x, y), or null.
    BitmapStickerIcon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        float[] c = currentSticker.getCorners();
        for (BitmapStickerIcon icon : icons) {
            float dx = x - c[icon.gravity * 2];
            float dy = y - c[icon.gravity * 2 + 1];
            if (dx * dx + dy * dy <= iconRadius * iconRadius) {
                return icon;
            }
        }
        return null;
    }

    // The topmost sticker under (x, y), or null.
    Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (locked || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null) {
            return true;
        }
        // A touch elsewhere goes to the children and leaves no sticker selected.
        if (currentSticker != null) {
            currentSticker = null;
            invalidate();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        // Only single-pointer events are handled, so there is no two-finger pinch zoom or
        // rotation, which the library's view supports.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentIcon = findIcon(event.getX(), event.getY());
                if (currentIcon == null) {
                    Sticker sticker = findSticker(event.getX(), event.getY());
                    if (sticker == null) {
                        return false;
                    }
                    currentSticker = sticker;
                    dragging = true;
                }
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(currentSticker.matrix);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    if (currentIcon.iconEvent != null) {
                        currentIcon.iconEvent.onActionMove(this, event);
                    }
                } else if (dragging && currentSticker != null) {
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                }
                currentIcon = null;
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentIcon = null;
                dragging = false;
                return true;
        }
        return true;
    }

    void removeCurrentSticker() {
        if (currentSticker != null) {
            stickers.remove(currentSticker);
            currentSticker = null;
            invalidate();
        }
    }

    void flipCurrentSticker() {
        if (currentSticker != null) {
            currentSticker.flipped = !currentSticker.flipped;
            invalidate();
        }
    }

    // Scales the current sticker about its centre by how far the touch is from the centre now,
    // compared with where it went down.
    void zoomCurrentSticker(MotionEvent event) {
        // Only scales here, whereas the library's zoom icon also rotates the sticker to follow the
        // touch.
        if (currentSticker == null) {
            return;
        }
        float[] centre = {currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f};
        downMatrix.mapPoints(centre);
        float downDistance = (float) Math.hypot(downX - centre[0], downY - centre[1]);
        float distance = (float) Math.hypot(event.getX() - centre[0], event.getY() - centre[1]);
        if (downDistance == 0 || distance == 0) {
            return;
        }
        float scale = distance / downDistance;
        currentSticker.matrix.set(downMatrix);
        currentSticker.matrix.postScale(scale, scale, centre[0], centre[1]);
        invalidate();
    }
}

// Stand-in for the sticker library's text sticker: one line of text. The editors only declare it.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;

public class TextSticker extends Sticker {
    String text;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextSticker(String text) {
        this.text = text;
        paint.setTextSize(48);
    }

    @Override
    public int getWidth() {
        return (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public int getHeight() {
        return (int) Math.ceil(paint.descent() - paint.ascent());
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawText(text, 0, -paint.ascent(), paint);
    }
}

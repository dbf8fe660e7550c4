/*
 * Draws its text range as a chip: a filled rounded rectangle sized to the text plus left and right
 * padding, with the text redrawn on top in its own colour and, if set, its own size. getSize
 * reserves that width plus marginEnd, while draw leaves marginEnd out, so the margin stays as a
 * gap after the chip. The setters return this for chaining, and a text size of zero keeps the
 * paint's current size.
 */
package com.dalvatro.yujian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundRectBackgroundColorSpan extends ReplacementSpan {

    private final String TAG = getClass().getSimpleName();

    private Context context;
    private int backgroundColor;
    private int textColor;
    private float radius;
    private float textSize;
    private float paddingLeft;
    private float paddingRight;
    private float marginEnd;

    public RoundRectBackgroundColorSpan(Context context, int backgroundColor,int textColor, float radius) {
        this.context = context;
        this.radius = radius;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public RoundRectBackgroundColorSpan setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public RoundRectBackgroundColorSpan setPaddingRight(float paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }

    public RoundRectBackgroundColorSpan setMarginEnd(float marginEnd) {
        this.marginEnd = marginEnd;
        return this;
    }

    public RoundRectBackgroundColorSpan setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float origin_textSize = paint.getTextSize();
        if (textSize!=0)
            paint.setTextSize(textSize);
        // E.g. text measuring 40px with paddings of 6 and 6 and a margin of 4 reserves 56px; the
        // original size is restored afterwards so the caller's paint keeps its size.
        int textWidth = (int) (paint.measureText(text, start, end) + (paddingLeft + paddingRight + marginEnd));
        paint.setTextSize(origin_textSize);
        return textWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        float origin_height = fontMetrics.bottom - fontMetrics.top;
        float origin_baseline = origin_height / 2f - fontMetrics.bottom;

        paint.setColor(backgroundColor);
        if (textSize!=0)
            paint.setTextSize(textSize);
        fontMetrics = paint.getFontMetricsInt();
        float height = fontMetrics.bottom - fontMetrics.top;
        float baseline = height / 2f - fontMetrics.bottom;
        // Half the height lost to the smaller size insets the rectangle top and bottom, e.g. 40
        // against 30 gives 5 on each side.
        float lineExtraHeight = (origin_height - height) / 2f;

        float w = (int) paint.measureText(text, start, end) + paddingLeft + paddingRight;
        RectF rectF = new RectF(x, top + lineExtraHeight, w + x, bottom - lineExtraHeight);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setColor(textColor);
        // Shifts the baseline by the change in the centre offset so the resized text stays
        // vertically centred in the chip.
        canvas.drawText(text, start, end, x + paddingLeft, y - ((origin_baseline - baseline)), paint);
    }
}

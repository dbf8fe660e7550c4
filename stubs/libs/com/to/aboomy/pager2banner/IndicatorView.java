// Stand-in for pager2banner (not served here), written from this app's calls.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of page marks for a {@link Banner}: one per page, the current one in the selector colour.
 * A mark is 2 x radius high and ratio times that wide, with rounded ends (ratio 1 gives a dot).
 * The style number is kept, but every style is drawn this one way.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private float radius;
    private float ratio = 1f;
    private float selectedRadius;
    private float selectedRatio = 1f;
    private int style;
    private int color = 0x88FFFFFF;
    private int selectorColor = 0xFFFFFFFF;

    private int count;
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = dp(3.5f);
        selectedRadius = radius;
    }

    /** Width of an unselected mark over its height. */
    public IndicatorView setIndicatorRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
        return this;
    }

    /** Half the height of an unselected mark, in dp. */
    public IndicatorView setIndicatorRadius(float radiusDp) {
        this.radius = dp(radiusDp);
        requestLayout();
        return this;
    }

    /** Width of the selected mark over its height. */
    public IndicatorView setIndicatorSelectedRatio(float ratio) {
        this.selectedRatio = ratio;
        requestLayout();
        return this;
    }

    /** Half the height of the selected mark, in dp. */
    public IndicatorView setIndicatorSelectedRadius(float radiusDp) {
        this.selectedRadius = dp(radiusDp);
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        this.style = style;
        invalidate();
        return this;
    }

    /** Colour of the unselected marks. */
    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        invalidate();
        return this;
    }

    /** Colour of the selected mark. */
    public IndicatorView setIndicatorSelectorColor(int color) {
        this.selectorColor = color;
        invalidate();
        return this;
    }

    void setCount(int count) {
        this.count = count;
        if (current >= count) {
            current = 0;
        }
        requestLayout();
        invalidate();
    }

    void setCurrent(int position) {
        this.current = position;
        invalidate();
    }

    private float markWidth(boolean selected) {
        return selected ? 2 * selectedRadius * selectedRatio : 2 * radius * ratio;
    }

    private float gap() {
        return 2 * radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        if (count > 0) {
            width = markWidth(true) + (count - 1) * (markWidth(false) + gap());
        }
        float height = 2 * Math.max(radius, selectedRadius);
        int w = (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(height) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + Math.max(radius, selectedRadius);
        float x = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            boolean selected = i == current;
            float r = selected ? selectedRadius : radius;
            float w = markWidth(selected);
            rect.set(x, centerY - r, x + w, centerY + r);
            paint.setColor(selected ? selectorColor : color);
            canvas.drawRoundRect(rect, r, r, paint);
            x += w + gap();
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}

/*
 * Draws a filled, anti-aliased circle whose colour and radius come from the PointView XML
 * attributes. The view sizes itself to exactly the circle's diameter and repaints when setColor
 * changes the colour.
 */
package com.dalvatro.yujian.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalvatro.yujian.R;

/**
 * 圆点
 */
public class PointView extends View {

    private int color;
    private Paint paint;
    private float radius;

    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.PointView);
        // Defaults are red_text and point_radius.
        color = array.getColor(R.styleable.PointView_pvColor, ContextCompat.getColor(getContext(), R.color.red_text));
        radius = array.getDimension(R.styleable.PointView_pvRadius, getResources().getDimension(R.dimen.point_radius));
        // Recycled once both values are read, since the typed array is not used again.
        array.recycle();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centred at (radius, radius), so the circle fills the measured square from its top-left
        // corner.
        canvas.drawCircle(radius, radius, radius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored: both sides are the diameter truncated to int, e.g. a 4.5px
        // radius gives 9 by 9.
        setMeasuredDimension((int) (radius * 2), (int) (radius * 2));
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        // invalidate schedules onDraw so the new colour appears.
        invalidate();
    }
}

/*
 * Draws an indeterminate spinner whose angles come from the system clock on each frame, so it
 * keeps no animation state; each draw schedules the next frame while the view is shown.
 */
package com.obnetra.xbb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate loading spinner: an arc that turns and grows/shrinks while the view is shown.
 */
public class CircularProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xff5177fe);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 40dp square unless the parent fixes the size.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the oval, so shrinking the diameter by one stroke width keeps
        // it inside the padded box: 80px across with a 6px stroke gives a 74px oval starting 3px
        // in.
        float d = Math.min(w, h) - 2 * half;
        float left = getPaddingLeft() + (w - d) / 2;
        float top = getPaddingTop() + (h - d) / 2;
        oval.set(left, top, left + d, top + d);
        long t = SystemClock.uptimeMillis();
        // At 0.36 degrees per millisecond, the start angle turns once a second.
        float start = (t % 1000) * 0.36f;
        // The absolute sine rises and falls over 3 seconds, so the arc grows from 30 to 270
        // degrees and back.
        float sweep = 30 + 240 * (float) Math.abs(Math.sin((t % 3000) * Math.PI / 3000));
        canvas.drawArc(oval, start, sweep, false, paint);
        // Once the view is no longer shown, no further frames are scheduled.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}

/*
 * Text view whose drawing is rotated about its center by a whole number of degrees read from the
 * XML attribute rotate.
 */
package com.obnetra.xbb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obnetra.xbb.R;

public class RotateTextView extends TextView {

    private int rotate = 45;

    public RotateTextView(Context context) {
        super(context);
        init(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
        // This always overwrites the 45 initializer, so when the attribute is absent the text is
        // not rotated.
        rotate = typedArray.getInteger(R.styleable.RotateTextView_rotate, 0);
        typedArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Rotation happens before super.onDraw, so the whole text is drawn on the rotated canvas.
        canvas.rotate(rotate, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        super.onDraw(canvas);
    }
}

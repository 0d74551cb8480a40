// Stand-in for the Allen SuperTextView library (not served by any registry): a row with a left and a
// right TextView, built in code. Layout XML may set the texts with the attributes sLeftTextString and
// sRightTextString (read by name; the app declares them, since this class has no resources).
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {

    private final TextView leftView;
    private final TextView rightView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        leftView = addText(ALIGN_PARENT_LEFT, Color.parseColor("#333333"));
        rightView = addText(ALIGN_PARENT_RIGHT, Color.parseColor("#666666"));
        // Only these two attributes are read; any other SuperTextView attribute in the layout,
        // which the library applies, is ignored here.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("sLeftTextString".equals(name)) {
                    leftView.setText(attrText(attrs, i));
                } else if ("sRightTextString".equals(name)) {
                    rightView.setText(attrText(attrs, i));
                }
            }
        }
    }

    private TextView addText(int rule, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(color);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(CENTER_VERTICAL);
        params.leftMargin = params.rightMargin = dp(15);
        addView(view, params);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private CharSequence attrText(AttributeSet attrs, int index) {
        int res = attrs.getAttributeResourceValue(index, 0);
        return res != 0 ? getContext().getText(res) : attrs.getAttributeValue(index);
    }

    public SuperTextView setRightString(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    /** Plain white rectangle background. */
    public SuperTextView useShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        setBackground(shape);
        return this;
    }
}

/*
 * Adds no behaviour to HorizontalScrollView; it only passes the XML constructor arguments through.
 */
package com.obnetra.xbb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal strip of photos, scrolled by the screen (fullScroll) as each step is done.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

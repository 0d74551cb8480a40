// Stand-in for the SwipeToLoadLayout widget library (not served by any registry): pull-to-refresh
// built on the support SwipeRefreshLayout (its single child, swipe_target, is the scrolling view).
// setRefreshing(true) only shows the spinner; onRefresh fires only on a user pull.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Qualified: inside this class the simple name means SwipeRefreshLayout.OnRefreshListener.
    public void setOnRefreshListener(final com.aspsine.swipetoloadlayout.OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : listener::onRefresh);
    }
}

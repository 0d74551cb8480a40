package com.obnetra.xbb.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Endless-scroll listener that needs no setLoading: a load counts as finished once the adapter
 * holds more items than before it. When the last item comes within visibleThreshold of the
 * screen, the next page is requested. setPage(1) starts over after a refresh.
 */
public abstract class OnLoadeMoreSecListener extends RecyclerView.OnScrollListener {
    private int previousTotal = 0;
    private boolean isLoading = false;
    private int visibleThreshold = 5;
    private int currentPage = 1;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        View last = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        int lastVisible = layoutManager.getPosition(last);
        if (totalItemCount < previousTotal) {
            // the list was reloaded from page 1 without setPage
            currentPage = 1;
            previousTotal = totalItemCount;
            isLoading = false;
        }
        if (isLoading && totalItemCount > previousTotal) {
            isLoading = false;
            previousTotal = totalItemCount;
        }
        if (!isLoading && lastVisible + visibleThreshold >= totalItemCount) {
            previousTotal = totalItemCount;
            currentPage++;
            isLoading = true;
            onLoadMore(currentPage);
        }
    }

    /**
     * After a refresh has loaded the given page, the next load asks for page + 1.
     */
    public void setPage(int page) {
        this.currentPage = page;
        previousTotal = 0;
        isLoading = false;
    }

    public abstract void onLoadMore(int page);
}

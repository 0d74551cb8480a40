/*
 * Requests the next page of a RecyclerView list when its last attached row comes near the end of
 * the data. onScrolled decides, using the item count seen at the last request and a loading flag;
 * an adapter observer and setPage also clear or set that flag. The observer is registered on the
 * adapter present at the first scroll event.
 */
package com.obnetra.xbb.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Endless-scroll listener that needs no setLoading: a load counts as finished once the adapter
 * changes, whether a page was added or page 1 was loaded again. When the last item comes within
 * visibleThreshold of the screen, the next page is requested. setPage(1) starts over as page 1 is
 * loaded again. A page that brings nothing leaves the adapter as it was, so no further page is
 * asked for until the list is loaded again.
 */
public abstract class OnLoadeMoreSecListener extends RecyclerView.OnScrollListener {
    private int previousTotal = 0;
    private boolean isLoading = false;
    private int visibleThreshold = 5;
    private int currentPage = 1;
    private RecyclerView recyclerView;
    /**
     * Only onChanged is overridden, so only whole-data-set notifications reach this observer;
     * re-running onScrolled then lets a short page that leaves the end in view request the next
     * one at once.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            isLoading = false;
            onScrolled(recyclerView, 0, 0);
        }
    };

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.recyclerView == null) {
            // a list inside a scroll view scrolls itself only when its rows change
            this.recyclerView = recyclerView;
            recyclerView.getAdapter().registerAdapterDataObserver(observer);
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        // The last attached child stands for the last visible row.
        View last = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        int lastVisible = layoutManager.getPosition(last);
        if (totalItemCount < previousTotal) {
            // the list was reloaded from page 1 without setPage
            currentPage = 1;
            previousTotal = totalItemCount;
            isLoading = false;
        }
        // A grown item count also ends a load, when the next scroll sees it.
        if (isLoading && totalItemCount > previousTotal) {
            isLoading = false;
            previousTotal = totalItemCount;
        }
        // With 20 items, a threshold of 5 and row 15 last in view, 15 + 5 >= 20, so page 2 is
        // requested.
        if (!isLoading && lastVisible + visibleThreshold >= totalItemCount) {
            previousTotal = totalItemCount;
            currentPage++;
            isLoading = true;
            onLoadMore(currentPage);
        }
    }

    /**
     * Called as the given page is requested again: until its answer changes the adapter, no further
     * page is asked for, and then the next load asks for page + 1.
     */
    public void setPage(int page) {
        this.currentPage = page;
        // the rows shown until the answer comes, so a drag meanwhile finds nothing new to load
        previousTotal = recyclerView == null ? 0 : recyclerView.getAdapter().getItemCount();
        isLoading = true;
    }

    public abstract void onLoadMore(int page);
}

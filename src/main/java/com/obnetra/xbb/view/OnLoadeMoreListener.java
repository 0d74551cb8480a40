/*
 * A scroll listener that requests the next page when a list stops scrolling with its last item
 * visible. isLoading blocks further requests until the caller calls setLoading(false) or setPage.
 * currentPage starts at 1, so the first request is for page 2.
 */
package com.obnetra.xbb.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

public abstract class OnLoadeMoreListener extends RecyclerView.OnScrollListener
{
    private int previousTotal = 0;
    private boolean isLoading = false;
    private int visibleThreshold = 5;
    private int currentPage = 1;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
        // The list must use a LinearLayoutManager or a subclass of it; any other manager makes
        // this cast throw.
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        Log.i("dadassdas",
            "newState=" + newState + "findLastVisibleItemPosition=" + layoutManager.findLastVisibleItemPosition() + "getItemCount=" + layoutManager
                .getItemCount() + "");
        // A load fires only when scrolling has stopped and the last adapter position is visible.
        // With 20 items, position 19 must be on screen.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1)
        {
            if (!isLoading)
            {
                currentPage++;
                isLoading = true;
                onLoadMore(currentPage);
            }

        }
    }

    /**
     * 设置分页 解决刷新和普遍的刷新
     *
     * @param page
     *            已经刷新了第一页数据不用滑动
     */
    public void setPage(int page)
    {
        // After a refresh has loaded page 1, setPage(1) re-arms loading, so the next scroll to the
        // end requests page 2.
        this.currentPage = page;
        isLoading = false;
    }

    /**
     * 设置状态操作完后必须设置状态否则无法刷新
     */
    public void setLoading(boolean isLoading)
    {
        this.isLoading = isLoading;
    }

    public abstract void onLoadMore(int page);
}

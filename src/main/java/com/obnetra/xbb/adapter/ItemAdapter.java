/*
 * Base RecyclerView adapter that keeps its rows in one list, mSource, and gives subclasses getItem
 * for lookups and inflate for row layouts. getItemCount, getItem and the three update methods
 * share that list. Each update calls notifyDataSetChanged, so the whole list is redrawn rather
 * than only the changed rows.
 */
package com.obnetra.xbb.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter<Item, Holder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<Holder> {

    private List<Item> mSource;
    private LayoutInflater mInflater;

    public ItemAdapter(Context context) {
        // Starts with an empty list, so getItemCount returns 0 before any data is given.
        mSource = new ArrayList<Item>();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show here after the
     * next redraw. A later append, or add with replace false, then needs that list to support
     * addAll.
     */
    public void update(List<Item> data) {
        this.mSource = data;
        notifyDataSetChanged();
    }

    public void add(List<Item> data, boolean replace) {
        // When replace is true, the old list is emptied and then replaced by data. Otherwise data is
        // appended to the current list.
        if (replace) {
            mSource.clear();
            mSource = data;
        } else {
            mSource.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void append(List<Item> data) {
        // Same as add with replace false: data is appended after the current rows, e.g. 3 rows
        // plus 2 gives 5.
        this.mSource.addAll(data);
        notifyDataSetChanged();
    }

    public Item getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return mSource.get(position);
    }

    public List<Item> getmSource() {
        return mSource;
    }

    protected View inflate(@LayoutRes int res, ViewGroup parent) {
        // Passing false for attachToRoot returns the row unattached while parent still supplies
        // its layout params; RecyclerView attaches the row itself.
        return mInflater.inflate(res, parent, false);
    }

    @Override
    public int getItemCount() {
        return mSource.size();
    }

}

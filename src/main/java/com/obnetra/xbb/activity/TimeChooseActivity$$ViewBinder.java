/*
 * Binds the title bar views, the RecyclerView and the SwipeRefreshLayout onto a
 * TimeChooseActivity, and returns an unbinder that clears all six fields. bind resolves each id as
 * a required view through the Finder and casts it into the target's field. createUnbinder supplies
 * the InnerUnbinder. That unbinder keeps the target until its first unbind.
 */
package com.obnetra.xbb.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.V19FrameLayout;

public class TimeChooseActivity$$ViewBinder<T extends TimeChooseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // The list and refresh ids come from the shared list layout the activity inflates. Both are
    // required, so a layout missing either fails during bind.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TimeChooseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once, because the target reference is dropped right after the fields
      // are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same six fields that bind set, so none of them keeps a view after the activity is
     * destroyed.
     */
    protected void unbind(T target) {
      target.btnBack = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.layoutTitle = null;
      target.list = null;
      target.refresh = null;
    }
  }
}

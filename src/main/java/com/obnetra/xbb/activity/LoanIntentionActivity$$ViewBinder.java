/*
 * Looks up the six views LoanIntentionActivity needs in the given source, casts each one to its
 * field's type and stores it on the activity. It then returns an unbinder that later sets those
 * same six fields to null. bind must run before the activity reads any of these fields, and unbind
 * works once per bind.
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

public class LoanIntentionActivity$$ViewBinder<T extends LoanIntentionActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is absent from source, and the quoted text names
   * the field in that error. castView then converts the plain View to the field's declared type
   * before it is assigned.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    return unbinder;
  }

  /**
   * A separate protected step, so a subclass of this binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoanIntentionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target reference doubles as a one-shot flag: clearing it after the first call makes any
     * later call throw instead of clearing the fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so the activity keeps no view references after
     * unbinding.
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

/*
 * Fills the five view fields of a MyOrderAdapter.DefaultHolder (title, status, content, time and
 * the btn_go view) from the ids in source, and returns an Unbinder that clears them. bind runs
 * each required lookup in turn, so a missing id stops it part way with the earlier fields already
 * set. unbind on the returned InnerUnbinder nulls all five and can run only once.
 */
package com.obnetra.xbb.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;

public class MyOrderAdapter$DefaultHolder$$ViewBinder<T extends com.obnetra.xbb.adapter.MyOrderAdapter.DefaultHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txt_status, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txt_content, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    // castView casts to the holder's declared field type, here a TextView, so the btn_go view only
    // has to be a TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo'");
    target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.obnetra.xbb.adapter.MyOrderAdapter.DefaultHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws; target, nulled after clearing, is the marker.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept in step with bind: each field set there is nulled here, so the holder keeps no view
     * references after unbinding.
     */
    protected void unbind(T target) {
      target.txtTitle = null;
      target.txtStatus = null;
      target.txtContent = null;
      target.txtTime = null;
      target.btnGo = null;
    }
  }
}

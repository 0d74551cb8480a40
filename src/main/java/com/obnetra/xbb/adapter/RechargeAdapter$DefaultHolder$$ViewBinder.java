/*
 * Finds txt_money and layout_total in source and stores them in txtMoney and layoutTotal of a
 * RechargeAdapter.DefaultHolder, returning an InnerUnbinder that nulls both. Each lookup is
 * required. Each cast uses the holder's declared field type, TextView and LinearLayout.
 */
package com.obnetra.xbb.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;

public class RechargeAdapter$DefaultHolder$$ViewBinder<T extends com.obnetra.xbb.adapter.RechargeAdapter.DefaultHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_money, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.txt_money, "field 'txtMoney'");
    view = finder.findRequiredView(source, R.id.layout_total, "field 'layoutTotal'");
    target.layoutTotal = finder.castView(view, R.id.layout_total, "field 'layoutTotal'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.obnetra.xbb.adapter.RechargeAdapter.DefaultHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind; target is nulled only after both fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear every field that bind sets.
     */
    protected void unbind(T target) {
      target.txtMoney = null;
      target.layoutTotal = null;
    }
  }
}

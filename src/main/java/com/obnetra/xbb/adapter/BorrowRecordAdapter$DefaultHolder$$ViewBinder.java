/*
 * Binds BorrowRecordAdapter.DefaultHolder's two text views, txt_money_time and txt_status, from
 * the row view into its fields. It returns an InnerUnbinder that later sets both fields back to
 * null. Each lookup fails with the quoted field name if the id is missing or the view has the
 * wrong type.
 */
package com.obnetra.xbb.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;

public class BorrowRecordAdapter$DefaultHolder$$ViewBinder<T extends BorrowRecordAdapter.DefaultHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Only the target is needed to unbind, because this binder attaches no listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_money_time, "field 'txtMoneyTime'");
    target.txtMoneyTime = finder.castView(view, R.id.txt_money_time, "field 'txtMoneyTime'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txt_status, "field 'txtStatus'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BorrowRecordAdapter.DefaultHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, which is what lets this check catch a repeated
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtMoneyTime = null;
      target.txtStatus = null;
    }
  }
}

/*
 * Assigns the three view fields of a ContractTempListAdapter.DefaultHolder from its row view and
 * hands back an unbinder for them. Each id is looked up, cast to the field's declared type and
 * written straight into the holder, which is why those fields cannot be private. The returned
 * InnerUnbinder holds the holder until unbind nulls the same three fields.
 */
package com.obnetra.xbb.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;

public class ContractTempListAdapter$DefaultHolder$$ViewBinder<T extends ContractTempListAdapter.DefaultHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw with the field name in its message, so binding
    // fails at holder creation rather than at first use.
    view = finder.findRequiredView(source, R.id.txt_money_time, "field 'txtMoneyTime'");
    target.txtMoneyTime = finder.castView(view, R.id.txt_money_time, "field 'txtMoneyTime'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txt_status, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.layout_total, "field 'layoutTotal'");
    target.layoutTotal = finder.castView(view, R.id.layout_total, "field 'layoutTotal'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ContractTempListAdapter.DefaultHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice; target is cleared after the fields are nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtMoneyTime = null;
      target.txtStatus = null;
      target.layoutTotal = null;
    }
  }
}

/*
 * Looks up seven required views in a refund-plan row by resource id, casts each to its field's
 * declared type and stores it on the holder. It then returns an unbinder that keeps the holder so
 * those same fields can later be set back to null. bind must come before unbind, and the unbinder
 * clears the fields only once, refusing a second call.
 */
package com.obnetra.xbb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;

public class RefundPlanAdapter$DefaultHolder$$ViewBinder<T extends RefundPlanAdapter.DefaultHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first, holding the target, but is returned only after every field is
    // filled, so a failed lookup means no unbinder reaches the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view by id, failing with the quoted field description if it is absent,
    // then casts it to the field's type; the description names the field in any error.
    view = finder.findRequiredView(source, R.id.txt_order, "field 'txtOrder'");
    target.txtOrder = finder.castView(view, R.id.txt_order, "field 'txtOrder'");
    view = finder.findRequiredView(source, R.id.txt_money, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.txt_money, "field 'txtMoney'");
    view = finder.findRequiredView(source, R.id.txt_yuqi, "field 'txtYuqi'");
    target.txtYuqi = finder.castView(view, R.id.txt_yuqi, "field 'txtYuqi'");
    view = finder.findRequiredView(source, R.id.txt_left_info, "field 'txtLeftInfo'");
    target.txtLeftInfo = finder.castView(view, R.id.txt_left_info, "field 'txtLeftInfo'");
    view = finder.findRequiredView(source, R.id.txt_right_info, "field 'txtRightInfo'");
    target.txtRightInfo = finder.castView(view, R.id.txt_right_info, "field 'txtRightInfo'");
    view = finder.findRequiredView(source, R.id.layout_total, "field 'layoutTotal'");
    target.layoutTotal = finder.castView(view, R.id.layout_total, "field 'layoutTotal'");
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.cb_check, "field 'cbCheck'");
    return unbinder;
  }

  /**
   * Protected, so a subclass may override it to supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RefundPlanAdapter.DefaultHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the holder and arms the check above for any later call.
      target = null;
    }

    /**
     * Nulls every field that bind set, so the holder keeps no views after unbinding.
     */
    protected void unbind(T target) {
      target.txtOrder = null;
      target.txtMoney = null;
      target.txtYuqi = null;
      target.txtLeftInfo = null;
      target.txtRightInfo = null;
      target.layoutTotal = null;
      target.cbCheck = null;
    }
  }
}

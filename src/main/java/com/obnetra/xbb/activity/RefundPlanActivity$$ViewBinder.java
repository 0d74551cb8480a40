package com.obnetra.xbb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.allen.library.SuperTextView;
import com.obnetra.xbb.R;
import com.obnetra.xbb.view.V19FrameLayout;

public class RefundPlanActivity$$ViewBinder<T extends RefundPlanActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source; the description names the field
    // and the bound method for that error.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The unbinder keeps this view because the field on the target is nulled separately, and the
    // listener still has to be cleared.
    unbinder.btnBackView = view;
    // All three clickable views share the target's onViewClicked, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are only looked up and cast; nothing extra is stored in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    unbinder.txtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // castView converts the found view to the field's declared type, here the custom frame layout.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.txt_refund_money, "field 'txtRefundMoney'");
    target.txtRefundMoney = finder.castView(view, R.id.txt_refund_money, "field 'txtRefundMoney'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.txt_money, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.txt_money, "field 'txtMoney'");
    // Third clickable view; it follows the same find, cast, remember and listen sequence as the
    // back button.
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    unbinder.btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.txt_refund_time, "field 'txtRefundTime'");
    target.txtRefundTime = finder.castView(view, R.id.txt_refund_time, "field 'txtRefundTime'");
    // This and the four lookups after it fill SuperTextView fields.
    view = finder.findRequiredView(source, R.id.txt_benjin, "field 'txtBenjin'");
    target.txtBenjin = finder.castView(view, R.id.txt_benjin, "field 'txtBenjin'");
    view = finder.findRequiredView(source, R.id.txt_yuqi, "field 'txtYuqi'");
    target.txtYuqi = finder.castView(view, R.id.txt_yuqi, "field 'txtYuqi'");
    view = finder.findRequiredView(source, R.id.txt_lixi, "field 'txtLixi'");
    target.txtLixi = finder.castView(view, R.id.txt_lixi, "field 'txtLixi'");
    view = finder.findRequiredView(source, R.id.txt_refund_type, "field 'txtRefundType'");
    target.txtRefundType = finder.castView(view, R.id.txt_refund_type, "field 'txtRefundType'");
    view = finder.findRequiredView(source, R.id.txt_refund_plan, "field 'txtRefundPlan'");
    target.txtRefundPlan = finder.castView(view, R.id.txt_refund_plan, "field 'txtRefundPlan'");
    // The returned unbinder is the only handle that can later release these bindings.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    // Binds RefundPlanActivity's title bar, list, summary texts and SuperTextView rows into its
    // fields. Taps on the back image, the right title text and the buy button go to onViewClicked.
    // bind needs the activity's content view to be set already. It returns an InnerUnbinder that
    // keeps those three clickable views so unbind can detach their listeners and null all fourteen
    // fields. The unbinder refuses a second unbind.
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind and keeps the three views that carry click listeners.
   */
  protected static class InnerUnbinder<T extends RefundPlanActivity> implements Unbinder {
    private T target;

    View btnBackView;

    View txtRightView;

    View btnBuyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target means the bindings were already cleared; the check makes a repeated unbind
     * fail loudly instead of acting on nulled fields.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before each matching field is nulled. The remaining fields are simply
     * nulled in declaration order.
     */
    protected void unbind(T target) {
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      txtRightView.setOnClickListener(null);
      target.txtRight = null;
      target.layoutTitle = null;
      target.txtRefundMoney = null;
      target.list = null;
      target.txtMoney = null;
      btnBuyView.setOnClickListener(null);
      target.btnBuy = null;
      target.layoutBottom = null;
      target.txtRefundTime = null;
      target.txtBenjin = null;
      target.txtYuqi = null;
      target.txtLixi = null;
      target.txtRefundType = null;
      target.txtRefundPlan = null;
    }
  }
}

/*
 * Connects PayDetailActivity's annotated view fields to the views in its pay-detail layout, and
 * forwards back-button clicks to the activity. bind looks up each required view by id and casts it
 * to the field's type. Only the back button gets a listener, so it is the only view InnerUnbinder
 * stores. On unbind, InnerUnbinder clears that listener and nulls all thirteen fields.
 */
package com.obnetra.xbb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.V19FrameLayout;

public class PayDetailActivity$$ViewBinder<T extends com.obnetra.xbb.activity.PayDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass binder can return an InnerUnbinder
    // subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    unbinder.btnBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so one quick double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked is called with no argument because the activity's handler takes no
        // parameters.
        target.onViewClicked();
      }
    });
    // The remaining lookups only assign fields; they set no listeners, so the unbinder does not
    // need to remember these views.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.txt_money, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.txt_money, "field 'txtMoney'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txt_status, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.txt_type_bank, "field 'txtTypeBank'");
    target.txtTypeBank = finder.castView(view, R.id.txt_type_bank, "field 'txtTypeBank'");
    view = finder.findRequiredView(source, R.id.txt_yue, "field 'txtYue'");
    target.txtYue = finder.castView(view, R.id.txt_yue, "field 'txtYue'");
    view = finder.findRequiredView(source, R.id.txt_order_num, "field 'txtOrderNum'");
    target.txtOrderNum = finder.castView(view, R.id.txt_order_num, "field 'txtOrderNum'");
    view = finder.findRequiredView(source, R.id.txt_create_time, "field 'txtCreateTime'");
    target.txtCreateTime = finder.castView(view, R.id.txt_create_time, "field 'txtCreateTime'");
    view = finder.findRequiredView(source, R.id.txt_beizhu, "field 'txtBeizhu'");
    target.txtBeizhu = finder.castView(view, R.id.txt_beizhu, "field 'txtBeizhu'");
    view = finder.findRequiredView(source, R.id.txt_type_title, "field 'txtTypeTitle'");
    target.txtTypeTitle = finder.castView(view, R.id.txt_type_title, "field 'txtTypeTitle'");
    view = finder.findRequiredView(source, R.id.txt_type_bank_left, "field 'txtTypeBankLeft'");
    target.txtTypeBankLeft = finder.castView(view, R.id.txt_type_bank_left, "field 'txtTypeBankLeft'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind and the back-button view, whose listener has to be detached.
   */
  protected static class InnerUnbinder<T extends com.obnetra.xbb.activity.PayDetailActivity> implements Unbinder {
    private T target;

    View btnBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, calling unbind again fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The back button's listener is removed through the saved view before its field is cleared,
     * since the field cannot reach it afterwards.
     */
    protected void unbind(T target) {
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.layoutTitle = null;
      target.txtMoney = null;
      target.txtStatus = null;
      target.txtTypeBank = null;
      target.txtYue = null;
      target.txtOrderNum = null;
      target.txtCreateTime = null;
      target.txtBeizhu = null;
      target.txtTypeTitle = null;
      target.txtTypeBankLeft = null;
    }
  }
}

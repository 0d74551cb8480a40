/*
 * Binds the views of RefundPlanMoreActivity's layout to its fields and sends clicks on three of
 * them to the activity's onViewClicked. bind looks each id up through the Finder, casts the view
 * to the field's type and stores it on the target. It also keeps the three clickable views in an
 * InnerUnbinder so their listeners can be detached later. The returned Unbinder undoes every
 * binding once; a second unbind call throws.
 */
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

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.V19FrameLayout;

public class RefundPlanMoreActivity$$ViewBinder<T extends RefundPlanMoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView requires the id to exist in the source; the description string names the
    // field and method so a missing view can be reported against them.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The target field is nulled on unbind, so the view is also held here to reach it again when
    // clearing the listener.
    unbinder.btnBackView = view;
    // The debouncing listener drops a click that arrives while another is still being handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because all three buttons share one handler, which tells
        // them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    unbinder.txtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.txt_refund_money, "field 'txtRefundMoney'");
    target.txtRefundMoney = finder.castView(view, R.id.txt_refund_money, "field 'txtRefundMoney'");
    view = finder.findRequiredView(source, R.id.txt_money, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.txt_money, "field 'txtMoney'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    unbinder.btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.list_plan, "field 'listPlan'");
    target.listPlan = finder.castView(view, R.id.list_plan, "field 'listPlan'");
    // The caller must keep this unbinder and call unbind once when the target's views go away.
    return unbinder;
  }

  /**
   * Creating the unbinder through this protected method lets a subclass of the binder supply its
   * own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the three views that got listeners; the target reference doubles as a
   * flag showing whether unbind has run.
   */
  protected static class InnerUnbinder<T extends RefundPlanMoreActivity> implements Unbinder {
    View btnBackView;

    View txtRightView;

    View btnBuyView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than the target fields, since each
     * field is nulled right after its listener goes.
     */
    protected void unbind(T target) {
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      txtRightView.setOnClickListener(null);
      target.txtRight = null;
      target.layoutTitle = null;
      target.txtRefundMoney = null;
      target.txtMoney = null;
      btnBuyView.setOnClickListener(null);
      target.btnBuy = null;
      target.layoutBottom = null;
      target.listPlan = null;
    }
  }
}

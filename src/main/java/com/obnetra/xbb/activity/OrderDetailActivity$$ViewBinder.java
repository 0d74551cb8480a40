/*
 * Connects OrderDetailActivity's annotated view fields to the views in its content layout, and
 * forwards back, submit and payment-checkbox events to the activity's handlers. bind looks up each
 * view by id with findRequiredView and casts it to the field's type. For the five views that get a
 * listener, bind also stores the view in the returned InnerUnbinder. InnerUnbinder.unbind later
 * uses those stored views to detach the listeners and nulls every field. bind must run after the
 * activity has set its content view, or the required lookups fail.
 */
package com.obnetra.xbb.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.V19FrameLayout;

public class OrderDetailActivity$$ViewBinder<T extends com.obnetra.xbb.activity.OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Going through the protected createUnbinder hook lets a subclass supply its own InnerUnbinder
    // subclass with extra cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only appears in the error ButterKnife raises when the id is missing
    // from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The view is kept in the unbinder because its listener must be removed later, after the
    // target field has been nulled.
    unbinder.btnBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous click has
    // been handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.txt_order_name, "field 'txtOrderName'");
    target.txtOrderName = finder.castView(view, R.id.txt_order_name, "field 'txtOrderName'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txt_phone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.txt_order, "field 'txtOrder'");
    target.txtOrder = finder.castView(view, R.id.txt_order, "field 'txtOrder'");
    view = finder.findRequiredView(source, R.id.txt_money, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.txt_money, "field 'txtMoney'");
    // All three payment checkboxes forward to the same onCheckedChanged, which tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.cb_alipay, "field 'cbAlipay' and method 'onCheckedChanged'");
    target.cbAlipay = finder.castView(view, R.id.cb_alipay, "field 'cbAlipay'");
    unbinder.cbAlipayView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_wechat, "field 'cbWechat' and method 'onCheckedChanged'");
    target.cbWechat = finder.castView(view, R.id.cb_wechat, "field 'cbWechat'");
    unbinder.cbWechatView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_user_money, "field 'cbUserMoney' and method 'onCheckedChanged'");
    target.cbUserMoney = finder.castView(view, R.id.cb_user_money, "field 'cbUserMoney'");
    unbinder.cbUserMoneyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is the factory bind uses, so an override here changes what unbind clears.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus only those views that had a listener set; views without listeners need
   * nothing beyond nulling their field.
   */
  protected static class InnerUnbinder<T extends com.obnetra.xbb.activity.OrderDetailActivity> implements Unbinder {
    private T target;

    View cbAlipayView;

    View cbWechatView;

    View cbUserMoneyView;

    View btnSubmitView;

    View btnBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call reaches this check and
      // fails instead of touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than the target's fields, so the order
     * of nulling fields does not matter.
     */
    protected void unbind(T target) {
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.layoutTitle = null;
      target.txtOrderName = null;
      target.txtName = null;
      target.txtPhone = null;
      target.txtOrder = null;
      target.txtMoney = null;
      ((CompoundButton) cbAlipayView).setOnCheckedChangeListener(null);
      target.cbAlipay = null;
      ((CompoundButton) cbWechatView).setOnCheckedChangeListener(null);
      target.cbWechat = null;
      ((CompoundButton) cbUserMoneyView).setOnCheckedChangeListener(null);
      target.cbUserMoney = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
    }
  }
}

/*
 * Binds WithdrawActivity's layout views into its thirteen fields by resource id and gives five of
 * them (btn_back, layout_bank, btn_withdraw, btn_go, layout_unbind) click listeners that forward
 * to onViewClicked. The returned InnerUnbinder keeps those five views so that unbind can later
 * remove their listeners and clear every field on the activity. bind must run once the content
 * view exists, because each lookup is required.
 */
package com.obnetra.xbb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.LastInputEditText;
import com.obnetra.xbb.view.V19FrameLayout;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it as
    // it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // renamed or removed id breaks binding at startup rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    unbinder.btnBackView = view;
    // The debouncing listener drops a rapid repeat tap, which keeps a double tap on a button from
    // firing the handler twice.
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
    view = finder.findRequiredView(source, R.id.txt_bank, "field 'txtBank'");
    target.txtBank = finder.castView(view, R.id.txt_bank, "field 'txtBank'");
    // layout_bank gets a listener like the others, but what happens on click depends only on the
    // ids that onViewClicked switches on.
    view = finder.findRequiredView(source, R.id.layout_bank, "field 'layoutBank' and method 'onViewClicked'");
    target.layoutBank = finder.castView(view, R.id.layout_bank, "field 'layoutBank'");
    unbinder.layoutBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_money_tips, "field 'txtMoneyTips'");
    target.txtMoneyTips = finder.castView(view, R.id.txt_money_tips, "field 'txtMoneyTips'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'");
    unbinder.btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_fee, "field 'txtFee'");
    target.txtFee = finder.castView(view, R.id.txt_fee, "field 'txtFee'");
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
    unbinder.btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.layout_unbind, "field 'layoutUnbind' and method 'onViewClicked'");
    target.layoutUnbind = finder.castView(view, R.id.layout_unbind, "field 'layoutUnbind'");
    unbinder.layoutUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // editMoney is bound last and has no listener; its text watcher is added later by the activity
    // itself.
    view = finder.findRequiredView(source, R.id.edit_money, "field 'editMoney'");
    target.editMoney = finder.castView(view, R.id.edit_money, "field 'editMoney'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type while bind stays the same.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target activity and each view that received a listener, so those listeners can be
   * removed even after the target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends WithdrawActivity> implements Unbinder {
    private T target;

    /**
     * Set during bind; unbind dereferences this and the other view fields, so they must all be
     * filled before unbind runs.
     */
    View btnBackView;

    View layoutBankView;

    View btnWithdrawView;

    View btnGoView;

    View layoutUnbindView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so a second unbind throws instead of clearing
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the target reference is dropped, because unbind(T) needs the
      // target to reach them.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is removed before its field is nulled, which releases the anonymous listener
      // that holds a reference to the activity.
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.layoutTitle = null;
      target.txtBank = null;
      layoutBankView.setOnClickListener(null);
      target.layoutBank = null;
      target.txtMoneyTips = null;
      btnWithdrawView.setOnClickListener(null);
      target.btnWithdraw = null;
      target.txtFee = null;
      btnGoView.setOnClickListener(null);
      target.btnGo = null;
      target.imgIcon = null;
      layoutUnbindView.setOnClickListener(null);
      target.layoutUnbind = null;
      target.editMoney = null;
    }
  }
}

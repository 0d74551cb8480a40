/*
 * Binds MainMyFragment's view fields to views under a root `source` using ButterKnife's Finder,
 * and routes clicks on eight of them to the fragment's onViewClicked. bind looks up each id in
 * turn and casts the view into the matching fragment field. For clickable views it also records
 * the view in an InnerUnbinder and attaches a listener. The returned InnerUnbinder holds the
 * fragment and those eight views, so that a later unbind can detach every listener and null every
 * bound field. Each binding can be cleared only once.
 */
package com.obnetra.xbb.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.CustomViewPager;
import com.obnetra.xbb.view.V19MarginFrameLayout;
import com.viewpagerindicator.LinePageIndicator;

public class MainMyFragment$$ViewBinder<T extends MainMyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded the moment
    // it is found; the same object is returned at the end.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field and handler for that error.
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'imgUserIcon' and method 'onViewClicked'");
    target.imgUserIcon = finder.castView(view, R.id.img_user_icon, "field 'imgUserIcon'");
    // The view itself is kept so that unbind can remove its listener even though the fragment's
    // field is nulled in the same pass.
    unbinder.imgUserIconView = view;
    // A debouncing listener ignores clicks that arrive in quick succession before handing the view
    // to onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_user, "field 'txtUser' and method 'onViewClicked'");
    target.txtUser = finder.castView(view, R.id.txt_user, "field 'txtUser'");
    unbinder.txtUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = finder.castView(view, R.id.btn_message, "field 'btnMessage'");
    unbinder.btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler only have their field set; nothing is stored in the unbinder for
    // them.
    view = finder.findRequiredView(source, R.id.fl_head, "field 'flHead'");
    target.flHead = finder.castView(view, R.id.fl_head, "field 'flHead'");
    view = finder.findRequiredView(source, R.id.txt_credit_point, "field 'txtCreditPoint'");
    target.txtCreditPoint = finder.castView(view, R.id.txt_credit_point, "field 'txtCreditPoint'");
    view = finder.findRequiredView(source, R.id.txt_yuqi_record, "field 'txtYuqiRecord'");
    target.txtYuqiRecord = finder.castView(view, R.id.txt_yuqi_record, "field 'txtYuqiRecord'");
    view = finder.findRequiredView(source, R.id.txt_money_loan, "field 'txtMoneyLoan'");
    target.txtMoneyLoan = finder.castView(view, R.id.txt_money_loan, "field 'txtMoneyLoan'");
    view = finder.findRequiredView(source, R.id.btn_credit_report, "field 'btnCreditReport' and method 'onViewClicked'");
    target.btnCreditReport = finder.castView(view, R.id.btn_credit_report, "field 'btnCreditReport'");
    unbinder.btnCreditReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.btn_loan_tips, "field 'btnLoanTips' and method 'onViewClicked'");
    target.btnLoanTips = finder.castView(view, R.id.btn_loan_tips, "field 'btnLoanTips'");
    unbinder.btnLoanTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_my_wallet, "field 'btnMyWallet' and method 'onViewClicked'");
    target.btnMyWallet = finder.castView(view, R.id.btn_my_wallet, "field 'btnMyWallet'");
    unbinder.btnMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_chat_center, "field 'btnChatCenter' and method 'onViewClicked'");
    target.btnChatCenter = finder.castView(view, R.id.btn_chat_center, "field 'btnChatCenter'");
    unbinder.btnChatCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onViewClicked'");
    target.btnSetting = finder.castView(view, R.id.btn_setting, "field 'btnSetting'");
    unbinder.btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.txt_repay_now, "field 'txtRepayNow'");
    target.txtRepayNow = finder.castView(view, R.id.txt_repay_now, "field 'txtRepayNow'");
    view = finder.findRequiredView(source, R.id.img_score_data, "field 'imgScoreData'");
    target.imgScoreData = finder.castView(view, R.id.img_score_data, "field 'imgScoreData'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to supply their own InnerUnbinder subclass, whose unbind(T)
   * could clear extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds exactly the eight views that received click listeners, since those are the only ones
   * whose listeners need removing later.
   */
  protected static class InnerUnbinder<T extends MainMyFragment> implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null to mark them cleared.
     */
    private T target;

    View imgUserIconView;

    View txtUserView;

    View btnMessageView;

    View btnCreditReportView;

    View btnLoanTipsView;

    View btnMyWalletView;

    View btnChatCenterView;

    View btnSettingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws rather than silently touching a fragment whose fields were already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the fragment and makes a repeat call detectable.
      target = null;
    }

    /**
     * For each clickable view, the listener is removed before the field is nulled; views that were
     * only bound just have their field set to null.
     */
    protected void unbind(T target) {
      imgUserIconView.setOnClickListener(null);
      target.imgUserIcon = null;

      txtUserView.setOnClickListener(null);
      target.txtUser = null;

      btnMessageView.setOnClickListener(null);
      target.btnMessage = null;

      target.flHead = null;

      target.txtCreditPoint = null;

      target.txtYuqiRecord = null;

      target.txtMoneyLoan = null;

      btnCreditReportView.setOnClickListener(null);
      target.btnCreditReport = null;

      target.pager = null;

      target.indicator = null;

      btnLoanTipsView.setOnClickListener(null);
      target.btnLoanTips = null;

      btnMyWalletView.setOnClickListener(null);
      target.btnMyWallet = null;

      btnChatCenterView.setOnClickListener(null);
      target.btnChatCenter = null;

      btnSettingView.setOnClickListener(null);
      target.btnSetting = null;

      target.scrollView = null;

      target.refresh = null;

      target.txtRepayNow = null;

      target.imgScoreData = null;
    }
  }
}

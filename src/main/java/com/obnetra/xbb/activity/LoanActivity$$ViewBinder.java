/*
 * Connects the loan screen's fields to the views in its layout and sends clicks back to the
 * screen. bind looks up each id through the Finder, casts the view and stores it in the matching
 * field of the target. For the six clickable views it also keeps the view in an InnerUnbinder and
 * installs a listener that calls target.onViewClicked. The unbinder it returns must be called
 * exactly once; after that the fields are null and those listeners are removed.
 */
package com.obnetra.xbb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.BubbleSeekBar;
import com.obnetra.xbb.view.V19FrameLayout;

/**
 * Binds a LoanActivity or any subclass; the bound on T lets one binder fill the fields declared on
 * LoanActivity.
 */
public class LoanActivity$$ViewBinder<T extends LoanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it right after its
    // listener is set, before the next lookup reuses the view variable.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the source, so a layout without any of
    // these ids stops binding at that point; the description string names the field and method for
    // that failure.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    unbinder.btnBackView = view;
    // The listener filters repeated taps before forwarding. All six clickable views share
    // target.onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a field but no listener, so the unbinder does not track them.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.txt_loan_money, "field 'txtLoanMoney'");
    target.txtLoanMoney = finder.castView(view, R.id.txt_loan_money, "field 'txtLoanMoney'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.txt_loan_time, "field 'txtLoanTime' and method 'onViewClicked'");
    target.txtLoanTime = finder.castView(view, R.id.txt_loan_time, "field 'txtLoanTime'");
    unbinder.txtLoanTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seekbar_money, "field 'seekbarMoney'");
    target.seekbarMoney = finder.castView(view, R.id.seekbar_money, "field 'seekbarMoney'");
    view = finder.findRequiredView(source, R.id.txt_loan_report, "field 'txtLoanReport' and method 'onViewClicked'");
    target.txtLoanReport = finder.castView(view, R.id.txt_loan_report, "field 'txtLoanReport'");
    unbinder.txtLoanReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_loan_intention, "field 'txtLoanIntention' and method 'onViewClicked'");
    target.txtLoanIntention = finder.castView(view, R.id.txt_loan_intention, "field 'txtLoanIntention'");
    unbinder.txtLoanIntentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_loan_account, "field 'txtLoanAccount' and method 'onViewClicked'");
    target.txtLoanAccount = finder.castView(view, R.id.txt_loan_account, "field 'txtLoanAccount'");
    unbinder.txtLoanAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    view = finder.findRequiredView(source, R.id.demo_3_seek_bar_1, "field 'bubbleSeekBar1'");
    target.bubbleSeekBar1 = finder.castView(view, R.id.demo_3_seek_bar_1, "field 'bubbleSeekBar1'");
    // The caller must keep this unbinder to release the bindings later.
    return unbinder;
  }

  /**
   * Subclass binders can override this to return their own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views so that their listeners can be removed at unbind
   * time.
   */
  protected static class InnerUnbinder<T extends LoanActivity> implements Unbinder {
    /**
     * Becomes null after the first unbind, which marks the bindings as cleared.
     */
    private T target;

    /**
     * Kept apart from target.btnBack because the target field is nulled during unbind, while the
     * view is still needed to clear its listener.
     */
    View btnBackView;

    View txtLoanTimeView;

    View txtLoanReportView;

    View txtLoanIntentionView;

    View txtLoanAccountView;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws rather than working on a cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is cleared only after the fields are nulled, so an exception inside
      // unbind(target) leaves it set.
      target = null;
    }

    /**
     * Removes each stored click listener and nulls every field that bind set, including the
     * display-only ones; subclasses can override this to clear more.
     */
    protected void unbind(T target) {
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.layoutTitle = null;
      target.txtLoanMoney = null;
      target.list = null;
      txtLoanTimeView.setOnClickListener(null);
      target.txtLoanTime = null;
      target.seekbarMoney = null;
      txtLoanReportView.setOnClickListener(null);
      target.txtLoanReport = null;
      txtLoanIntentionView.setOnClickListener(null);
      target.txtLoanIntention = null;
      txtLoanAccountView.setOnClickListener(null);
      target.txtLoanAccount = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
      target.bubbleSeekBar1 = null;
    }
  }
}

/*
 * Binds the views of a SettingActivity's layout to its fields and sends clicks on six of them to
 * its onViewClicked method. bind looks up each id through the Finder, casts the view to the
 * field's type, and for clickable views keeps the raw View in the unbinder and attaches a
 * debouncing listener. The returned unbinder holds the target until unbind runs. A second unbind
 * throws, so bind must come first and unbind must run exactly once.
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
import com.obnetra.xbb.view.V19FrameLayout;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, using the description string in its message, when the id is absent
    // from source, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    unbinder.btnBackView = view;
    // Each clickable view gets its own DebouncingOnClickListener, but all of them call the same
    // target.onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.txt_loan_report, "field 'txtLoanReport'");
    target.txtLoanReport = finder.castView(view, R.id.txt_loan_report, "field 'txtLoanReport'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    unbinder.btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pass, "field 'btnPass' and method 'onViewClicked'");
    target.btnPass = finder.castView(view, R.id.btn_pass, "field 'btnPass'");
    unbinder.btnPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_about, "field 'btnAbout' and method 'onViewClicked'");
    target.btnAbout = finder.castView(view, R.id.btn_about, "field 'btnAbout'");
    unbinder.btnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_email, "field 'txtEmail'");
    target.txtEmail = finder.castView(view, R.id.txt_email, "field 'txtEmail'");
    view = finder.findRequiredView(source, R.id.btn_email, "field 'btnEmail' and method 'onViewClicked'");
    target.btnEmail = finder.castView(view, R.id.btn_email, "field 'btnEmail'");
    unbinder.btnEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txt_phone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.txt_version, "field 'txtVersion'");
    target.txtVersion = finder.castView(view, R.id.txt_version, "field 'txtVersion'");
    // btn_version has no field on the target, so only the unbinder's btnVersionView keeps it,
    // which is what lets its listener be removed later.
    view = finder.findRequiredView(source, R.id.btn_version, "method 'onViewClicked'");
    unbinder.btnVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply an InnerUnbinder subtype with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views so unbind can detach their listeners after the
   * target's fields are gone.
   */
  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    /**
     * Package-visible so bind can set these directly while it wires each listener.
     */
    View btnBackView;

    View btnRegisterView;

    View btnPassView;

    View btnAboutView;

    View btnEmailView;

    View btnVersionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first call, so a repeat call fails fast instead of clearing the
      // activity twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each click listener as well as nulling the fields, so a view kept alive elsewhere no
     * longer holds a listener that calls back into the activity.
     */
    protected void unbind(T target) {
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.layoutTitle = null;
      target.txtLoanReport = null;
      btnRegisterView.setOnClickListener(null);
      target.btnRegister = null;
      btnPassView.setOnClickListener(null);
      target.btnPass = null;
      btnAboutView.setOnClickListener(null);
      target.btnAbout = null;
      target.txtEmail = null;
      btnEmailView.setOnClickListener(null);
      target.btnEmail = null;
      target.txtPhone = null;
      target.txtVersion = null;
      btnVersionView.setOnClickListener(null);
    }
  }
}

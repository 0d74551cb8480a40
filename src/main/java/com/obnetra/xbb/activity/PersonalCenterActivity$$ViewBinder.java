/*
 * Connects the personal-center screen's view fields to the views in its layout, and wires its
 * clickable views to one click handler. bind looks up each view by id in the source and casts it
 * into the matching target field. For the seven clickable views, it also attaches a debouncing
 * listener that forwards to onViewClicked and records the view in the returned unbinder. That
 * unbinder later detaches those listeners and nulls every field bind set, so bind must run once
 * the layout exists, and unbind at most once after it.
 */
package com.obnetra.xbb.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;

public class PersonalCenterActivity$$ViewBinder<T extends com.obnetra.xbb.activity.PersonalCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as binding
    // proceeds; createUnbinder lets a subclass supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the field and method in its message, when the id is absent
    // from the source, so a layout without this id stops binding here.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // castView converts the found view to the field's declared type (ImageView here); a view of
    // another type fails at this point instead of later.
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // Kept so that unbind can clear the listener on this exact view.
    unbinder.btnBackView = view;
    // Each clickable view gets its own debouncing listener, but all of them call the same
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields are just cast and assigned: no listener, and nothing recorded in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.btn_name, "field 'btnName' and method 'onViewClicked'");
    target.btnName = finder.castView(view, R.id.btn_name, "field 'btnName'");
    unbinder.btnNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_email, "field 'txtEmail'");
    target.txtEmail = finder.castView(view, R.id.txt_email, "field 'txtEmail'");
    view = finder.findRequiredView(source, R.id.btn_email, "field 'btnEmail' and method 'onViewClicked'");
    target.btnEmail = finder.castView(view, R.id.btn_email, "field 'btnEmail'");
    unbinder.btnEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txt_phone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClicked'");
    target.btnPhone = finder.castView(view, R.id.btn_phone, "field 'btnPhone'");
    unbinder.btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_pass_left, "field 'txtPassLeft'");
    target.txtPassLeft = finder.castView(view, R.id.txt_pass_left, "field 'txtPassLeft'");
    view = finder.findRequiredView(source, R.id.txt_pass_right, "field 'txtPassRight'");
    target.txtPassRight = finder.castView(view, R.id.txt_pass_right, "field 'txtPassRight'");
    view = finder.findRequiredView(source, R.id.btn_pass, "field 'btnPass' and method 'onViewClicked'");
    target.btnPass = finder.castView(view, R.id.btn_pass, "field 'btnPass'");
    unbinder.btnPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txt_address, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.btn_address, "field 'btnAddress' and method 'onViewClicked'");
    target.btnAddress = finder.castView(view, R.id.btn_address, "field 'btnAddress'");
    unbinder.btnAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    unbinder.btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder, since it holds the target and the seven clickable views
    // needed to undo the binding.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.obnetra.xbb.activity.PersonalCenterActivity> implements Unbinder {
    private T target;

    View btnBackView;

    View btnNameView;

    View btnEmailView;

    View btnPhoneView;

    View btnPassView;

    View btnAddressView;

    View btnLogoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already cleared and throws, so unbinding happens at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // target is nulled only after the overridable unbind returns, so if clearing throws, the
      // unbinder still holds its target.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each clickable view loses its listener just before its field is nulled, in the same order
      // bind used.
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.layoutTitle = null;
      target.txtName = null;
      btnNameView.setOnClickListener(null);
      target.btnName = null;
      target.txtEmail = null;
      btnEmailView.setOnClickListener(null);
      target.btnEmail = null;
      target.txtPhone = null;
      btnPhoneView.setOnClickListener(null);
      target.btnPhone = null;
      target.txtPassLeft = null;
      target.txtPassRight = null;
      btnPassView.setOnClickListener(null);
      target.btnPass = null;
      target.txtAddress = null;
      btnAddressView.setOnClickListener(null);
      target.btnAddress = null;
      btnLogoutView.setOnClickListener(null);
      target.btnLogout = null;
    }
  }
}

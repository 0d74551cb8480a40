/*
 * Binds ChangePhoneTotalActivity's views for ButterKnife. bind looks up each view in the source by
 * id, casts it and stores it in the activity's fields, then attaches debounced click listeners
 * that all forward to the one onViewClicked method. The views carrying listeners are also kept in
 * the InnerUnbinder that bind returns. Its unbind later nulls the activity's fields and detaches
 * those listeners, and it may run only once.
 */
package com.obnetra.xbb.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;

public class ChangePhoneTotalActivity$$ViewBinder<T extends ChangePhoneTotalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as that
    // view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.txt_identity_one, "field 'txtIdentityOne'");
    target.txtIdentityOne = finder.castView(view, R.id.txt_identity_one, "field 'txtIdentityOne'");
    view = finder.findRequiredView(source, R.id.layout_identity_one, "field 'layoutIdentityOne' and method 'onViewClicked'");
    target.layoutIdentityOne = finder.castView(view, R.id.layout_identity_one, "field 'layoutIdentityOne'");
    unbinder.layoutIdentityOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_identity_two, "field 'txtIdentityTwo'");
    target.txtIdentityTwo = finder.castView(view, R.id.txt_identity_two, "field 'txtIdentityTwo'");
    view = finder.findRequiredView(source, R.id.layout_identity_two, "field 'layoutIdentityTwo' and method 'onViewClicked'");
    target.layoutIdentityTwo = finder.castView(view, R.id.layout_identity_two, "field 'layoutIdentityTwo'");
    unbinder.layoutIdentityTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = finder.castView(view, R.id.btn_call, "field 'btnCall'");
    unbinder.btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    // The back button gets a listener but no activity field, so this unbinder reference is the
    // only one kept for detaching it later.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    unbinder.btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four clickable views whose listeners must be cleared. bind fills the
   * view fields before returning this object.
   */
  protected static class InnerUnbinder<T extends ChangePhoneTotalActivity> implements Unbinder {
    private T target;

    View layoutIdentityOneView;

    View layoutIdentityTwoView;

    View btnCallView;

    View btnBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag. It is nulled after the first unbind, so a
      // second call throws instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes each listener, so the views no longer call back into the
     * activity.
     */
    protected void unbind(T target) {
      target.txtIdentityOne = null;
      layoutIdentityOneView.setOnClickListener(null);
      target.layoutIdentityOne = null;
      target.txtIdentityTwo = null;
      layoutIdentityTwoView.setOnClickListener(null);
      target.layoutIdentityTwo = null;
      btnCallView.setOnClickListener(null);
      target.btnCall = null;
      target.txtTitle = null;
      btnBackView.setOnClickListener(null);
    }
  }
}

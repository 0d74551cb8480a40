/*
 * Connects the phone-change activity's views and click handlers to its fields by resource id, and
 * hands back an unbinder that later releases them. bind looks up each required view in source,
 * casts it into the matching target field, and attaches debouncing click listeners for submit and
 * back. The unbinder keeps those two clickable views so it can detach their listeners. It holds
 * the target until unbind, which clears everything once; a second call throws.
 */
package com.obnetra.xbb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.CircularProgress;

public class ChangPhoneSecActivity$$ViewBinder<T extends com.obnetra.xbb.activity.ChangPhoneSecActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
      // createUnbinder is a protected hook, so a subclass can return its own InnerUnbinder that
      // clears extra bindings.
      InnerUnbinder<T> unbinder = createUnbinder(target);
      View view;
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The submit view is recorded because unbind must remove its listener after target.btnSubmit
    // has already been nulled.
    unbinder.btnSubmitView = view;
    // Clicks go to the one-argument onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'loading'");
    target.loading = finder.castView(view, R.id.progressBar, "field 'loading'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    // The back button has no field; its view is kept only for listener removal, and clicks reach
    // the no-argument onViewClicked overload.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.obnetra.xbb.activity.ChangPhoneSecActivity> implements Unbinder {
    private T target;

    View btnSubmitView;
    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so unbind works exactly once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches both listeners, so the views no longer call back into
     * the activity.
     */
    protected void unbind(T target) {
      target.editPhone = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
      target.loading = null;
      target.txtTitle = null;
      backView.setOnClickListener(null);
    }
  }
}

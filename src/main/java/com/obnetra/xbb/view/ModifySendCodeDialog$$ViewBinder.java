/*
 * Binds ModifySendCodeDialog's annotated fields to views in the inflated layout and routes clicks
 * on three of them to the dialog's onViewClicked. bind finds each required view in source, casts
 * it into the target's field, and keeps the clickable views in the returned InnerUnbinder. unbind
 * later detaches those listeners and nulls the fields, and it may be called only once.
 */
package com.obnetra.xbb.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;

public class ModifySendCodeDialog$$ViewBinder<T extends ModifySendCodeDialog> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, using the description string in
    // its error.
    view = finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txt_content, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onViewClicked'");
    target.btnSendCode = finder.castView(view, R.id.btn_send_code, "field 'btnSendCode'");
    // The view is kept on the unbinder so its listener can still be removed after the target's
    // field has been cleared.
    unbinder.sendCodeView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // dispatched, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onViewClicked'");
    target.leftButton = finder.castView(view, R.id.left_button, "field 'leftButton'");
    unbinder.leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.d_line, "field 'dLine'");
    // dLine is declared as a plain View, so no cast is needed.
    target.dLine = view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'onViewClicked'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    unbinder.rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ModifySendCodeDialog> implements Unbinder {
    private T target;

    View sendCodeView;
    View leftButtonView;
    View rightButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtContent = null;
      target.editCode = null;
      // Listeners are detached through the stored views, because the target's fields are nulled in
      // the same pass.
      sendCodeView.setOnClickListener(null);
      target.btnSendCode = null;
      leftButtonView.setOnClickListener(null);
      target.leftButton = null;
      target.dLine = null;
      rightButtonView.setOnClickListener(null);
      target.rightButton = null;
    }
  }
}

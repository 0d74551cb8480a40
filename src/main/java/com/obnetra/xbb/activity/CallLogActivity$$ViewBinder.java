/*
 * Attaches the views of CallLogActivity's layout to that activity's fields by resource id, and
 * routes clicks on the back, submit and share buttons to its onViewClicked. bind() looks up each
 * required view, casts it into the matching field, and for the three buttons installs a debouncing
 * click listener. It returns an InnerUnbinder that keeps those three button views. When unbind()
 * is called once, the unbinder detaches their listeners and nulls every bound field.
 */
package com.obnetra.xbb.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.V19FrameLayout;

public class CallLogActivity$$ViewBinder<T extends CallLogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing id instead of returning null, so every later line may
    // use view without a null check.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The view is stored on the unbinder because unbind() nulls target.btnBack before it could be
    // used to clear the listener.
    unbinder.btnBackView = view;
    // Butterknife's DebouncingOnClickListener drops a click that arrives while another click from
    // such a listener is still being dispatched.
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
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.layout_empty, "field 'layoutEmpty'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebContainer'");
    target.mWebContainer = finder.castView(view, R.id.webview, "field 'mWebContainer'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    unbinder.btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a protected hook so a binder for a subclass can return its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The view fields stay package-private so bind() can fill them straight after construction.
   */
  protected static class InnerUnbinder<T extends CallLogActivity> implements Unbinder {
    private T target;
    View btnBackView;
    View btnSubmitView;
    View btnShareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks bindings already cleared, so a second unbind() throws instead of
      // failing on null listeners.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each button's listener is cleared through the stored view before its field is nulled; the
     * target reference itself is dropped afterwards by unbind().
     */
    protected void unbind(T target) {
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.layoutTitle = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
      target.layoutEmpty = null;
      target.mWebContainer = null;
      btnShareView.setOnClickListener(null);
      target.btnShare = null;
    }
  }
}

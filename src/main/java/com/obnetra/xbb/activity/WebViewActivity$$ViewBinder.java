/*
 * Binds WebViewActivity's title bar and web container once its layout is set. Each required view
 * is found by id, cast and stored in the activity's fields. The back button and the right-hand
 * image both get debounced listeners that pass the clicked view to onViewClicked, which tells the
 * two apart by id. The returned InnerUnbinder keeps both clickable views so it can remove their
 * listeners and null every field on unbind.
 */
package com.obnetra.xbb.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Lookups are required: a missing id fails the bind with the given description instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    unbinder.btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view p0, so onViewClicked can switch on its id to choose
        // between finishing and sharing.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    unbinder.imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // The field name differs from the id: R.id.webview is a container, and the WebView itself is
    // added to it in code.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebContainer'");
    target.mWebContainer = finder.castView(view, R.id.webview, "field 'mWebContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WebViewActivity> implements Unbinder {
    private T target;

    /**
     * Kept apart from the target fields so each listener can be removed from the same view after
     * those fields are nulled.
     */
    View btnBackView;

    View imgRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since target is cleared once the first unbind finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its matching field is nulled, mirroring the order bind used
     * to set them.
     */
    protected void unbind(T target) {
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      imgRightView.setOnClickListener(null);
      target.imgRight = null;
      target.layoutTitle = null;
      target.mWebContainer = null;
    }
  }
}

/*
 * Binds the activity's view fields and click handlers from its layout, and returns an object that
 * undoes those bindings. bind looks up each required view by id through the Finder, casts it to
 * the field's type and stores it on the target. For the five clickable views it also keeps the raw
 * View in the unbinder and sends every click to the target's single onViewClicked handler. The
 * returned unbinder may be used once: it clears the recorded listeners and the target's fields,
 * and a second call throws.
 */
package com.obnetra.xbb.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.V19MarginRelativeLayout;

public class NewReportShowActivity$$ViewBinder<T extends NewReportShowActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as binding goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails binding with the given description when the id is absent from the
    // source, so every listed id must exist in the layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The raw View is kept apart from the target field so that unbind can still reach it to clear
    // its listener.
    unbinder.backView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive too close together. All five
    // buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebContainer'");
    target.mWebContainer = finder.castView(view, R.id.webview, "field 'mWebContainer'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onViewClicked'");
    target.btnDownload = finder.castView(view, R.id.btn_download, "field 'btnDownload'");
    unbinder.downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_example, "field 'btnExample' and method 'onViewClicked'");
    target.btnExample = finder.castView(view, R.id.btn_example, "field 'btnExample'");
    unbinder.exampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.btn_buy_report, "field 'btnBuyReport' and method 'onViewClicked'");
    target.btnBuyReport = finder.castView(view, R.id.btn_buy_report, "field 'btnBuyReport'");
    unbinder.buyReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewBottom is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the views that got listeners during bind, which is what unbind needs to
   * undo.
   */
  protected static class InnerUnbinder<T extends NewReportShowActivity> implements Unbinder {
    private T target;

    View backView;

    View shareView;

    View downloadView;

    View exampleView;

    View buyReportView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is set to null after the first call, so any later call reaches the
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each recorded listener and nulls every field that bind set, so the views no longer
     * refer back to the target through the click handlers.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      target.mWebContainer = null;
      shareView.setOnClickListener(null);
      target.btnShare = null;
      downloadView.setOnClickListener(null);
      target.btnDownload = null;
      exampleView.setOnClickListener(null);
      target.btnExample = null;
      target.layoutTitle = null;
      buyReportView.setOnClickListener(null);
      target.btnBuyReport = null;
      target.viewBottom = null;
      target.tablayout = null;
    }
  }
}

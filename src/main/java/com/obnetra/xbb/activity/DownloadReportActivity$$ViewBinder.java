/*
 * Connects DownloadReportActivity's annotated fields and click handlers to the views of its
 * layout, and returns an unbinder that undoes both. bind looks up each required view by id through
 * the Finder and casts it into the matching target field. For the back and copy-link views it also
 * installs a debouncing click listener and keeps the view in the unbinder, so the listener can be
 * removed later. InnerUnbinder holds the target until unbind, which clears listeners and fields
 * exactly once.
 */
package com.obnetra.xbb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.allen.library.SuperButton;
import com.obnetra.xbb.R;
import com.obnetra.xbb.view.V19FrameLayout;

public class DownloadReportActivity$$ViewBinder<T extends DownloadReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming this description when the id is absent, so every
    // view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack', method 'onViewClicked', and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    unbinder.btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One back tap runs both target handlers, the no-argument one first and then the View one.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.txt_link, "field 'txtLink'");
    target.txtLink = finder.castView(view, R.id.txt_link, "field 'txtLink'");
    view = finder.findRequiredView(source, R.id.btn_copy_link, "field 'btnCopyLink' and method 'onViewClicked'");
    target.btnCopyLink = finder.castView(view, R.id.btn_copy_link, "field 'btnCopyLink'");
    unbinder.copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it and return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DownloadReportActivity> implements Unbinder {
    private T target;

    View btnBackView;

    View copyLinkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any later call fails here instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views kept at bind time, before the matching target fields
     * are nulled in the same pass.
     */
    protected void unbind(T target) {
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.layoutTitle = null;
      target.list = null;
      target.txtLink = null;
      copyLinkView.setOnClickListener(null);
      target.btnCopyLink = null;
    }
  }
}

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
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWebContainer'");
    target.mWebContainer = (FrameLayout) finder.castView(view, R.id.webview, "field 'mWebContainer'");
    view = (View) finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = (ImageView) finder.castView(view, R.id.btn_share, "field 'btnShare'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onViewClicked'");
    target.btnDownload = (ImageView) finder.castView(view, R.id.btn_download, "field 'btnDownload'");
    unbinder.downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_example, "field 'btnExample' and method 'onViewClicked'");
    target.btnExample = (ImageView) finder.castView(view, R.id.btn_example, "field 'btnExample'");
    unbinder.exampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (V19MarginRelativeLayout) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = (View) finder.findRequiredView(source, R.id.btn_buy_report, "field 'btnBuyReport' and method 'onViewClicked'");
    target.btnBuyReport = (TextView) finder.castView(view, R.id.btn_buy_report, "field 'btnBuyReport'");
    unbinder.buyReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    view = (View) finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = (TabLayout) finder.castView(view, R.id.tablayout, "field 'tablayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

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

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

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

/*
 * Wires OneKeyIdentityActivity's views for ButterKnife. bind looks up each required view in source
 * by resource id, casts it into the matching field of the target, and gives the back and identity
 * buttons a debounced click listener that forwards to onViewClicked. It returns an InnerUnbinder
 * that keeps those two clicked views, so that unbind can later remove their listeners and clear
 * every bound field. unbind may be called only once.
 */
package com.obnetra.xbb.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.V19MarginFrameLayout;
import com.viewpagerindicator.LinePageIndicator;

public class OneKeyIdentityActivity$$ViewBinder<T extends OneKeyIdentityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder comes from a protected factory, so a subclass binder can supply its own
    // subclass of InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent and uses this description in its error, which
    // is why it names both the field and the click method.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The view is kept on the unbinder so its listener can still be removed after the target's
    // field has been nulled.
    unbinder.btnBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap leads to one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.btn_identity, "field 'btnIdentity' and method 'onViewClicked'");
    target.btnIdentity = finder.castView(view, R.id.btn_identity, "field 'btnIdentity'");
    unbinder.btnIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.layout_total, "field 'layoutTotal'");
    target.layoutTotal = finder.castView(view, R.id.layout_total, "field 'layoutTotal'");
    view = finder.findRequiredView(source, R.id.img_bg_color, "field 'imgBgColor'");
    target.imgBgColor = finder.castView(view, R.id.img_bg_color, "field 'imgBgColor'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OneKeyIdentityActivity> implements Unbinder {
    private T target;

    View btnBackView;

    View btnIdentityView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so any later call fails here instead of touching a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This takes the same order as bind. For each button the listener is detached through the
     * saved view before its field is cleared.
     */
    protected void unbind(T target) {
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      target.pager = null;
      btnIdentityView.setOnClickListener(null);
      target.btnIdentity = null;
      target.indicator = null;
      target.layoutTotal = null;
      target.imgBgColor = null;
      target.layoutTitle = null;
    }
  }
}

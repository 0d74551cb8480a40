/*
 * Wires LoanMarketActivity to its layout by finding and casting its ten bound views. For the back
 * button and the three type buttons it also installs a click listener that forwards to the
 * activity's onViewClicked. The returned unbinder keeps its own references to those four clickable
 * views. Unbinding can then detach their listeners before it clears every activity field.
 */
package com.obnetra.xbb.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.V19FrameLayout;

public class LoanMarketActivity$$ViewBinder<T extends LoanMarketActivity> implements ViewBinder<T> {
  /**
   * Views are looked up in source in this fixed order. A missing id stops binding with an error
   * that names the field and, for the four clickable views, the method as well.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The unbinder holds this view directly rather than through target, so unbind can remove its
    // listener regardless of the activity field.
    unbinder.btnBackView = view;
    // DebouncingOnClickListener drops clicks that arrive while another debounced click is still
    // pending, so rapid repeated taps on these buttons reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.btn_type_one, "field 'btnTypeOne' and method 'onViewClicked'");
    target.btnTypeOne = finder.castView(view, R.id.btn_type_one, "field 'btnTypeOne'");
    unbinder.btnTypeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_type_two, "field 'btnTypeTwo' and method 'onViewClicked'");
    target.btnTypeTwo = finder.castView(view, R.id.btn_type_two, "field 'btnTypeTwo'");
    unbinder.btnTypeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_type_three, "field 'btnTypeThree' and method 'onViewClicked'");
    target.btnTypeThree = finder.castView(view, R.id.btn_type_three, "field 'btnTypeThree'");
    unbinder.btnTypeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.gray_layout, "field 'grayLayout'");
    // grayLayout is declared as a plain View, so it is assigned without a cast.
    target.grayLayout = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoanMarketActivity> implements Unbinder {
    /**
     * These four references exist only for unbind, which needs the views to detach their click
     * listeners.
     */
    View btnBackView;

    View btnTypeOneView;

    View btnTypeTwoView;

    View btnTypeThreeView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Same one-shot guard: target is nulled after the first unbind, so a second call throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each click listener is removed before or alongside nulling the matching field, so none of
     * the four views can call onViewClicked on the activity after unbinding.
     */
    protected void unbind(T target) {
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.layoutTitle = null;
      btnTypeOneView.setOnClickListener(null);
      target.btnTypeOne = null;
      btnTypeTwoView.setOnClickListener(null);
      target.btnTypeTwo = null;
      btnTypeThreeView.setOnClickListener(null);
      target.btnTypeThree = null;
      target.list = null;
      target.refresh = null;
      target.grayLayout = null;
    }
  }
}

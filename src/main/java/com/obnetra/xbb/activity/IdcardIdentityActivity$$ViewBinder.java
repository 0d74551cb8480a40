/*
 * Connects the identity screen's layout views to the activity's fields. bind looks up each
 * required id in the source, casts it to the field's type, stores it on the target, and routes
 * back-button clicks to onViewClicked. The returned InnerUnbinder holds the target and the
 * back-button view, so unbind can later drop that listener and clear every field. Unbinding works
 * once; a second call throws.
 */
package com.obnetra.xbb.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.V19FrameLayout;

public class IdcardIdentityActivity$$ViewBinder<T extends IdcardIdentityActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the source, and its message quotes the
    // description string.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // Kept on the unbinder so the click listener can be removed from this exact view, without
    // reading target.btnBack.
    unbinder.btnBackView = view;
    // The debouncing listener ignores further taps that arrive in quick succession, so one press
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.view_line_left, "field 'viewLineLeft'");
    // viewLineLeft is a plain View, so it is stored without castView.
    target.viewLineLeft = view;
    view = finder.findRequiredView(source, R.id.view_line_right, "field 'viewLineRight'");
    target.viewLineRight = view;
    view = finder.findRequiredView(source, R.id.txt_num_one, "field 'txtNumOne'");
    target.txtNumOne = finder.castView(view, R.id.txt_num_one, "field 'txtNumOne'");
    view = finder.findRequiredView(source, R.id.txt_num_two, "field 'txtNumTwo'");
    target.txtNumTwo = finder.castView(view, R.id.txt_num_two, "field 'txtNumTwo'");
    view = finder.findRequiredView(source, R.id.txt_num_three, "field 'txtNumThree'");
    target.txtNumThree = finder.castView(view, R.id.txt_num_three, "field 'txtNumThree'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends IdcardIdentityActivity> implements Unbinder {
    private T target;

    View btnBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this guard makes a repeat call fail
      // loudly instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener goes first, through the saved view, before the fields that point at the same
      // view are nulled.
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.layoutTitle = null;
      target.viewLineLeft = null;
      target.viewLineRight = null;
      target.txtNumOne = null;
      target.txtNumTwo = null;
      target.txtNumThree = null;
      target.pager = null;
    }
  }
}

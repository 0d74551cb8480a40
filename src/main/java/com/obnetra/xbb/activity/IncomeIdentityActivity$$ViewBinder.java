/*
 * Connects the income-proof screen's views to their fields, sends clicks on eight of them to
 * onViewClicked, and returns an unbinder that undoes this. bind looks up each required view in
 * source by id, casts it to the field's type and stores it on the target. For each clickable view
 * it also records the view in the InnerUnbinder, so that its listener can be removed later. The
 * returned unbinder must be called at most once after bind, and it clears both the listeners and
 * the target's fields.
 */
package com.obnetra.xbb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.V19FrameLayout;

public class IncomeIdentityActivity$$ViewBinder<T extends com.obnetra.xbb.activity.IncomeIdentityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView throws when the id is absent from source, and the quoted
    // description names the field in the message, so a layout that lacks any of these ids fails
    // here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.txt_add_image, "field 'txtAddImage'");
    // castView casts the found view to the declared type of txtAddImage, and its description is
    // used if that cast fails.
    target.txtAddImage = finder.castView(view, R.id.txt_add_image, "field 'txtAddImage'");
    view = finder.findRequiredView(source, R.id.img_upload, "field 'imgUpload' and method 'onViewClicked'");
    target.imgUpload = finder.castView(view, R.id.img_upload, "field 'imgUpload'");
    // The view itself is kept as well as the field, so unbind can detach this exact view's
    // listener before the target's field is nulled.
    unbinder.imgUploadView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current click's frame has
    // passed. The activity still runs its own fast-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener here calls the same onViewClicked, which tells the views apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loan, "field 'loan' and method 'onViewClicked'");
    target.loan = finder.castView(view, R.id.loan, "field 'loan'");
    unbinder.loanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_income1, "field 'imgIncome1' and method 'onViewClicked'");
    target.imgIncome1 = finder.castView(view, R.id.img_income1, "field 'imgIncome1'");
    unbinder.imgIncome1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_income2, "field 'imgIncome2' and method 'onViewClicked'");
    target.imgIncome2 = finder.castView(view, R.id.img_income2, "field 'imgIncome2'");
    unbinder.imgIncome2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_income3, "field 'imgIncome3' and method 'onViewClicked'");
    target.imgIncome3 = finder.castView(view, R.id.img_income3, "field 'imgIncome3'");
    unbinder.imgIncome3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_income4, "field 'imgIncome4' and method 'onViewClicked'");
    target.imgIncome4 = finder.castView(view, R.id.img_income4, "field 'imgIncome4'");
    unbinder.imgIncome4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_income5, "field 'imgIncome5' and method 'onViewClicked'");
    target.imgIncome5 = finder.castView(view, R.id.img_income5, "field 'imgIncome5'");
    unbinder.imgIncome5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_img_bg, "field 'viewImgBg'");
    // viewImgBg is declared as a plain View, so it is assigned without a cast.
    target.viewImgBg = view;
    view = finder.findRequiredView(source, R.id.img_add_image, "field 'imgAddImage'");
    target.imgAddImage = finder.castView(view, R.id.img_add_image, "field 'imgAddImage'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    unbinder.btnBackView = view;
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
    // The unbinder now holds the target and the eight clickable views that unbind will need.
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass can return its own unbinder that extends the
   * clearing in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target and the views whose click listeners must be removed. Only clickable
   * views get a field here.
   */
  protected static class InnerUnbinder<T extends com.obnetra.xbb.activity.IncomeIdentityActivity> implements Unbinder {
    private T target;

    View btnBackView;

    View imgUploadView;

    View loanView;

    View imgIncome1View;

    View imgIncome2View;

    View imgIncome3View;

    View imgIncome4View;

    View imgIncome5View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target marks the bindings as cleared and releases the reference to the
      // activity.
      target = null;
    }

    /**
     * For each clickable view the listener is cleared first and then the field is nulled. Views
     * with no listener only have their field nulled.
     */
    protected void unbind(T target) {
      target.txtAddImage = null;
      imgUploadView.setOnClickListener(null);
      target.imgUpload = null;
      loanView.setOnClickListener(null);
      target.loan = null;
      imgIncome1View.setOnClickListener(null);
      target.imgIncome1 = null;
      imgIncome2View.setOnClickListener(null);
      target.imgIncome2 = null;
      imgIncome3View.setOnClickListener(null);
      target.imgIncome3 = null;
      imgIncome4View.setOnClickListener(null);
      target.imgIncome4 = null;
      imgIncome5View.setOnClickListener(null);
      target.imgIncome5 = null;
      target.viewImgBg = null;
      target.imgAddImage = null;
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.layoutTitle = null;
    }
  }
}

/*
 * Connects ChangePhoneFaceActivity to its layout: bind finds each required view in the source,
 * stores it in the activity's field, and gives the photo, submit and back views a debouncing
 * listener that sends clicks to onViewClicked. The returned InnerUnbinder keeps those three
 * clickable views so that unbind can remove their listeners and clear the activity's fields.
 * Calling unbind a second time throws.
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
import com.obnetra.xbb.view.CircularProgress;

public class ChangePhoneFaceActivity$$ViewBinder<T extends ChangePhoneFaceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'onViewClicked'");
    target.imgPhoto = finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
    unbinder.imgPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'loading'");
    target.loading = finder.castView(view, R.id.progressBar, "field 'loading'");
    // The back button has no field on the activity, so only the unbinder keeps a reference to it,
    // which it needs to remove the listener later.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(final T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChangePhoneFaceActivity> implements Unbinder {
    private T target;

    View imgPhotoView;

    View btnSubmitView;

    View backView;

    protected InnerUnbinder(final T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so any later call ends here with an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the views that got listeners are held here. The title and the progress view have no
     * listener, so clearing their fields is enough.
     */
    protected void unbind(final T target) {
      imgPhotoView.setOnClickListener(null);
      target.imgPhoto = null;

      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;

      target.txtTitle = null;
      target.loading = null;

      backView.setOnClickListener(null);
    }
  }
}

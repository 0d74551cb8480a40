/*
 * Binds the splash image view onto a SplashActivity and returns an unbinder that clears it again.
 * bind looks the view up by id as required, casts it into the target's field, and returns the
 * InnerUnbinder made by createUnbinder.
 */
package com.obnetra.xbb.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_splash, "field 'imgSplash'");
    target.imgSplash = finder.castView(view, R.id.img_splash, "field 'imgSplash'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind drops the target reference, so a second call lands here and throws
      // instead of touching a stale activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgSplash = null;
    }
  }
}

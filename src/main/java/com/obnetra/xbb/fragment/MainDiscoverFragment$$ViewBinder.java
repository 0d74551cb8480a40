/*
 * Binds nine views of a MainDiscoverFragment's layout to its fields by id, installs no listeners,
 * and returns an unbinder that nulls the same fields. Each view is required, so a missing id or a
 * view of the wrong type makes bind fail with the quoted field name. The unbinder holds the target
 * until unbind runs, which may happen only once.
 */
package com.obnetra.xbb.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.BannerLayout;
import com.obnetra.xbb.view.BottomIconText;

public class MainDiscoverFragment$$ViewBinder<T extends MainDiscoverFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description is used only in the error message when this view cannot be found or
    // cast.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.btn_xinyongka, "field 'btnXinyongka'");
    target.btnXinyongka = finder.castView(view, R.id.btn_xinyongka, "field 'btnXinyongka'");
    view = finder.findRequiredView(source, R.id.txt_content_one, "field 'txtContentOne'");
    target.txtContentOne = finder.castView(view, R.id.txt_content_one, "field 'txtContentOne'");
    view = finder.findRequiredView(source, R.id.layout_content_one, "field 'layoutContentOne'");
    target.layoutContentOne = finder.castView(view, R.id.layout_content_one, "field 'layoutContentOne'");
    view = finder.findRequiredView(source, R.id.txt_content_two, "field 'txtContentTwo'");
    target.txtContentTwo = finder.castView(view, R.id.txt_content_two, "field 'txtContentTwo'");
    view = finder.findRequiredView(source, R.id.layout_content_two, "field 'layoutContentTwo'");
    target.layoutContentTwo = finder.castView(view, R.id.layout_content_two, "field 'layoutContentTwo'");
    view = finder.findRequiredView(source, R.id.txt_content_three, "field 'txtContentThree'");
    target.txtContentThree = finder.castView(view, R.id.txt_content_three, "field 'txtContentThree'");
    view = finder.findRequiredView(source, R.id.layout_content_three, "field 'layoutContentThree'");
    target.layoutContentThree = finder.castView(view, R.id.layout_content_three, "field 'layoutContentThree'");
    view = finder.findRequiredView(source, R.id.btn_huodong, "field 'btnHuodong'");
    target.btnHuodong = finder.castView(view, R.id.btn_huodong, "field 'btnHuodong'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MainDiscoverFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so a repeat call throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * No listeners were installed here, so only the fields are cleared, and their order does not
     * matter.
     */
    protected void unbind(T target) {
      target.banner = null;
      target.btnXinyongka = null;
      target.txtContentOne = null;
      target.layoutContentOne = null;
      target.txtContentTwo = null;
      target.layoutContentTwo = null;
      target.txtContentThree = null;
      target.layoutContentThree = null;
      target.btnHuodong = null;
    }
  }
}

/*
 * Fills the home fragment's view fields and click handling from a layout, and clears them again.
 * bind() looks up each required view by id, casts it to the field's type and stores it on the
 * fragment. For eight of the views it also attaches a debouncing click listener that forwards to
 * the fragment's onViewClicked and records the view in an InnerUnbinder. Calling unbind() on the
 * returned object removes those listeners and nulls every bound field, and it may be called only
 * once.
 */
package com.obnetra.xbb.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obnetra.xbb.R;
import com.obnetra.xbb.view.NoticeView;
import com.obnetra.xbb.view.ObservableScrollView;
import com.obnetra.xbb.view.V19MarginFrameLayout;
import com.viewpagerindicator.LinePageIndicator;

/**
 * Binds fields and clicks on a MainHomeFragment or a subclass of it, and returns the object that
 * later undoes the binding.
 */
public class MainHomeFragment$$ViewBinder<T extends MainHomeFragment> implements ViewBinder<T> {
  /**
   * The steps run in a fixed pattern: look up the view, cast it, assign the field, and for
   * clickable views attach a listener. A view absent from source makes findRequiredView throw, so
   * bind() either binds every listed view or fails partway.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used only to name the field in the error that findRequiredView
    // raises when the id is missing.
    view = finder.findRequiredView(source, R.id.image_icon, "field 'imageIcon'");
    target.imageIcon = finder.castView(view, R.id.image_icon, "field 'imageIcon'");
    // For a view that is both a field and a click source, the description names both, so a missing
    // id reports both uses.
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onViewClicked'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    // The raw view is kept on the unbinder so that unbind can remove the listener even after the
    // fragment's field has been nulled.
    unbinder.txtNameView = view;
    // Clicks pass through DebouncingOnClickListener before reaching onViewClicked. The fragment
    // also applies its own fast-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_webname, "field 'txtWebname'");
    target.txtWebname = finder.castView(view, R.id.txt_webname, "field 'txtWebname'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The field is declared as a plain View, so no cast is needed.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    unbinder.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onViewClicked'");
    target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
    unbinder.txtLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight'");
    target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
    view = finder.findRequiredView(source, R.id.txt_notice, "field 'txtNotice' and method 'onViewClicked'");
    target.txtNotice = finder.castView(view, R.id.txt_notice, "field 'txtNotice'");
    unbinder.txtNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment's scrollView field is bound from the id swipe_target, not from an id matching
    // its name.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.swipe_target, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = finder.castView(view, R.id.btn_report, "field 'btnReport'");
    unbinder.btnReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_has_buy, "field 'layoutHasBuy'");
    target.layoutHasBuy = finder.castView(view, R.id.layout_has_buy, "field 'layoutHasBuy'");
    view = finder.findRequiredView(source, R.id.layout_no_buy, "field 'layoutNoBuy'");
    target.layoutNoBuy = finder.castView(view, R.id.layout_no_buy, "field 'layoutNoBuy'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.txt_credit_point, "field 'txtCreditPoint'");
    target.txtCreditPoint = finder.castView(view, R.id.txt_credit_point, "field 'txtCreditPoint'");
    view = finder.findRequiredView(source, R.id.txt_credit_content, "field 'txtCreditContent'");
    target.txtCreditContent = finder.castView(view, R.id.txt_credit_content, "field 'txtCreditContent'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.layout_toolbar, "field 'layoutToolbar'");
    target.layoutToolbar = finder.castView(view, R.id.layout_toolbar, "field 'layoutToolbar'");
    view = finder.findRequiredView(source, R.id.img_has_no_buy_bg, "field 'imgHasNoBuyBg'");
    target.imgHasNoBuyBg = finder.castView(view, R.id.img_has_no_buy_bg, "field 'imgHasNoBuyBg'");
    view = finder.findRequiredView(source, R.id.layout_has_content, "field 'layoutHasContent'");
    target.layoutHasContent = finder.castView(view, R.id.layout_has_content, "field 'layoutHasContent'");
    view = finder.findRequiredView(source, R.id.txt_float_left, "field 'txtFloatLeft' and method 'onViewClicked'");
    target.txtFloatLeft = finder.castView(view, R.id.txt_float_left, "field 'txtFloatLeft'");
    unbinder.txtFloatLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_float_right, "field 'txtFloatRight' and method 'onViewClicked'");
    target.txtFloatRight = finder.castView(view, R.id.txt_float_right, "field 'txtFloatRight'");
    unbinder.txtFloatRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_top, "field 'btnGoTop' and method 'onViewClicked'");
    target.btnGoTop = finder.castView(view, R.id.btn_go_top, "field 'btnGoTop'");
    unbinder.btnGoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_advertisement, "field 'txtAdvertisement'");
    target.txtAdvertisement = finder.castView(view, R.id.txt_advertisement, "field 'txtAdvertisement'");
    view = finder.findRequiredView(source, R.id.txt_info_left, "field 'txtInfoLeft'");
    target.txtInfoLeft = finder.castView(view, R.id.txt_info_left, "field 'txtInfoLeft'");
    view = finder.findRequiredView(source, R.id.txt_info_right, "field 'txtInfoRight'");
    target.txtInfoRight = finder.castView(view, R.id.txt_info_right, "field 'txtInfoRight'");
    // The caller must keep this unbinder to release the views. The fragment stores it in its
    // unbinder field.
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment and the eight clickable views until unbind() releases them.
   */
  protected static class InnerUnbinder<T extends MainHomeFragment> implements Unbinder {
    /**
     * Non-null while bindings are live. It is set to null after the first unbind(), and that null
     * state marks the bindings as cleared.
     */
    private T target;

    /**
     * This and the following seven fields are the clickable views in the order bind() found them.
     * Each one has a listener that unbind(T) must remove.
     */
    View txtNameView;

    View btnLoginView;

    View txtLeftView;

    View txtNoticeView;

    View btnReportView;

    View txtFloatLeftView;

    View txtFloatRightView;

    View btnGoTopView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * It is final, so subclasses can change what gets cleared but not the single-use check.
     */
    @Override public final void unbind() {
      // A second call finds target already null and throws, rather than clearing an already
      // cleared fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Set to null only after unbind(target) has run, so a subclass override still receives the
      // live fragment.
      target = null;
    }

    /**
     * Follows bind()'s order. For each clickable view the listener is removed before the field is
     * nulled, using the view saved on this object rather than the fragment's field.
     */
    protected void unbind(T target) {
      target.imageIcon = null;
      txtNameView.setOnClickListener(null);
      target.txtName = null;
      target.txtWebname = null;
      target.viewLine = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      target.pager = null;
      txtLeftView.setOnClickListener(null);
      target.txtLeft = null;
      target.txtRight = null;
      txtNoticeView.setOnClickListener(null);
      target.txtNotice = null;
      target.scrollView = null;
      btnReportView.setOnClickListener(null);
      target.btnReport = null;
      target.layoutHasBuy = null;
      target.layoutNoBuy = null;
      target.list = null;
      target.txtCreditPoint = null;
      target.txtCreditContent = null;
      target.refresh = null;
      target.indicator = null;
      target.layoutToolbar = null;
      target.imgHasNoBuyBg = null;
      target.layoutHasContent = null;
      txtFloatLeftView.setOnClickListener(null);
      target.txtFloatLeft = null;
      txtFloatRightView.setOnClickListener(null);
      target.txtFloatRight = null;
      btnGoTopView.setOnClickListener(null);
      target.btnGoTop = null;
      target.txtAdvertisement = null;
      target.txtInfoLeft = null;
      target.txtInfoRight = null;
    }
  }
}

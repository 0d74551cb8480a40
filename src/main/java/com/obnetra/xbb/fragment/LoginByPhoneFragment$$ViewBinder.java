/*
 * Binds the views of a LoginByPhoneFragment to its fields and sends taps on six of them to its
 * single onViewClicked method, then returns an unbinder that undoes this. For each id, bind finds
 * the required view in the source and casts it into the target field. For each clickable view, it
 * also stores the view in the unbinder and installs a debouncing click listener. The unbinder
 * keeps its own references to those views, so unbind can still detach the listeners after it has
 * nulled the target fields. unbind may run only once.
 */
package com.obnetra.xbb.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;

public class LoginByPhoneFragment$$ViewBinder<T extends LoginByPhoneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the error raised when the id is missing from the layout
    // or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'");
    // The view is kept in the unbinder so unbind can detach its listener even though
    // target.btnCode is set to null there.
    unbinder.btnCodeView = view;
    // ButterKnife's debouncing listener ignores further debounced clicks until the main thread
    // re-enables them, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, and the fragment tells them apart by view id.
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
    view = finder.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'onViewClicked'");
    target.btnQq = finder.castView(view, R.id.btn_qq, "field 'btnQq'");
    unbinder.btnQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat' and method 'onViewClicked'");
    target.btnWechat = finder.castView(view, R.id.btn_wechat, "field 'btnWechat'");
    unbinder.btnWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_weibo, "field 'btnWeibo' and method 'onViewClicked'");
    target.btnWeibo = finder.castView(view, R.id.btn_weibo, "field 'btnWeibo'");
    unbinder.btnWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_rule, "field 'txtRule' and method 'onViewClicked'");
    target.txtRule = finder.castView(view, R.id.txt_rule, "field 'txtRule'");
    unbinder.txtRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LoginByPhoneFragment> implements Unbinder {
    private T target;

    View btnWechatView;

    View btnSubmitView;

    View btnCodeView;

    View txtRuleView;

    View btnQqView;

    View btnWeiboView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means bindings were already cleared, so a second
      // call fails at once instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the stored view, then the matching field is cleared. The
     * two edit fields had no listener, so only their fields are nulled.
     */
    protected void unbind(T target) {
      target.editPhone = null;
      target.editCode = null;
      btnCodeView.setOnClickListener(null);
      target.btnCode = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
      btnQqView.setOnClickListener(null);
      target.btnQq = null;
      btnWechatView.setOnClickListener(null);
      target.btnWechat = null;
      btnWeiboView.setOnClickListener(null);
      target.btnWeibo = null;
      txtRuleView.setOnClickListener(null);
      target.txtRule = null;
    }
  }
}

/*
 * Binds BankEditV2Activity's layout views into its fields, routes six clickable views to its
 * single onViewClicked handler, and returns an unbinder that undoes this wiring. bind looks up
 * each id through the Finder, casts the view to its field's type and, for clickable views,
 * attaches a debouncing listener and records the view in the unbinder. InnerUnbinder keeps the
 * target until its one allowed unbind call, which clears the stored views' listeners and nulls the
 * target's bound fields.
 */
package com.obnetra.xbb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.CircularProgress;
import com.obnetra.xbb.view.V19FrameLayout;

/**
 * The bound on T lets the same binder serve BankEditV2Activity and any subclass of it, since it
 * only touches fields declared there.
 */
public class BankEditV2Activity$$ViewBinder<T extends com.obnetra.xbb.activity.BankEditV2Activity> implements ViewBinder<T> {
  /**
   * Each description string is what the Finder reports when a required id is missing, so a layout
   * lacking any of these ids fails during binding rather than later with a null field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_bank_bg, "field 'imgBankBg'");
    target.imgBankBg = finder.castView(view, R.id.img_bank_bg, "field 'imgBankBg'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The raw View is kept here as well as in the target's field because unbind nulls that field
    // but still needs the view to remove its click listener.
    unbinder.btnBackView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick,
    // so every one of these listeners forwards only the surviving click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layoutBack'");
    target.layoutBack = finder.castView(view, R.id.layout_back, "field 'layoutBack'");
    view = finder.findRequiredView(source, R.id.img_bank_icon, "field 'imgBankIcon'");
    target.imgBankIcon = finder.castView(view, R.id.img_bank_icon, "field 'imgBankIcon'");
    view = finder.findRequiredView(source, R.id.fl_bank_icon, "field 'flBankIcon'");
    target.flBankIcon = finder.castView(view, R.id.fl_bank_icon, "field 'flBankIcon'");
    view = finder.findRequiredView(source, R.id.txt_type_bank, "field 'txtTypeBank'");
    target.txtTypeBank = finder.castView(view, R.id.txt_type_bank, "field 'txtTypeBank'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.btn_name, "field 'btnName' and method 'onViewClicked'");
    target.btnName = finder.castView(view, R.id.btn_name, "field 'btnName'");
    unbinder.btnNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_num, "field 'editNum'");
    target.editNum = finder.castView(view, R.id.edit_num, "field 'editNum'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClicked'");
    target.btnPhone = finder.castView(view, R.id.btn_phone, "field 'btnPhone'");
    unbinder.btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_send_code, "field 'editSendCode'");
    target.editSendCode = finder.castView(view, R.id.edit_send_code, "field 'editSendCode'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onViewClicked'");
    target.btnSendCode = finder.castView(view, R.id.btn_send_code, "field 'btnSendCode'");
    unbinder.btnSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_send_code, "field 'layoutSendCode'");
    target.layoutSendCode = finder.castView(view, R.id.layout_send_code, "field 'layoutSendCode'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and the field name differ here: the view with id progressBar is stored in the
    // target's loading field.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'loading'");
    target.loading = finder.castView(view, R.id.progressBar, "field 'loading'");
    // btn_photo is bound only for its click method and has no field on the target, so the
    // unbinder's btnPhotoView is the only reference kept to it.
    view = finder.findRequiredView(source, R.id.btn_photo, "method 'onViewClicked'");
    unbinder.btnPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A binder for a subclass can override this to return an InnerUnbinder subtype whose unbind(T)
   * also clears that subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.obnetra.xbb.activity.BankEditV2Activity> implements Unbinder {
    private T target;

    View btnBackView;

    View btnNameView;

    View btnPhoneView;

    View btnSendCodeView;

    View btnSubmitView;

    View btnPhotoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind is final and nulls target after clearing, so a second call hits the null check and
     * throws IllegalStateException instead of clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the saved view before the matching field is nulled.
     * btn_photo only has its listener removed because it has no field to clear.
     */
    protected void unbind(T target) {
      target.imgBankBg = null;
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.layoutBack = null;
      target.imgBankIcon = null;
      target.flBankIcon = null;
      target.txtTypeBank = null;
      target.editName = null;
      btnNameView.setOnClickListener(null);
      target.btnName = null;
      target.editNum = null;
      target.editPhone = null;
      btnPhoneView.setOnClickListener(null);
      target.btnPhone = null;
      target.editSendCode = null;
      btnSendCodeView.setOnClickListener(null);
      target.btnSendCode = null;
      target.layoutSendCode = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
      target.loading = null;
      btnPhotoView.setOnClickListener(null);
    }
  }
}

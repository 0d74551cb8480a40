/*
 * Wires AddressActivity to its layout: each of its thirteen bound fields is looked up by id and
 * cast to its declared type. The area field, back button and save button also get a click listener
 * that forwards the clicked view to onViewClicked. Those three views are kept on the
 * InnerUnbinder, so unbind can remove their listeners as it nulls every field. One unbinder serves
 * one binding, and unbinding it twice throws.
 */
package com.obnetra.xbb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.V19FrameLayout;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    // The description names both the field and the click method, so the error for a missing view
    // mentions every binding that depends on it.
    view = finder.findRequiredView(source, R.id.txt_area, "field 'txtArea' and method 'onViewClicked'");
    target.txtArea = finder.castView(view, R.id.txt_area, "field 'txtArea'");
    // Stored so unbind can detach the click listener from this exact view.
    unbinder.txtAreaView = view;
    // The debouncing listener filters clicks that arrive before the previous one has been handled,
    // then calls doClick; each of the three listeners passes the clicked view, so onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_address, "field 'editAddress'");
    target.editAddress = finder.castView(view, R.id.edit_address, "field 'editAddress'");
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
    view = finder.findRequiredView(source, R.id.txt_one_left, "field 'txtOneLeft'");
    target.txtOneLeft = finder.castView(view, R.id.txt_one_left, "field 'txtOneLeft'");
    view = finder.findRequiredView(source, R.id.txt_two_left, "field 'txtTwoLeft'");
    target.txtTwoLeft = finder.castView(view, R.id.txt_two_left, "field 'txtTwoLeft'");
    view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft'");
    target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    unbinder.btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to return an InnerUnbinder that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddressActivity> implements Unbinder {
    private T target;

    /**
     * Together with the two fields below, holds the views that were given click listeners; these
     * exist only for unbind.
     */
    View txtAreaView;

    View btnBackView;

    View btnSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so it marks whether the bindings are still live;
      // a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.editName = null;
      target.editPhone = null;
      // The listener is taken off the stored view so that view no longer calls back into the
      // activity after unbinding.
      txtAreaView.setOnClickListener(null);
      target.txtArea = null;
      target.editAddress = null;
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.layoutTitle = null;
      target.txtOneLeft = null;
      target.txtTwoLeft = null;
      target.txtLeft = null;
      target.imgRight = null;
      btnSaveView.setOnClickListener(null);
      target.btnSave = null;
    }
  }
}

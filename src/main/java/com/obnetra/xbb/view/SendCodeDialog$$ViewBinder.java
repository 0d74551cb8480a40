/*
 * Connects SendCodeDialog to its layout. For each id it looks up the required view, casts it to
 * the field's type and stores it on the dialog. The send-code button and the left and right
 * buttons also get debounced click listeners that all forward to onViewClicked. The returned
 * unbinder keeps those three views so that unbind() can detach their listeners after it has set
 * every bound field back to null.
 */
package com.obnetra.xbb.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;

@SuppressWarnings("unchecked")
public class SendCodeDialog$$ViewBinder<T extends SendCodeDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in the layout; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txt_content, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onViewClicked'");
    target.btnSendCode = finder.castView(view, R.id.btn_send_code, "field 'btnSendCode'");
    // Kept on the unbinder because unbind() nulls target.btnSendCode but still has to remove this
    // listener.
    unbinder.sendCodeView = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one it has handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onViewClicked'");
    target.leftButton = finder.castView(view, R.id.left_button, "field 'leftButton'");
    unbinder.leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.d_line, "field 'dLine'");
    // The field is declared as a plain View, so no cast is needed.
    target.dLine = view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'onViewClicked'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    unbinder.rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.layout_sms_code, "field 'layoutSmsCode'");
    target.layoutSmsCode = finder.castView(view, R.id.layout_sms_code, "field 'layoutSmsCode'");
    view = finder.findRequiredView(source, R.id.edit_image, "field 'editImage'");
    target.editImage = finder.castView(view, R.id.edit_image, "field 'editImage'");
    view = finder.findRequiredView(source, R.id.img_code, "field 'imgCode'");
    target.imgCode = finder.castView(view, R.id.img_code, "field 'imgCode'");
    view = finder.findRequiredView(source, R.id.layout_image_code, "field 'layoutImageCode'");
    target.layoutImageCode = finder.castView(view, R.id.layout_image_code, "field 'layoutImageCode'");
    view = finder.findRequiredView(source, R.id.img_qr_code, "field 'imgQrCode'");
    target.imgQrCode = finder.castView(view, R.id.img_qr_code, "field 'imgQrCode'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound dialog and the three views that carry click listeners until unbind() runs.
   */
  protected static class InnerUnbinder<T extends SendCodeDialog> implements Unbinder {
    private T target;

    View sendCodeView;

    View leftButtonView;

    View rightButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() call throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtContent = null;
      target.editCode = null;
      // Listeners are removed through the saved views, so the views stop referring to the dialog
      // through their listeners.
      sendCodeView.setOnClickListener(null);
      target.btnSendCode = null;
      leftButtonView.setOnClickListener(null);
      target.leftButton = null;
      target.dLine = null;
      rightButtonView.setOnClickListener(null);
      target.rightButton = null;
      target.txtTitle = null;
      target.layoutSmsCode = null;
      target.editImage = null;
      target.imgCode = null;
      target.layoutImageCode = null;
      target.imgQrCode = null;
    }
  }
}

/*
 * Binds each view field of BankShareActivity to its view in the inflated layout and routes clicks
 * on seven of those views to the activity's single onViewClicked handler. bind looks up every
 * required id in turn, stores the cast view on the activity and, for clickable ids, also keeps the
 * raw view in an InnerUnbinder. The returned unbinder is the only holder of those raw views. Its
 * unbind must run once, after bind, to detach the listeners and null every field it set.
 */
package com.obnetra.xbb.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;
import com.obnetra.xbb.view.V19FrameLayout;

public class BankShareActivity$$ViewBinder<T extends com.obnetra.xbb.activity.BankShareActivity> implements ViewBinder<T> {
  /**
   * Runs one lookup per id in a fixed order; findRequiredView and castView throw with the quoted
   * field description when an id is absent or its view has the wrong type, so a layout change that
   * drops or retypes a view fails here at startup rather than later with a null field.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    unbinder.btnBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs, so
    // a rapid double tap reaches onViewClicked only once.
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
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.pic2, "field 'pic2'");
    target.pic2 = finder.castView(view, R.id.pic2, "field 'pic2'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.cardno, "field 'cardno'");
    target.cardno = finder.castView(view, R.id.cardno, "field 'cardno'");
    view = finder.findRequiredView(source, R.id.bank_view, "field 'bankView'");
    target.bankView = finder.castView(view, R.id.bank_view, "field 'bankView'");
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.add_t, "field 'addT'");
    target.addT = finder.castView(view, R.id.add_t, "field 'addT'");
    view = finder.findRequiredView(source, R.id.add_tv, "field 'addTv'");
    target.addTv = finder.castView(view, R.id.add_tv, "field 'addTv'");
    view = finder.findRequiredView(source, R.id.add_view, "field 'addView' and method 'onViewClicked'");
    target.addView = finder.castView(view, R.id.add_view, "field 'addView'");
    // Raw views are kept only for ids that get a listener, because unbind needs them to clear that
    // listener; views without listeners are only nulled on the target.
    unbinder.addViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_bank_front, "field 'imgBankFront' and method 'onViewClicked'");
    target.imgBankFront = finder.castView(view, R.id.img_bank_front, "field 'imgBankFront'");
    unbinder.imgBankFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_bank_photo_front, "field 'imgBankPhotoFront'");
    target.imgBankPhotoFront = finder.castView(view, R.id.img_bank_photo_front, "field 'imgBankPhotoFront'");
    view = finder.findRequiredView(source, R.id.img_bank_back, "field 'imgBankBack' and method 'onViewClicked'");
    target.imgBankBack = finder.castView(view, R.id.img_bank_back, "field 'imgBankBack'");
    unbinder.imgBankBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_bank_photo_back, "field 'imgBankPhotoBack'");
    target.imgBankPhotoBack = finder.castView(view, R.id.img_bank_photo_back, "field 'imgBankPhotoBack'");
    view = finder.findRequiredView(source, R.id.img_idcard_front, "field 'imgIdcardFront' and method 'onViewClicked'");
    target.imgIdcardFront = finder.castView(view, R.id.img_idcard_front, "field 'imgIdcardFront'");
    unbinder.imgIdcardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_idcard_photo_front, "field 'imgIdcardPhotoFront'");
    target.imgIdcardPhotoFront = finder.castView(view, R.id.img_idcard_photo_front, "field 'imgIdcardPhotoFront'");
    view = finder.findRequiredView(source, R.id.img_idcard_back, "field 'imgIdcardBack' and method 'onViewClicked'");
    target.imgIdcardBack = finder.castView(view, R.id.img_idcard_back, "field 'imgIdcardBack'");
    unbinder.imgIdcardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_idcard_photo_back, "field 'imgIdcardPhotoBack'");
    target.imgIdcardPhotoBack = finder.castView(view, R.id.img_idcard_photo_back, "field 'imgIdcardPhotoBack'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder and calls unbind when the activity is destroyed.
    return unbinder;
  }

  /**
   * Factory hook kept separate from bind so the unbinder type is chosen in one overridable place.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends com.obnetra.xbb.activity.BankShareActivity> implements Unbinder {
    private T target;

    /**
     * Set by bind; read only in unbind to remove the click listener.
     */
    View btnBackView;

    View addViewView;

    View imgBankFrontView;

    View imgBankBackView;

    View imgIdcardFrontView;

    View imgIdcardBackView;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding is one-shot: the target is nulled after clearing, so a second call hits the null
     * check and throws instead of touching released views.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the matching field is nulled, so after this runs no view can
     * call back into the activity; every field bind assigned is cleared here, and a field added to
     * bind must be added here too.
     */
    protected void unbind(T target) {
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.layoutTitle = null;
      target.icon = null;
      target.pic2 = null;
      target.name = null;
      target.type = null;
      target.cardno = null;
      target.bankView = null;
      target.pic = null;
      target.addT = null;
      target.addTv = null;
      addViewView.setOnClickListener(null);
      target.addView = null;
      imgBankFrontView.setOnClickListener(null);
      target.imgBankFront = null;
      target.imgBankPhotoFront = null;
      imgBankBackView.setOnClickListener(null);
      target.imgBankBack = null;
      target.imgBankPhotoBack = null;
      imgIdcardFrontView.setOnClickListener(null);
      target.imgIdcardFront = null;
      target.imgIdcardPhotoFront = null;
      imgIdcardBackView.setOnClickListener(null);
      target.imgIdcardBack = null;
      target.imgIdcardPhotoBack = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
    }
  }
}

/*
 * Binds the five views of a BuyCommonReportAdapter.DefaultHolder row to the holder's fields: the
 * content text, recommend image, original and current price texts, and the clickable layout. bind
 * runs findRequiredView then castView for each id, so a missing or wrongly typed view fails with
 * the quoted field name. The returned unbinder nulls all five fields and works only once.
 */
package com.obnetra.xbb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;

public class BuyCommonReportAdapter$DefaultHolder$$ViewBinder<T extends BuyCommonReportAdapter.DefaultHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Only the target is needed to unbind, because no listeners are set here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txt_content, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.img_recommend, "field 'imgRecommend'");
    target.imgRecommend = finder.castView(view, R.id.img_recommend, "field 'imgRecommend'");
    view = finder.findRequiredView(source, R.id.txt_front_price, "field 'txtFrontPrice'");
    target.txtFrontPrice = finder.castView(view, R.id.txt_front_price, "field 'txtFrontPrice'");
    view = finder.findRequiredView(source, R.id.txt_now_price, "field 'txtNowPrice'");
    target.txtNowPrice = finder.castView(view, R.id.txt_now_price, "field 'txtNowPrice'");
    view = finder.findRequiredView(source, R.id.layout_total, "field 'layoutTotal'");
    target.layoutTotal = finder.castView(view, R.id.layout_total, "field 'layoutTotal'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BuyCommonReportAdapter.DefaultHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared below after the first call, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtContent = null;
      target.imgRecommend = null;
      target.txtFrontPrice = null;
      target.txtNowPrice = null;
      target.layoutTotal = null;
    }
  }
}

/*
 * Wires the txt_content view of a MarketTypeAdapter.DefaultHolder into its txtContent field and
 * returns an Unbinder that later clears it. bind looks the view up in source, casts it, and
 * returns the InnerUnbinder made by createUnbinder. Calling unbind on that object nulls the field
 * once, and a second call throws IllegalStateException.
 */
package com.obnetra.xbb.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;

public class MarketTypeAdapter$DefaultHolder$$ViewBinder<T extends com.obnetra.xbb.adapter.MarketTypeAdapter.DefaultHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Required lookup: the quoted field description is used in the error message if txt_content is
    // not in the layout.
    view = finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txt_content, "field 'txtContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.obnetra.xbb.adapter.MarketTypeAdapter.DefaultHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "already unbound" flag, since it is set to null after the first
      // clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtContent = null;
    }
  }
}

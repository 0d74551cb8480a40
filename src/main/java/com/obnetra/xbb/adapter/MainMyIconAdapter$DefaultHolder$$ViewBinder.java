/*
 * Binds the three views of a MainMyIconAdapter.DefaultHolder row (icon, text and outer layout) by
 * resource id, and sets them back to null on unbind. bind returns an InnerUnbinder, which holds
 * the holder until unbind is called once.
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

public class MainMyIconAdapter$DefaultHolder$$ViewBinder<T extends MainMyIconAdapter.DefaultHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before any lookup; createUnbinder can be overridden to supply a subclass that
        // clears more fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is missing from the row, and the quoted field name
        // appears in its message.
        view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
        target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");

        view = finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
        target.txtContent = finder.castView(view, R.id.txt_content, "field 'txtContent'");

        view = finder.findRequiredView(source, R.id.layout_total, "field 'layoutTotal'");
        target.layoutTotal = finder.castView(view, R.id.layout_total, "field 'layoutTotal'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MainMyIconAdapter.DefaultHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, since the first call sets target to null.
            if (this.target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        /**
         * Clears the same three fields that bind set.
         */
        protected void unbind(T target) {
            target.imgIcon = null;
            target.txtContent = null;
            target.layoutTotal = null;
        }
    }
}

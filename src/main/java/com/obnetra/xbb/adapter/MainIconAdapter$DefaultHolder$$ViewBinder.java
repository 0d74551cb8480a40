/*
 * Binds the four views of a MainIconAdapter.DefaultHolder row by resource id and clears them again
 * later. bind looks up each view in source with findRequiredView and casts it to the type of the
 * matching holder field. It then returns an InnerUnbinder, which keeps the holder until unbind
 * sets all four fields to null.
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

public class MainIconAdapter$DefaultHolder$$ViewBinder<T extends MainIconAdapter.DefaultHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, and createUnbinder can be overridden to
        // return a subclass that clears more fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws instead of returning null when the id is absent from the row,
        // and the quoted field name goes into its message.
        view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
        target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");

        view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");

        view = finder.findRequiredView(source, R.id.txt_status, "field 'txtStatus'");
        target.txtStatus = finder.castView(view, R.id.txt_status, "field 'txtStatus'");

        view = finder.findRequiredView(source, R.id.layout_total, "field 'layoutTotal'");
        target.layoutTotal = finder.castView(view, R.id.layout_total, "field 'layoutTotal'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MainIconAdapter.DefaultHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because target is set to null after the first one.
            if (this.target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        /**
         * Clears exactly the fields set in bind, so the holder stops referring to the row's views.
         */
        protected void unbind(T target) {
            target.imgIcon = null;
            target.txtName = null;
            target.txtStatus = null;
            target.layoutTotal = null;
        }
    }
}

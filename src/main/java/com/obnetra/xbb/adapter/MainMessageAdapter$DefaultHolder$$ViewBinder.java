/*
 * Finds the eight views of a MainMessageAdapter.DefaultHolder row by resource id, stores them in
 * the holder's fields, and clears them again on unbind. The row has two groups: layoutLl with
 * imgIcon, txtTitle and txtTime, and layoutTwo with imgRight, txtTitleTwo and txtTimeTwo. Both
 * groups are bound on every row, whichever one the adapter shows, so the row layout must contain
 * all eight ids.
 */
package com.obnetra.xbb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnetra.xbb.R;

public class MainMessageAdapter$DefaultHolder$$ViewBinder<T extends MainMessageAdapter.DefaultHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before the lookups; createUnbinder can be overridden to return a subclass that
        // clears extra fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when an id is missing from the row, and the quoted field name is
        // used in its message.
        view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
        target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");

        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");

        view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
        target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");

        view = finder.findRequiredView(source, R.id.layout_ll, "field 'layoutLl'");
        target.layoutLl = finder.castView(view, R.id.layout_ll, "field 'layoutLl'");

        view = finder.findRequiredView(source, R.id.txt_title_two, "field 'txtTitleTwo'");
        target.txtTitleTwo = finder.castView(view, R.id.txt_title_two, "field 'txtTitleTwo'");

        view = finder.findRequiredView(source, R.id.txt_time_two, "field 'txtTimeTwo'");
        target.txtTimeTwo = finder.castView(view, R.id.txt_time_two, "field 'txtTimeTwo'");

        view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
        target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");

        view = finder.findRequiredView(source, R.id.layout_two, "field 'layoutTwo'");
        target.layoutTwo = finder.castView(view, R.id.layout_two, "field 'layoutTwo'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MainMessageAdapter.DefaultHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind twice throws, since the first call sets target to null.
            if (this.target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        /**
         * Sets to null every field that bind filled, so the holder no longer refers to the row's
         * views.
         */
        protected void unbind(T target) {
            target.imgIcon = null;
            target.txtTitle = null;
            target.txtTime = null;
            target.layoutLl = null;
            target.txtTitleTwo = null;
            target.txtTimeTwo = null;
            target.imgRight = null;
            target.layoutTwo = null;
        }
    }
}

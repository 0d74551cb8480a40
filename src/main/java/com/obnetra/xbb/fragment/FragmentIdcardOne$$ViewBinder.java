/*
 * Connects the fragment's layout views to its fields and to its one click handler. bind looks up
 * each required view by id in source, casts it into the matching field on target, and for the five
 * clickable views attaches a listener that forwards to target.onViewClicked. The views that carry
 * listeners are kept in an InnerUnbinder. Its unbind later detaches those listeners and nulls the
 * target's fields, and it can run only once.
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
import com.obnetra.xbb.view.MyHorizontalScrollView;

public class FragmentIdcardOne$$ViewBinder<T extends FragmentIdcardOne> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can supply its own InnerUnbinder, which
    // holds the target until unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text is what findRequiredView reports when the layout has no view with this
    // id, so a missing view is caught at bind time.
    view = finder.findRequiredView(source, R.id.img_front, "field 'imgFront' and method 'onViewClicked'");
    target.imgFront = finder.castView(view, R.id.img_front, "field 'imgFront'");
    // The raw view is kept so that unbind can remove its listener independently of the target's
    // field.
    unbinder.frontView = view;
    // Each listener forwards to the same onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_people, "field 'imgPeople' and method 'onViewClicked'");
    target.imgPeople = finder.castView(view, R.id.img_people, "field 'imgPeople'");
    unbinder.peopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields get no listener, so they are not stored in the unbinder; only their
    // target fields are cleared on unbind.
    view = finder.findRequiredView(source, R.id.edit_idcard_name, "field 'editIdcardName'");
    target.editIdcardName = finder.castView(view, R.id.edit_idcard_name, "field 'editIdcardName'");
    view = finder.findRequiredView(source, R.id.edit_idcard_num, "field 'editIdcardNum'");
    target.editIdcardNum = finder.castView(view, R.id.edit_idcard_num, "field 'editIdcardNum'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // btn_change is bound only to the method, so no target field is assigned and only its view is
    // kept for detaching the listener.
    view = finder.findRequiredView(source, R.id.btn_change, "method 'onViewClicked'");
    unbinder.changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FragmentIdcardOne> implements Unbinder {
    private T target;

    View frontView;

    View backView;

    View peopleView;

    View submitView;

    View changeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already nulled below and throws instead of touching the views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only views stored with listeners get setOnClickListener(null); btn_change has no field to
     * clear.
     */
    protected void unbind(T target) {
      frontView.setOnClickListener(null);
      target.imgFront = null;
      backView.setOnClickListener(null);
      target.imgBack = null;
      peopleView.setOnClickListener(null);
      target.imgPeople = null;
      target.editIdcardName = null;
      target.editIdcardNum = null;
      submitView.setOnClickListener(null);
      target.btnSubmit = null;
      target.scrollView = null;
      changeView.setOnClickListener(null);
    }
  }
}

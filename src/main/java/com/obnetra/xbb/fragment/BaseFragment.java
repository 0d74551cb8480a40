/*
 * Gives fragments a layout chosen by setLayoutId, an initView hook for each created view, and a
 * subject that fires on every onDestroyView.
 */
package com.obnetra.xbb.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Inflates setLayoutId(). initView() runs from onViewCreated, i.e. after the subclass has bound
 * its views in its onCreateView override, and again for every new view. Requests tied to the
 * fragment through RxLifeUtil end with the view.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * A PublishSubject replays nothing, so subscribers must be added while the view exists to see
     * its end.
     */
    private final PublishSubject<Object> viewDestroyed = PublishSubject.create();

    protected abstract int setLayoutId();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Emits each time the view is destroyed.
     */
    public Observable<Object> destroyEvent() {
        return viewDestroyed;
    }

    @Override
    public void onDestroyView() {
        // Emitted before super.onDestroyView, so subscribers are cancelled while the view is still
        // in place.
        viewDestroyed.onNext(this);
        super.onDestroyView();
    }
}

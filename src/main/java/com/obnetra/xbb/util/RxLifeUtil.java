/*
 * Builds ObservableTransformers that Api calls apply with compose. The layers stack: life sets
 * threads and the end signal, noCheck adds error toasting on top of life, and check adds the
 * status filter on top of noCheck. The end signal is the destroyEvent of the given activity or
 * fragment. NoErrorOn exists only for activities.
 */
package com.obnetra.xbb.util;

import com.obnetra.xbb.Application;
import com.obnetra.xbb.api.ResponseModel;
import com.obnetra.xbb.base.BaseActivity;
import com.obnetra.xbb.fragment.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for Api requests: the call runs on an io thread, results arrive on the main
 * thread, and the stream completes when the screen (activity) or its view (fragment) is
 * destroyed, which also cancels the call.
 * checkOn: only status "00" reaches the subscriber, other answers toast their msg; errors toast
 * and complete. NocheckOn: every answer reaches the subscriber; errors toast and complete.
 * NoErrorOn: every answer and every error reach the caller.
 */
public class RxLifeUtil {

    private static final String NET_ERROR = "网络请求失败，请稍后重试";

    public static <T extends ResponseModel> ObservableTransformer<T, T> checkOn(BaseActivity activity) {
        return check(activity.destroyEvent());
    }

    public static <T extends ResponseModel> ObservableTransformer<T, T> checkOn(BaseFragment fragment) {
        return check(fragment.destroyEvent());
    }

    public static <T extends ResponseModel> ObservableTransformer<T, T> NocheckOn(BaseActivity activity) {
        return noCheck(activity.destroyEvent());
    }

    public static <T extends ResponseModel> ObservableTransformer<T, T> NocheckOn(BaseFragment fragment) {
        return noCheck(fragment.destroyEvent());
    }

    public static <T extends ResponseModel> ObservableTransformer<T, T> NoErrorOn(BaseActivity activity) {
        return life(activity.destroyEvent());
    }

    private static <T extends ResponseModel> ObservableTransformer<T, T> life(Observable<Object> end) {
        // subscribeOn runs the subscription, and with it the request, on an io thread, and
        // observeOn delivers results and errors on the main thread. takeUntil completes the stream
        // as soon as end emits and disposes the upstream.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(end);
    }

    private static <T extends ResponseModel> ObservableTransformer<T, T> noCheck(Observable<Object> end) {
        // The toast runs before the error is swallowed, on the main thread where observeOn
        // delivered it. Subscribers then see onComplete, never onError.
        return upstream -> upstream.compose(RxLifeUtil.<T>life(end))
                .doOnError(e -> ToastUtil.makeText(Application.getInstance(), NET_ERROR))
                .onErrorResumeNext(Observable.<T>empty());
    }

    private static <T extends ResponseModel> ObservableTransformer<T, T> check(Observable<Object> end) {
        // The filter sits after the error handling. A status such as "01" toasts its msg and the
        // subscriber gets only onComplete; a null status also fails the equals check.
        return upstream -> upstream.compose(RxLifeUtil.<T>noCheck(end))
                .filter(result -> {
                    if ("00".equals(result.status)) {
                        return true;
                    }
                    ToastUtil.makeText(Application.getInstance(), result.getMsg());
                    return false;
                });
    }
}

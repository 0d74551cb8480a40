/*
 * Wraps each recovery step in one Rx pipeline: the call runs on the io scheduler, the result comes
 * back on the main thread, and the subscription is held in a CompositeDisposable. A view must be
 * attached before a call, or the call is skipped and no request is sent. detachView nulls the view
 * and cancels pending calls.
 */
package com.obnetra.xbb.api.chsi;

import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.ChsiBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 学信网找回密码 requests. Every answer (whatever its status) goes to the attached view on the main
 * thread; nothing is delivered after detachView.
 */
public class ChsiForgetPwdRequest {

    private ChsiForgetContract.View view;
    /**
     * detachView uses clear rather than dispose, which keeps the container usable, so the same
     * instance can be attached again and make new calls.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static ChsiForgetPwdRequest create() {
        return new ChsiForgetPwdRequest();
    }

    public void attachView(ChsiForgetContract.View view) {
        this.view = view;
    }

    public void detachView() {
        // The view is nulled before clearing. The success and error handlers also check it, so
        // nothing reaches a detached screen.
        this.view = null;
        disposables.clear();
    }

    /**
     * showLoading: whether the loading state is shown while the image loads.
     */
    public void getChsiImgCodeInfo(boolean showLoading, final int type) {
        // The image request sends an empty ChsiBean.
        request(Api.api_service.getChsiImgCode(new ChsiBean()), showLoading, model -> view.getChsiImgCodeInfoSuccess(type, model));
    }

    public void getChsiPwdTypeInfo(String account, String imgCode) {
        ChsiBean bean = new ChsiBean();
        bean.account = account;
        bean.captcha = imgCode;
        // This step and the later ones always show the loading state.
        request(Api.api_service.getChsiPwdType(bean), true, model -> view.getChsiPwdTypeInfoSuccess(model));
    }

    public void getRetrieveByEmailInfo(String ctoken, String email, String realname, String idno) {
        ChsiBean bean = new ChsiBean();
        bean.ctoken = ctoken;
        bean.email = email;
        bean.realname = realname;
        bean.idno = idno;
        request(Api.api_service.getChsiRetrieveByEmail(bean), true, model -> view.getRetrieveByEmailInfoSuccess(model));
    }

    public void getRetrieveByPhoneInfo(String ctoken, String phone, String realname, String idno, String imgCode) {
        ChsiBean bean = new ChsiBean();
        bean.ctoken = ctoken;
        bean.mobile = phone;
        bean.realname = realname;
        bean.idno = idno;
        bean.captcha = imgCode;
        request(Api.api_service.getChsiRetrieveByPhone(bean), true, model -> view.getRetrieveByPhoneInfoSuccess(model));
    }

    public void getRetrieveByPhoneInfo2(String clst, String smsCode, String newPwd) {
        ChsiBean bean = new ChsiBean();
        bean.clst = clst;
        bean.code = smsCode;
        bean.password = newPwd;
        request(Api.api_service.getChsiRetrieveByPhone2(bean), true, model -> view.getRetrieveByPhoneInfo2Success(model));
    }

    private <T> void request(Observable<T> observable, boolean showLoading, Consumer<T> onResult) {
        // With no view attached the observable is never subscribed, so no request is made and no
        // callback follows.
        if (view == null) {
            return;
        }
        if (showLoading) {
            view.onRequestStart();
        }
        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // onResult runs before complete, so the screen receives the data while its
                    // loading state is still shown.
                    if (view != null) {
                        onResult.accept(model);
                        if (showLoading) {
                            view.complete();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        // Failures carry no detail: every error, whatever its cause, becomes
                        // showError.
                        view.showError();
                        if (showLoading) {
                            view.complete();
                        }
                    }
                }));
    }
}

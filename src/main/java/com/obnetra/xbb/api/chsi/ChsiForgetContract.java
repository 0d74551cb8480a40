/*
 * Callbacks used by the password-recovery requests: onRequestStart and complete bracket a loading
 * request, showError reports any failure, and the other methods deliver each step's result.
 */
package com.obnetra.xbb.api.chsi;

import com.obnetra.xbb.api.model.ChsiModel;
import com.obnetra.xbb.api.model.ChsiPwdModel;

/**
 * 学信网找回密码: what the screen shows for each step.
 */
public interface ChsiForgetContract {

    interface View {
        void showError();

        void complete();

        void onRequestStart();

        /**
         * type is passed back unchanged from getChsiImgCodeInfo.
         */
        void getChsiImgCodeInfoSuccess(int type, ChsiModel model);

        void getChsiPwdTypeInfoSuccess(ChsiPwdModel model);

        void getRetrieveByEmailInfoSuccess(ChsiModel model);

        void getRetrieveByPhoneInfoSuccess(ChsiModel model);

        void getRetrieveByPhoneInfo2Success(ChsiModel model);
    }
}

/*
 * Passes an image file to the OCR SDK's bank-card call and relays the outcome: a recognized card
 * goes to onCardResult and an error's message to onResult. Callers that update views must switch
 * to the main thread themselves.
 */
package com.obnetra.xbb.util;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

import java.io.File;

/**
 * Bank-card recognition through Baidu OCR. Callbacks may arrive on any thread.
 */
public class RecognizeService {

    public interface ServiceListener {
        /** Recognition failed; result is the error text. */
        void onResult(String result);

        void onCardResult(BankCardResult result);
    }

    public static void recBankCard(String filePath, final ServiceListener listener) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                listener.onCardResult(result);
            }

            @Override
            public void onError(OCRError error) {
                // Only the message text is passed on, so a caller tells failure from success by
                // which listener method is called.
                listener.onResult(error.getMessage());
            }
        });
    }
}

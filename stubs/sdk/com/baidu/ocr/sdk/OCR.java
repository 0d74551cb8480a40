// Stand-in for the Baidu OCR SDK (not served by any registry): no recognition service is reachable,
// so token requests and bank-card recognition report onError; the user types the card number.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

public class OCR {

    private static OCR instance;

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context,
                                        String ak, String sk) {
        // onError runs at once on the caller's thread, before returning; the SDK answers after its
        // network request.
        listener.onError(new OCRError("OCR service is not available"));
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onError(new OCRError("OCR service is not available"));
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        listener.onError(new OCRError("cannot read the bank card: OCR service is not available"));
    }

    public void release() {
    }
}

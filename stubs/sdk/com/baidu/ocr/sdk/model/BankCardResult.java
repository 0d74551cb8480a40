// Stand-in for the Baidu OCR SDK (not served by any registry): bank-card recognition result.
package com.baidu.ocr.sdk.model;

public class BankCardResult {

    private String bankCardNumber;

    public String getBankCardNumber() {
        return bankCardNumber;
    }
}

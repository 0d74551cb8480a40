// Stand-in for the Baidu OCR SDK (not served by any registry): access token (never issued here).
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}

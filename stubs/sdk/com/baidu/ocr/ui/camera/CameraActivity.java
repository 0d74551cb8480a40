// Stand-in for the Baidu OCR camera screen (not served by any registry): there is no card scanner,
// so it closes at once with RESULT_CANCELED and nothing is recognised.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

package com.obnetra.xbb.constant;

import android.graphics.Bitmap;

/**
 * Hands a captured picture from one screen to the next.
 */
public class IdCardBitmap {
    public static Bitmap bitmap;
}

/*
 * Converts images between files, bitmaps, JPEG bytes and Base64 text. getTempMediaFile names a
 * target file for the camera, getimage reads such a file back scaled and size-capped, and
 * Bitmap2StrByBase64 turns a bitmap into Base64 text; stringtoBitmap goes the other way. The file
 * helpers use the same external-then-internal cache fallback as FileUtils.getDiskCacheDir. Only
 * getimage recycles a bitmap, and only the one it decoded itself.
 */
package com.obnetra.xbb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.obnetra.xbb.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class ImageUtil {

    /**
     * The bitmap as JPEG at quality (0-100), Base64 encoded without line breaks.
     */
    public static String Bitmap2StrByBase64(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Uses the project's encoder, which writes no line breaks. The DEFAULT decoder in
        // stringtoBitmap accepts text with or without them.
        return Base64.encode(out.toByteArray());
    }

    /**
     * Decodes Base64 image data; null when it is not a valid image.
     */
    public static Bitmap stringtoBitmap(String string) {
        try {
            byte[] bytes = android.util.Base64.decode(string, android.util.Base64.DEFAULT);
            // Bad Base64 throws IllegalArgumentException, and a null string throws as well; both
            // are caught. decodeByteArray returns null for bytes that are not an image, so every
            // failure gives null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes a drawable resource as RGB_565 to save memory. The caller recycles it.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Two bytes per pixel instead of four, with no alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * Detaches the image so its memory can be freed. The bitmap itself is not recycled: it may be
     * shared (Glide's cache, or a field the caller recycles itself).
     */
    public static void releaseImageViewResource(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * A new JPEG file path in the app's cache directory (exposed by the file provider) for the
     * camera to write into.
     */
    public static File getTempMediaFile() {
        Context context = Application.getInstance();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // Only names the file; nothing is created on disk. Two calls within the same millisecond
        // give the same name.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Decodes the image at path scaled down towards width x height, then recompresses it until the
     * JPEG is at most maxKb kilobytes.
     */
    public static Bitmap getimage(String path, float width, float height, int maxKb) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // Doubles the sample while a further halving still leaves both sides at least the target.
        // For a 4000x3000 image and a 1000x750 target, sample goes 1, 2, 4 and stops, since 4000 /
        // 8 = 500 < 1000; the image decodes at 1000x750.
        while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down by 10 from 100 to no lower than 10. Integer division counts 200.9 KB
        // as 200. With maxKb 200 and sizes of 350, 240 and 190 KB at qualities 100, 90 and 80, the
        // loop stops at 80.
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // The decoded full bitmap is freed. The returned bitmap is decoded again from the
        // compressed JPEG, so it carries the compression loss, while its memory use is back to the
        // full pixel size; maxKb limits the JPEG, not the bitmap.
        bitmap.recycle();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}

/*
 * Draws a translucent dark overlay over its whole area with a fully clear rectangular window,
 * thick corner brackets at the window's corners, and a hint line centered just above the window.
 * The hint text, size and color come from XML attributes, with defaults when absent. When the
 * surface is created, the view size is read, the window rectangle is computed, and a new thread
 * runs draw() once to lock the holder's canvas, paint it and post it. The window is as wide as the
 * view is tall and two thirds as high, centered horizontally.
 */
package com.obnetra.xbb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.obnetra.xbb.R;

public class PreviewBorderView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * Fallbacks for attributes left out of the XML; the size is in dp and is converted to pixels
     * in initAttrs.
     */
    private static final String DEFAULT_TIPS_TEXT = "请将方框对准证件拍摄";
    private static final int DEFAULT_TIPS_TEXT_COLOR = 0xffffffff;
    private static final int DEFAULT_TIPS_TEXT_SIZE = 16;

    private SurfaceHolder mHolder;
    private Canvas mCanvas;
    private Thread mThread;

    private int mScreenW;
    private int mScreenH;

    private RectF rectF;

    private Paint mPaint;
    private Paint mPaintLine;
    private Paint mPaintText;

    private float tipTextSize;
    private int tipTextColor;
    private String tipText;

    public PreviewBorderView(Context context) {
        this(context, null);
    }

    public PreviewBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PreviewBorderView);

        try {
            // getDimension returns pixels, so the 16 dp default is converted with the display
            // metrics to the same unit.
            tipTextSize = ta.getDimension(R.styleable.PreviewBorderView_tipsTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TIPS_TEXT_SIZE, getResources().getDisplayMetrics()));
            tipTextColor = ta.getColor(R.styleable.PreviewBorderView_tipsTextColor, DEFAULT_TIPS_TEXT_COLOR);
            tipText = ta.getString(R.styleable.PreviewBorderView_tipsText);

            // getString gives null for an absent attribute, and measureText and drawText in draw()
            // need a non-null string.
            if (tipText == null) {
                tipText = DEFAULT_TIPS_TEXT;
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            ta.recycle();
        }
    }

    private void init(Context context) {
        mHolder = getHolder();
        mHolder.addCallback(this);
        // The transparent pixel format and setZOrderOnTop put this surface above the window with
        // an alpha channel, so pixels cleared later let what lies beneath show through.
        mHolder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);               //去除锯齿
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);  //填充
        // CLEAR mode makes drawRect erase the pixels it covers to full transparency instead of
        // painting white, which cuts the window out of the dim layer.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR)); //重叠部分的处理。

        mPaintLine = new Paint();
        mPaintLine.setColor(-11438082);
        mPaintLine.setStrokeWidth(10);

        mPaintText = new Paint();
        mPaintText.setColor(0xffffffff);
        mPaintText.setStrokeWidth(5);

        this.setKeepScreenOn(true);

    }

    private void draw() {
        try {
            mCanvas = mHolder.lockCanvas();

            // Dims the whole surface with black at alpha 100 of 255 before the window is cut out.
            mCanvas.drawARGB(100, 0, 0, 0);

            Log.e("TAG", "mScreenW:" + mScreenW + " mScreenH:" + mScreenH);

            if (rectF == null) {
                // Example for a 1080x720 view: left 540-480+120=180, top 120, right
                // 540+480-120=900, bottom 720-120=600, so the window is 720x480, with a 3:2 ratio.
                rectF = new RectF(mScreenW / 2 - (mScreenH * 2 / 3) + mScreenH / 6, mScreenH / 6, mScreenW / 2 + (mScreenH * 2 / 3) - mScreenH / 6, mScreenH - mScreenH / 6);
            }
            mCanvas.drawRect(rectF, mPaint);

            //画四个边线
            mCanvas.drawLine(mScreenW / 2 - (mScreenH * 2 / 3) + mScreenH / 6, mScreenH / 6, mScreenW / 2 - (mScreenH * 2 / 3) + mScreenH / 6, mScreenH / 6 + 100, mPaintLine);
            // Each corner is two 100 px lines drawn from the corner along its two edges. The
            // horizontal line starts 5 px (half the stroke width of 10) beyond the corner, so it
            // covers the end of the vertical stroke and leaves no notch.
            mCanvas.drawLine(mScreenW / 2 - (mScreenH * 2 / 3) + mScreenH / 6 - 5, mScreenH / 6, mScreenW / 2 - (mScreenH * 2 / 3) + mScreenH / 6 + 100, mScreenH / 6, mPaintLine);

            mCanvas.drawLine(mScreenW / 2 + (mScreenH * 2 / 3) - mScreenH / 6, mScreenH / 6, mScreenW / 2 + (mScreenH * 2 / 3) - mScreenH / 6, mScreenH / 6 + 100, mPaintLine);
            mCanvas.drawLine(mScreenW / 2 + (mScreenH * 2 / 3) - mScreenH / 6 + 5, mScreenH / 6, mScreenW / 2 + (mScreenH * 2 / 3) - mScreenH / 6 - 100, mScreenH / 6, mPaintLine);

            mCanvas.drawLine(mScreenW / 2 - (mScreenH * 2 / 3) + mScreenH / 6, mScreenH - mScreenH / 6, mScreenW / 2 - (mScreenH * 2 / 3) + mScreenH / 6, mScreenH - mScreenH / 6 - 100, mPaintLine);
            mCanvas.drawLine(mScreenW / 2 - (mScreenH * 2 / 3) + mScreenH / 6 - 5, mScreenH - mScreenH / 6, mScreenW / 2 - (mScreenH * 2 / 3) + mScreenH / 6 + 100, mScreenH - mScreenH / 6, mPaintLine);

            mCanvas.drawLine(mScreenW / 2 + (mScreenH * 2 / 3) - mScreenH / 6, mScreenH - mScreenH / 6, mScreenW / 2 + (mScreenH * 2 / 3) - mScreenH / 6, mScreenH - mScreenH / 6 - 100, mPaintLine);
            mCanvas.drawLine(mScreenW / 2 + (mScreenH * 2 / 3) - mScreenH / 6 + 5, mScreenH - mScreenH / 6, mScreenW / 2 + (mScreenH * 2 / 3) - mScreenH / 6 - 100, mScreenH - mScreenH / 6, mPaintLine);

            //提示文字水平居中显示在方框上方
            mPaintText.setTextSize(tipTextSize);
            mPaintText.setAntiAlias(true);
            mPaintText.setDither(true);
            float strWidth = mPaintText.measureText(tipText);

            // Since the window is as wide as the view height, left + mScreenH/2 is its center. For
            // the 1080x720 example with 200 px of text, x = 180+360-100 = 440, and the baseline
            // sits one text size above the top edge.
            mCanvas.drawText(tipText, mScreenW / 2 - (mScreenH * 2 / 3) + mScreenH / 6 + mScreenH / 2 - strWidth / 2, mScreenH / 6 - tipTextSize, mPaintText);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCanvas != null) {
                mHolder.unlockCanvasAndPost(mCanvas);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        mScreenW = getWidth();
        mScreenH = getHeight();

        rectF = new RectF(mScreenW / 2 - (mScreenH * 2 / 3) + mScreenH / 6, mScreenH / 6, mScreenW / 2 + (mScreenH * 2 / 3) - mScreenH / 6, mScreenH - mScreenH / 6);

        // The thread calls draw() once; nothing else here redraws, so the overlay stays as painted
        // at surface creation.
        mThread = new Thread(this);
        mThread.start();

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            mThread.interrupt();
            mThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void run() {
        draw();
    }

}

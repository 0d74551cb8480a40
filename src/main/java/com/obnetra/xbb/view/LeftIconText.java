/*
 * Draws a bitmap icon at the left padding, centred vertically, followed by one line of text, all
 * on a plain View. init reads the attributes, builds the shared Paint, decodes the icon and caches
 * the font metrics once. onDraw uses those cached values on each frame. setAll and setData swap
 * the icon together with either the colour or the text, then request a redraw.
 */
package com.obnetra.xbb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.obnetra.xbb.R;

public class LeftIconText extends View {

    private int textColor;
    private int textSize = 14;

    private int textPaddingLeft;

    private Paint textPaint;
    private Bitmap bitmap;
    private Paint.FontMetricsInt fm;
    private int iconLeft;
    private int iconWidth;
    private int iconHeight;
    private String textContent = "";
    private Rect rect;


    public LeftIconText(Context context) {
        super(context);
        init(context,null);
    }

    public LeftIconText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public LeftIconText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * 初始化默认一些属性
     */
    private void init(Context context,AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LeftIconText);
        //获取设置文本字段
        textContent = array.getString(0);
        if (textContent == null) textContent = "";
        //获取图片设置
        iconLeft = array.getResourceId(1, -1);
        iconWidth = array.getDimensionPixelSize(2, 30);
        iconHeight = array.getDimensionPixelSize(3, 30);
        //获取字体颜色大小等设置
        textSize = array.getDimensionPixelSize(4, 14);
        textColor = array.getColor(5, Color.BLACK);

        // This is the gap in pixels between the icon's right edge and the start of the text, 5 by
        // default.
        textPaddingLeft = array.getDimensionPixelSize(6, 5);
        array.recycle();

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        bitmap = BitmapFactory.decodeResource(getResources(), iconLeft);

        // The metrics are cached from the initial text size. They stay valid because no later
        // method changes the size, only the colour or the text.
        fm = textPaint.getFontMetricsInt();

        rect = new Rect();

    }

    /**
     * This replaces the icon and the text colour and leaves the text unchanged.
     */
    public void setAll(int resLeft, int color) {
        bitmap = BitmapFactory.decodeResource(getResources(), resLeft);
        textPaint.setColor(color);
        invalidate();
    }

    public void setData(int resLeft, String text) {
        bitmap = BitmapFactory.decodeResource(getResources(),resLeft);
        this.textContent = text;
        invalidate();
    }

    /**
     * 获取默认设置大小
     */
    public static int getDefaultSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = size;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //Rect将绘制到的画布的绘制区域
        rect.set(getPaddingLeft(), getMeasuredHeight() / 2 - iconHeight / 2, getPaddingLeft() + iconWidth, getMeasuredHeight() / 2 - iconHeight / 2 + iconHeight);
        if (bitmap != null) canvas.drawBitmap(bitmap, null, rect , textPaint);
        // The text x position always leaves room for iconWidth, even when no bitmap was drawn. The
        // baseline centres the glyph box: with height 100, descent 4, bottom 5 and top -20, it is
        // 50 - 4 + 25/2 = 58 in integer math.
        canvas.drawText(textContent, getPaddingLeft() + iconWidth + textPaddingLeft, getMeasuredHeight() / 2 - fm.descent + (fm.bottom - fm.top) / 2, textPaint);
    }

}

/*
 * Draws a horizontal seek bar over a float range and turns touch positions into values. Settings
 * live in fields that a ConfigBuilder copies, edits and writes back in build(). onMeasure reserves
 * room above the track for the value text or bubble and below it for section labels. onDraw
 * recomputes the track ends on every frame, and moveTo inverts that same mapping, so a touch is
 * read against the layout of the last draw. A drag runs from ACTION_DOWN, through moveTo on each
 * move, to ACTION_UP or ACTION_CANCEL, where the listener hears three callbacks in a fixed order.
 */
package com.obnetra.xbb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar over min..max split into sections, with section marks and labels, the value above the
 * thumb and a bubble showing it while dragging. Configured through getConfigBuilder()...build().
 */
public class BubbleSeekBar extends View {
    public static final int BELOW_SECTION_MARK = 2;

    /**
     * progress is kept within min..max: setProgress, moveTo and build clamp it, and snapping only
     * yields section values, which lie in the range.
     */
    private float min = 0, max = 100, progress = 0;
    private int sectionCount = 10;
    private int trackColor = 0xffbbbbbb, secondTrackColor = 0xff5177fe, thumbColor = 0xff5177fe;
    /**
     * Text sizes are in sp and become pixels through sp() at measure and draw time.
     */
    private int sectionTextColor = 0xff333333, sectionTextSize = 14;
    private int thumbTextColor = 0xff333333, thumbTextSize = 14;
    private int bubbleColor = 0xff5177fe, bubbleTextSize = 14;
    /**
     * These flags start off, and the builder can only turn them on.
     */
    private boolean showSectionText, showThumbText, showSectionMark, seekBySection, autoAdjustSectionMark;
    private int sectionTextPosition = BELOW_SECTION_MARK;

    private OnProgressChangedListener listener;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; it enlarges the thumb and swaps the
     * value text for the bubble.
     */
    private boolean dragging;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Pixels per dp, read once in the constructor.
     */
    private final float dp;
    /**
     * Track geometry in pixels, set by onDraw and read by moveTo, so it is all zero until the
     * first draw.
     */
    private float trackLeft, trackRight, trackY;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = getResources().getDisplayMetrics().density;
        // Centred alignment lets every drawText call pass the text's centre x.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder(this);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Clamps the value, but neither snaps it to a section nor calls the listener.
     */
    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    /**
     * Rounds to one decimal: 42.37 becomes 423.7, rounds to 424 and returns 42.4.
     */
    public float getProgressFloat() {
        return Math.round(progress * 10) / 10f;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float sp(int size) {
        return size * getResources().getDisplayMetrics().scaledDensity;
    }

    private float sectionValue(int i) {
        // With min 0, max 100 and 10 sections, i = 3 gives 30; callers pass i from 0 to
        // sectionCount.
        return min + i * (max - min) / sectionCount;
    }

    private float nearestSection(float value) {
        // Value 34 maps to 3.4 and rounds to section 3 (30); 35 maps to 3.5 and rounds up to
        // section 4 (40).
        int i = Math.round((value - min) * sectionCount / (max - min));
        return sectionValue(i);
    }

    private float xOf(float value) {
        // Linear map from value to pixel: with the track running from 20 to 220 over 0..100, value
        // 25 lands at 20 + 0.25 × 200 = 70.
        return trackLeft + (value - min) / (max - min) * (trackRight - trackLeft);
    }

    private String label(float value) {
        // Whole values print without a decimal point (50 gives "50"); others keep one decimal
        // (33.333 gives "33.3").
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(Math.round(value * 10) / 10f);
    }

    private float topArea() {
        // Space above the thumb band for the value text or bubble: the larger of the two text
        // sizes in pixels plus 12dp.
        return sp(Math.max(bubbleTextSize, thumbTextSize)) + 12 * dp;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The 20dp is the thumb band: trackY sits 10dp into it, and the dragging thumb has a 10dp
        // radius.
        float h = getPaddingTop() + topArea() + 20 * dp + getPaddingBottom();
        if (showSectionText) {
            // The lower 10dp of the thumb band plus these 4dp reach the 14dp where label text
            // starts, and 1.2 text heights cover the label's baseline at 0.9 heights plus its
            // descent.
            h += 4 * dp + sp(sectionTextSize) * 1.2f;
        }
        // When the parent leaves the width open, the bar asks for 180dp.
        setMeasuredDimension(resolveSize((int) (180 * dp), widthMeasureSpec), resolveSize((int) h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(sp(sectionTextSize));
        // Insets each track end by half the wider end label, so the first and last labels are not
        // cut at the view edges, and by at least 10dp, so the largest thumb fits.
        float side = Math.max(10 * dp, showSectionText ? Math.max(paint.measureText(label(min)), paint.measureText(label(max))) / 2 : 0);
        trackLeft = getPaddingLeft() + side;
        trackRight = getWidth() - getPaddingRight() - side;
        // Same position onMeasure reserved: below the top area, in the middle of the 20dp thumb
        // band.
        trackY = getPaddingTop() + topArea() + 10 * dp;
        float thumbX = xOf(progress);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2 * dp);
        paint.setColor(trackColor);
        // The thin 2dp part right of the thumb is drawn first; the 4dp active part from the left
        // end to the thumb is drawn over it.
        canvas.drawLine(thumbX, trackY, trackRight, trackY, paint);
        paint.setStrokeWidth(4 * dp);
        paint.setColor(secondTrackColor);
        canvas.drawLine(trackLeft, trackY, thumbX, trackY, paint);

        // Right edge of the last drawn label; a label whose left edge falls within 2dp of it is
        // skipped, so crowded labels thin out from left to right instead of overlapping.
        float lastRight = -Float.MAX_VALUE;
        for (int i = 0; i <= sectionCount; i++) {
            float value = sectionValue(i);
            float x = xOf(value);
            if (showSectionMark) {
                // Marks at or left of the thumb take the active colour.
                paint.setColor(x <= thumbX ? secondTrackColor : trackColor);
                canvas.drawCircle(x, trackY, 4 * dp, paint);
            }
            // The section text size set at the top of onDraw is still in effect inside this loop.
            if (showSectionText && (sectionTextPosition == BELOW_SECTION_MARK || i == 0 || i == sectionCount)) {
                String text = label(value);
                float half = paint.measureText(text) / 2;
                if (x - half > lastRight + 2 * dp) {
                    paint.setColor(sectionTextColor);
                    canvas.drawText(text, x, trackY + 14 * dp + sp(sectionTextSize) * 0.9f, paint);
                    lastRight = x + half;
                }
            }
        }

        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, trackY, (dragging ? 10 : 7) * dp, paint);

        // Both the bubble and the thumb text show the rounded integer progress, not the
        // one-decimal label.
        String text = String.valueOf(getProgress());
        // The baseline sits 18dp above the track, inside the top area.
        float textY = trackY - 10 * dp - 6 * dp - 2 * dp;
        if (dragging) {
            paint.setTextSize(sp(bubbleTextSize));
            // The width comes from the label of max, not of the current value, so the bubble keeps
            // one size while dragging; 8dp pads each side.
            float half = paint.measureText(label(max)) / 2 + 8 * dp;
            // Keeps the bubble inside the view: with width 300 and half 30, a thumb at x = 10 puts
            // the bubble centre at 30.
            float cx = Math.max(half, Math.min(getWidth() - half, thumbX));
            rect.set(cx - half, getPaddingTop(), cx + half, trackY - 12 * dp);
            paint.setColor(bubbleColor);
            canvas.drawRoundRect(rect, 6 * dp, 6 * dp, paint);
            paint.setColor(0xffffffff);
            canvas.drawText(text, cx, textY, paint);
        } else if (showThumbText) {
            paint.setTextSize(sp(thumbTextSize));
            paint.setColor(thumbTextColor);
            float half = paint.measureText(text) / 2;
            canvas.drawText(text, Math.max(half, Math.min(getWidth() - half, thumbX)), textY, paint);
        }
    }

    private void moveTo(float x) {
        // Inverse of xOf: x = 70 on a 20..220 track over 0..100 gives 25, and a touch past either
        // end clamps to min or max.
        float value = clamp(min + (x - trackLeft) / (trackRight - trackLeft) * (max - min));
        if (seekBySection) {
            value = nearestSection(value);
        }
        // The listener hears only real changes, but the view redraws on every move so the dragging
        // look appears even when the value stays the same.
        if (value != progress) {
            progress = value;
            if (listener != null) {
                listener.onProgressChanged(this, getProgress(), getProgressFloat());
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Asking the parent not to intercept keeps an enclosing scroll view from taking
                // over the drag.
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (listener != null) {
                    // Reports the value as released, before any snap.
                    listener.getProgressOnActionUp(this, getProgress(), getProgressFloat());
                }
                // Snaps only when the value sits between sections, and reports the snap as an
                // ordinary change.
                if (autoAdjustSectionMark && nearestSection(progress) != progress) {
                    progress = nearestSection(progress);
                    if (listener != null) {
                        listener.onProgressChanged(this, getProgress(), getProgressFloat());
                    }
                }
                invalidate();
                if (listener != null) {
                    // The last callback carries the final value after any snap.
                    listener.getProgressOnFinally(this, getProgress(), getProgressFloat());
                }
                return true;
        }
        // Other actions, such as a second pointer, go to the default View handling.
        return super.onTouchEvent(event);
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    /**
     * Collects settings; build() applies them to the seek bar.
     */
    public static class ConfigBuilder {
        private final BubbleSeekBar bar;
        private float min, max, progress;
        private int sectionCount, trackColor, secondTrackColor, thumbColor, sectionTextColor, sectionTextSize,
                thumbTextColor, thumbTextSize, bubbleColor, bubbleTextSize, sectionTextPosition;
        private boolean showSectionText, showThumbText, showSectionMark, seekBySection, autoAdjustSectionMark;

        /**
         * Starts from the bar's current settings, so build() changes only what the chained calls
         * set.
         */
        ConfigBuilder(BubbleSeekBar bar) {
            this.bar = bar;
            min = bar.min;
            max = bar.max;
            progress = bar.progress;
            sectionCount = bar.sectionCount;
            trackColor = bar.trackColor;
            secondTrackColor = bar.secondTrackColor;
            thumbColor = bar.thumbColor;
            sectionTextColor = bar.sectionTextColor;
            sectionTextSize = bar.sectionTextSize;
            thumbTextColor = bar.thumbTextColor;
            thumbTextSize = bar.thumbTextSize;
            bubbleColor = bar.bubbleColor;
            bubbleTextSize = bar.bubbleTextSize;
            sectionTextPosition = bar.sectionTextPosition;
            showSectionText = bar.showSectionText;
            showThumbText = bar.showThumbText;
            showSectionMark = bar.showSectionMark;
            seekBySection = bar.seekBySection;
            autoAdjustSectionMark = bar.autoAdjustSectionMark;
        }

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public ConfigBuilder sectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
            return this;
        }

        public ConfigBuilder trackColor(int color) {
            this.trackColor = color;
            return this;
        }

        public ConfigBuilder secondTrackColor(int color) {
            this.secondTrackColor = color;
            return this;
        }

        public ConfigBuilder thumbColor(int color) {
            this.thumbColor = color;
            return this;
        }

        public ConfigBuilder showSectionText() {
            this.showSectionText = true;
            return this;
        }

        public ConfigBuilder sectionTextColor(int color) {
            this.sectionTextColor = color;
            return this;
        }

        /** In sp. */
        public ConfigBuilder sectionTextSize(int size) {
            this.sectionTextSize = size;
            return this;
        }

        public ConfigBuilder showThumbText() {
            this.showThumbText = true;
            return this;
        }

        public ConfigBuilder thumbTextColor(int color) {
            this.thumbTextColor = color;
            return this;
        }

        /** In sp. */
        public ConfigBuilder thumbTextSize(int size) {
            this.thumbTextSize = size;
            return this;
        }

        public ConfigBuilder bubbleColor(int color) {
            this.bubbleColor = color;
            return this;
        }

        /** In sp. */
        public ConfigBuilder bubbleTextSize(int size) {
            this.bubbleTextSize = size;
            return this;
        }

        public ConfigBuilder showSectionMark() {
            this.showSectionMark = true;
            return this;
        }

        public ConfigBuilder seekBySection() {
            this.seekBySection = true;
            return this;
        }

        public ConfigBuilder autoAdjustSectionMark() {
            this.autoAdjustSectionMark = true;
            return this;
        }

        /** BELOW_SECTION_MARK (2) labels every section; other values label only both ends. */
        public ConfigBuilder sectionTextPosition(int position) {
            this.sectionTextPosition = position;
            return this;
        }

        public void build() {
            bar.min = min;
            bar.max = max;
            bar.sectionCount = sectionCount;
            // Clamped after min and max are written, so the value is checked against the new
            // range.
            bar.progress = bar.clamp(progress);
            bar.trackColor = trackColor;
            bar.secondTrackColor = secondTrackColor;
            bar.thumbColor = thumbColor;
            bar.sectionTextColor = sectionTextColor;
            bar.sectionTextSize = sectionTextSize;
            bar.thumbTextColor = thumbTextColor;
            bar.thumbTextSize = thumbTextSize;
            bar.bubbleColor = bubbleColor;
            bar.bubbleTextSize = bubbleTextSize;
            bar.sectionTextPosition = sectionTextPosition;
            bar.showSectionText = showSectionText;
            bar.showThumbText = showThumbText;
            bar.showSectionMark = showSectionMark;
            bar.seekBySection = seekBySection;
            bar.autoAdjustSectionMark = autoAdjustSectionMark;
            // Text sizes and showSectionText change the measured height, so a new layout pass is
            // needed, not only a redraw.
            bar.requestLayout();
            bar.invalidate();
        }
    }
}

/*
 * A text switcher that cycles through a list of items, showing each item's toString with a
 * vertical slide. A runnable that reposts itself calls tick once per second. tick counts mTicks
 * down and, once it reaches zero, advances mIndex modulo the list size, so each item stays up for
 * about six seconds. setList resets the index and the countdown and shows the first item at once.
 */
package com.obnetra.xbb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

public class NoticeView extends TextSwitcher {

	private List mList = new ArrayList();
	private int mIndex = 0;
	/**
	 * Starting from 5, tick decrements five times and advances on the sixth call, which is about 6
	 * seconds per item.
	 */
	private int mTicks = 5;

	/**
	 * Offsets are fractions of the parent's height, so 1.5 starts the line a full parent height
	 * and a half below and moves it into place.
	 */
	private Animation mInUp = anim(1.5f, 0.0f);
	private Animation mOutUp = anim(0.0f, -1.5f);
	private Animation mInDown = anim(-1.5f, 0.0f);
	private Animation mOutDown = anim(0.0f, 1.5f);

	public NoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setInAnimation(mInUp);
		setOutAnimation(mOutUp);

		setFactory(new ViewSwitcher.ViewFactory() {

			public View makeView() {
				TextView tv = new TextView(getContext());
				tv.setTextColor(0xFF7C7C7C);
				tv.setSingleLine(true);
				return tv;
			}
		});

		postDelayed(new Runnable() {

			public void run() {
				NoticeView.this.tick();

				// The runnable reposts itself every second for as long as the view's message queue
				// keeps running it.
				postDelayed(this, 1000L);
			}
		}, 1000L);
	}

	public NoticeView(Context context) {
		this(context, null);
	}

	private void resetTick() {
		mTicks = 5;
	}

	private void tick() {
		if (mTicks > 0) {
			mTicks -= 1;
		} else {
			resetTick();

			if ((mList != null) && (mList.size() >= 1)) {
				// The index wraps around: with 3 items, index 2 moves to 0.
				mIndex = ((mIndex + 1) % mList.size());

				setText(mList.get(mIndex).toString());
			}
		}
	}

	private Animation anim(float f, float t) {
		Animation an = new TranslateAnimation(
				Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_PARENT, f,
				Animation.RELATIVE_TO_PARENT, t);
		an.setDuration(800L);
		an.setFillAfter(false);
		an.setInterpolator(new LinearInterpolator());
		return an;
	}

	public <T> T getCurrent() {
		// This throws on an empty list, since index 0 does not exist.
		return (T) mList.get(mIndex);
	}

	public List getList() {
		return mList;
	}

	public void setList(List list) {
		mList = list;
		mIndex = 0;

		resetTick();

		if ((mList != null) && (mList.size() >= 1)) {
			setText(mList.get(mIndex).toString());
		}
	}

	public int getIndex() {
		return mIndex;
	}

	/**
	 * This changes only the slide direction used by later switches. The index is not moved, and
	 * the next tick still advances forward.
	 */
	public void previous() {
		setInAnimation(mInDown);
		setOutAnimation(mOutDown);
	}

	public void next() {
		setInAnimation(mInUp);
		setOutAnimation(mOutUp);
	}
}

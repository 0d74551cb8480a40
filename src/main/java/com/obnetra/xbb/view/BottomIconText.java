/*
 * A compound widget that shows an icon above one or two lines of text, inflated from a layout
 * resource that an attribute can override. The constructors read styled attributes into fields in
 * init and then inflate the layout into this view. onFinishInflate looks up the three children and
 * applies the stored icon size, drawable, margin, colours and texts. The setters afterwards change
 * the children directly and return this for chaining, so they rely on onFinishInflate having
 * already run.
 */
package com.obnetra.xbb.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.util.DisplayUtil;

public class BottomIconText extends RelativeLayout{
	ImageView imageView;
	TextView textView;
	TextView textView2;
	private int layout;
	private int iconWidth;
	private int iconHeight;
	private Drawable iconDrawable;
	private ColorStateList textColor;
	private String textString = "";
	private String textContentString = "";
	/**
	 * Field initializers run after the super constructor, so getContext() is available here. The
	 * value is 13dp converted to pixels and is kept only when the attribute is absent.
	 */
	private int textSize = DisplayUtil.dip2px(getContext(),13);
	private int textContentSize = DisplayUtil.dip2px(getContext(),11);
	private ColorStateList textContentColor;
	private int textMarginTop;

	public BottomIconText(Context context) {
		super(context, null);
		init(context, null);
		// built in code, so no inflater finishes it
		onFinishInflate();
	}
	public BottomIconText(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		init(context, attrs);
	}
	public BottomIconText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}
	private void init(Context context, AttributeSet attrs) {
		// The numeric indices address attributes by their position in the BottomIconText
		// styleable. Reordering that declaration silently changes which value each line reads.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomIconText);
		try {
			textColor = typedArray.getColorStateList(3);
			textString = typedArray.getString(4);
			textSize = typedArray.getDimensionPixelSize(2, textSize);

			textContentColor = typedArray.getColorStateList(7);
			textContentString = typedArray.getString(8);
			textContentSize = typedArray.getDimensionPixelSize(6, textContentSize);

			// These defaults of 35 are raw pixels, not dp, unlike the dip2px text-size defaults.
			iconWidth = typedArray.getDimensionPixelSize(0,35);
			iconHeight = typedArray.getDimensionPixelSize(1, 35);
			iconDrawable = typedArray.getDrawable(10);
			textMarginTop = typedArray.getDimensionPixelSize(9, 0);
			// Any replacement layout must contain views with the ids icon, text1 and text2,
			// because onFinishInflate dereferences all three.
			layout = typedArray.getResourceId(5, R.layout.item_bottom_tab);
		} finally {
			// The TypedArray is recycled in finally, so it is released even if a read throws.
			typedArray.recycle();
		}

		// Child views are looked up only in onFinishInflate, so the setters below need that to
		// have run first (the code constructor runs it itself).
		inflate(context, layout, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		imageView = findViewById(R.id.icon);
		textView = findViewById(R.id.text1);
		textView2 = findViewById(R.id.text2);

		// set iconWidth and iconHeight
		ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
		imgParams.width = iconWidth;
		imgParams.height = iconHeight;
		imageView.setLayoutParams(imgParams);
		// set icon
		if (iconDrawable != null) {
			iconDrawable.setBounds(0, 0, iconWidth, iconHeight);
			imageView.setImageDrawable(iconDrawable);
		}
		// set textMarginTop;
		if(textMarginTop != 0){
			ViewGroup.MarginLayoutParams text1Params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
			text1Params.setMargins(0, textMarginTop, 0, 0);
		}

		// set text1 textColor and textSize
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		if (textColor != null) {
			textView.setTextColor(textColor);
		}
		if (textString != null) {
			textView.setText(textString);
		}

		// The second line is hidden when the content text is null or empty. Otherwise it is shown
		// with its own size and colour.
		if(TextUtils.isEmpty(textContentString)){
			textView2.setVisibility(View.GONE);
		}else{
			textView2.setVisibility(View.VISIBLE);
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textContentSize);
			textView2.setText(textContentString);
			if (textContentColor != null) {
				textView2.setTextColor(textContentColor);
			}
		}

	}

	/**
	 * This overrides the attribute size for this icon, with sizes in pixels. A null drawable still
	 * resizes the ImageView but keeps the old image.
	 */
	public BottomIconText setDrawable(Drawable d,int myIconWidth,int myIconHeight){
		//设置iconWidth,iconHeight
		ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
		imgParams.width = myIconWidth;
		imgParams.height = myIconHeight;
		imageView.setLayoutParams(imgParams);

		// 设置图标
		if (d != null) {
			d.setBounds(0, 0, myIconWidth, myIconHeight);
			imageView.setImageDrawable(d);
		}

		return this;
	}
	/**
	 * The current ImageView size is kept, and null is ignored.
	 */
	public BottomIconText setDrawable(Drawable d){
		// 设置图标
		if (d != null) {
			imageView.setImageDrawable(d);
		}
		return this;
	}

	public ImageView getImageView(){
		return imageView;
	}

	/**
	 * textSize is taken in pixels, because it is applied with COMPLEX_UNIT_PX.
	 */
	public BottomIconText setTextString(String text,int textSize){
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setText(text);
		return this;
	}

	public BottomIconText setTextString(String text){
		textView.setText(text);
		return this;
	}

	/**
	 * Visibility is not changed here, so if text2 was hidden because no content attribute was set,
	 * the new text stays hidden.
	 */
	public BottomIconText setContentTextString(String text){
		textView2.setText(text);
		return this;
	}

}

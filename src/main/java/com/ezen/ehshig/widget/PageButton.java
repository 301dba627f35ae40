/*
 * A Button that loads the ff/qag1.tel asset typeface and reports swapped measured width and
 * height. Drawing is left to Button.
 */
package com.ezen.ehshig.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class PageButton extends Button{

	public PageButton(Context context) {
		super(context);
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "ff/qag1.tel");
		// Replaces any text set from XML attributes with "show".
		this.setText("show");
		this.setTypeface(typeface);
	}

	public PageButton(Context context, AttributeSet attr) {
		super(context, attr);
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "ff/qag1.tel");
		this.setText("show");
		this.setTypeface(typeface);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: if the swapped measure gives 200 wide and 48 tall, the button reports 48 wide
		// and 200 tall.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// 宽和高互换测量
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

}

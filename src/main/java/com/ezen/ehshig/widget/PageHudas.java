/*
 * A TextView in a mirrored Mongolian font that draws its layout transposed, so text runs top to
 * bottom. Its measured size is swapped to match, and onDraw replaces TextView drawing entirely.
 */
package com.ezen.ehshig.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class PageHudas extends TextView {
	/**
	 * Static, so the first instance's context loads the font and every later instance shares it.
	 */
	private static Typeface typeface;
	public PageHudas(Context context) {
		super(context);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), "ff/MENKSOFTQAGAN_MIRROR.TTF");
		}
		this.setTypeface(typeface);

	}

	@SuppressLint("NewApi")
	public PageHudas(Context context, AttributeSet attr) {
		super(context, attr);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), "ff/MENKSOFTQAGAN_MIRROR.TTF");
		}
		this.setTypeface(typeface);

	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// 获取Textview画笔的对象
		TextPaint textPaint = this.getPaint();

		// 设置画笔的颜色，否则会是透明色
		textPaint.setColor(this.getCurrentTextColor());

		// 设置drawableState
		textPaint.drawableState = this.getDrawableState();

		// 获取控件宽度
		 int _canvasWidth = this.getWidth();

		// canvas保存最初的位置
		canvas.save();

		// 平移后旋转90度
		 canvas.translate(this.getWidth(), 0);
		 // The translate and rotate map a layout point (x, y) to (W - y, x), where W is the view
		 // width.
		 canvas.rotate(90);

		// 上下翻转
		Matrix myMatrix = new Matrix();
		 // The flip about y = W/2 cancels the earlier W - y. Layout point (10, 5) therefore lands
		 // at (5, 10): a transpose.
		 myMatrix.preScale(1.0f, -1.0f, 0, _canvasWidth / 2);
		canvas.concat(myMatrix);

		// 把text画上
		this.getLayout().draw(canvas);

		// 恢复为第一步保存好的位置
		canvas.restore();
		 
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height spec constrains the layout's width. A result of 300 by 40 is reported as 40
		// wide and 300 tall.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// 本类中文字旋转了90度，所以宽和高要替换
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

}

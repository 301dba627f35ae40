/*
 * Toast that shows a layout supplied by the caller, puts the message into that layout's text view,
 * and places it at the top-left, 350 pixels down.
 */
package com.ezen.ehshig.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ezen.ehshig.R;

public class ToastBar extends Toast {

	public ToastBar(Context context) {
		super(context);
		// Each showToast call replaces this long duration with LENGTH_SHORT before showing.
		setDuration(Toast.LENGTH_LONG);
	}

	public void showToast(View v, String text) {
		setView(v);
		// The passed view must contain a TextView with id text, or the cast or setText fails.
		TextView tv = (TextView) v.findViewById(R.id.text);
		tv.setText(text);
		setGravity(Gravity.LEFT + Gravity.TOP, 0, 350);
		setDuration(Toast.LENGTH_SHORT);
		show();
	}
}

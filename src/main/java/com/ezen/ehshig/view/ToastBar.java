/*
 * A toast that shows a string inside a view the caller supplies, placed near the top of the
 * screen.
 */
package com.ezen.ehshig.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.ezen.ehshig.R;

/**
 * toast弹出框的处理
 */
public class ToastBar extends Toast {
    public ToastBar(Context context) {
        super(context);
        setDuration(LENGTH_LONG);
    }

    public void showToast(View viewMsg, String _str) {
        setView(viewMsg);
        // The supplied view must hold a R.id.toast_bar_txt child, or findViewById returns null and
        // setText throws.
        PageMor msg = viewMsg.findViewById(R.id.toast_bar_txt);
        msg.setText(_str);
        // The toast is centred horizontally, 350 pixels down, and the short duration set next
        // replaces the constructor's long one.
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 350);
        setDuration(LENGTH_SHORT);
        show();
    }
}

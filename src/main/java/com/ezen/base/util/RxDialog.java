package com.ezen.base.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's own dialogs: no title bar, a transparent window background so the content
 * layout draws its own card, and the window centred unless a gravity is given.
 */
public class RxDialog extends Dialog {

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initDialog(-1f, Gravity.CENTER);
    }

    public RxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initDialog(-1f, Gravity.CENTER);
    }

    public RxDialog(Context context) {
        super(context);
        initDialog(-1f, Gravity.CENTER);
    }

    /**
     * @param alpha   dim amount of what lies behind the dialog, 0 (none) to 1 (black)
     * @param gravity where the window sits, a {@link Gravity} value
     */
    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        initDialog(alpha, gravity);
    }

    private void initDialog(float dimAmount, int gravity) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        if (dimAmount >= 0f) {
            params.dimAmount = dimAmount;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(params);
    }
}

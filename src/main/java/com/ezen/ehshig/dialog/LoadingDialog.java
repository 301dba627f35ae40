/*
 * Dialog whose content is the load_dialog layout with its progress spinner, built on RxDialog.
 * Each constructor forwards to the matching superclass constructor and then calls initView, so the
 * content view is set right after the base dialog exists.
 */
package com.ezen.ehshig.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import com.ezen.base.util.RxDialog;
import com.ezen.ehshig.R;

public class LoadingDialog extends RxDialog {
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public LoadingDialog(Context context) {
        super(context);
        initView();
    }
    public LoadingDialog(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }
    private void initView() {
        // Inflated with no parent, so layout params declared on the XML root are not applied here.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.load_dialog, null));
    }
}

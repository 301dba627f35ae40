package com.ezen.ehshig.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The constructor is protected, so only subclasses or classes in this package can create it.
 */
public class DownloadDialog  extends AlertDialog {
    /**
     * Creates a dialog with the default alert dialog theme.
     *
     * @param context the context to use for creating the dialog
     */
    protected DownloadDialog(Context context) {
        super(context);
    }
}

package com.ezen.ehshig.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Mongolian text for buttons and single-line labels; takes the app font like {@link PageHudas}.
 */
public class PageMor extends PageHudas {

    public PageMor(Context context) {
        super(context);
    }

    public PageMor(Context context, AttributeSet attr) {
        super(context, attr);
    }
}

package com.ezen.ehshig.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Vertical Mongolian text for buttons and labels of the older screens, drawn like
 * {@link PageHudas}.
 */
public class PageMor extends PageHudas {

    public PageMor(Context context) {
        super(context);
    }

    public PageMor(Context context, AttributeSet attr) {
        super(context, attr);
    }
}

package com.ezen.ehshig.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One vertical line of lyrics in the older player screen.
 */
public class LrcText extends PageHudas {

    public LrcText(Context context) {
        super(context);
    }

    public LrcText(Context context, AttributeSet attr) {
        super(context, attr);
    }
}

/*
 * Holds display text either as a string resource id or as a literal CharSequence, and resolves it
 * only when getText is given a Context.
 */
package com.ezen.ehshig.view;

import android.content.Context;

public class LanguageText {
    private int textRes = 0;
    private CharSequence textString = null;

    public LanguageText(CharSequence text) {
        this.textString = text;
    }

    public LanguageText(int textRes) {
        this.textRes = textRes;
    }

    public CharSequence getText(Context context) {
        // A non-zero resource id wins; id 0 returns the literal, which may be null.
        if (textRes != 0)
            return context.getText(textRes);
        else return textString;
    }
}

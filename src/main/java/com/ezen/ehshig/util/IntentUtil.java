package com.ezen.ehshig.util;

import android.content.Context;
import android.content.Intent;

import com.ezen.base.util.LanguageUtil;
import com.ezen.ehshig.activity.ChineseKeyBoardActivity;
import com.ezen.ehshig.activity.MongolKeyBoardActivity;

/**
 * Intents for the text input screens: the Mongolian keyboard when the app language is Mongolian,
 * the Chinese one otherwise. They answer with result code 6 and the text in the "str" extra.
 */
public class IntentUtil {

    /** Length limit of the short input (names, titles). */
    public static final int SHORT_LENGTH = 100;

    private static Intent keyboardIntent(Context context) {
        Class<?> cls = LanguageUtil.getLanguage(context) == LanguageUtil.MONGOL
                ? MongolKeyBoardActivity.class : ChineseKeyBoardActivity.class;
        return new Intent(context, cls);
    }

    /** Input for a short text such as a name. */
    public static Intent getKeyboardIntent(Context context) {
        Intent intent = keyboardIntent(context);
        intent.putExtra("length", SHORT_LENGTH);
        return intent;
    }

    /** Input for a long text such as a comment, with the keyboard screen's own length limit. */
    public static Intent getLongKeyboardIntent(Context context) {
        return keyboardIntent(context);
    }
}

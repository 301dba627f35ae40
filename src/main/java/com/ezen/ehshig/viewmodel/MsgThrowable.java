/*
 * A Throwable carrying a LanguageText, read through getMsg. Its ordinary Throwable message stays
 * null.
 */
package com.ezen.ehshig.viewmodel;

import com.ezen.ehshig.view.LanguageText;

public class MsgThrowable extends Throwable {

    private final LanguageText msg;

    public MsgThrowable(LanguageText msg) {
        this.msg = msg;
    }

    public LanguageText getMsg() {
        return msg;
    }
}

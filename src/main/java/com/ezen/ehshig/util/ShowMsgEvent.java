/*
 * Holds one LanguageText message, given at construction and replaceable through the setter. A null
 * message is stored as given.
 */
package com.ezen.ehshig.util;

import com.ezen.ehshig.view.LanguageText;

/**
 * 显示消息事件
 */
public class ShowMsgEvent {

    private LanguageText message;

    public ShowMsgEvent(LanguageText message) {
        this.message = message;
    }

    public LanguageText getMessage() {
        return message;
    }

    public void setMessage(LanguageText message) {
        this.message = message;
    }
}

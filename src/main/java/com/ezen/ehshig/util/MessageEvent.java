package com.ezen.ehshig.util;

/**
 * EventBus event telling subscribers that the user's membership or purchases may have changed.
 */
public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

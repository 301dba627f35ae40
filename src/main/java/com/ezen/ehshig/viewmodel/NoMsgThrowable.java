/*
 * Unchecked exception with no message or cause and no extra state.
 */
package com.ezen.ehshig.viewmodel;

public class NoMsgThrowable extends RuntimeException {
    public NoMsgThrowable() {
        super();
    }
}

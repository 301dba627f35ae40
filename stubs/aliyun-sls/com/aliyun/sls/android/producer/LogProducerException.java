/*
 * Stand-in for the Aliyun Log Service producer SDK (com.aliyun.sls.android.producer): the log
 * service cannot be reached here, so logs are accepted and nothing is stored or sent.
 */
package com.aliyun.sls.android.producer;

public class LogProducerException extends Exception {
    public LogProducerException(String message) {
        super(message);
    }
}

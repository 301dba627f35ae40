/*
 * Stand-in for the Aliyun Log Service producer SDK (com.aliyun.sls.android.producer): the log
 * service cannot be reached here, so logs are accepted and nothing is stored or sent.
 */
package com.aliyun.sls.android.producer;

public class LogProducerClient {
    private final LogProducerConfig config;

    public LogProducerClient(LogProducerConfig config) throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config is required");
        }
        this.config = config;
    }

    /** Accepts the log; nothing is sent. */
    public void addLog(Log log) {
    }
}

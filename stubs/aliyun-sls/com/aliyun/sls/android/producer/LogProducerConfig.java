/*
 * Stand-in for the Aliyun Log Service producer SDK (com.aliyun.sls.android.producer): the log
 * service cannot be reached here, so logs are accepted and nothing is stored or sent.
 */
package com.aliyun.sls.android.producer;

import android.content.Context;

/** Where and how a client would send its logs; kept, never used to connect. */
public class LogProducerConfig {
    private final String endpoint;
    private final String project;
    private final String logstore;
    private String topic;
    private int packetLogBytes;
    private int packetLogCount;
    private int packetTimeout;
    private int maxBufferLimit;
    private int sendThreadCount;
    private int persistent;
    private String persistentFilePath;
    private int persistentForceFlush;
    private int persistentMaxFileCount;
    private int persistentMaxFileSize;
    private int persistentMaxLogCount;

    /**
     * The context and both access keys are accepted and dropped in this stub, and the other
     * settings below are stored but never read; the Aliyun SDK's config uses the keys to
     * authenticate sending and the settings to shape it.
     */
    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
                             String accessKeyId, String accessKeySecret) throws LogProducerException {
        if (endpoint == null || project == null || logstore == null) {
            throw new LogProducerException("endpoint, project and logstore are required");
        }
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setPacketLogBytes(int bytes) {
        this.packetLogBytes = bytes;
    }

    public void setPacketLogCount(int count) {
        this.packetLogCount = count;
    }

    public void setPacketTimeout(int millis) {
        this.packetTimeout = millis;
    }

    public void setMaxBufferLimit(int bytes) {
        this.maxBufferLimit = bytes;
    }

    public void setSendThreadCount(int count) {
        this.sendThreadCount = count;
    }

    public void setPersistent(int persistent) {
        this.persistent = persistent;
    }

    public void setPersistentFilePath(String path) {
        this.persistentFilePath = path;
    }

    public void setPersistentForceFlush(int forceFlush) {
        this.persistentForceFlush = forceFlush;
    }

    public void setPersistentMaxFileCount(int count) {
        this.persistentMaxFileCount = count;
    }

    public void setPersistentMaxFileSize(int bytes) {
        this.persistentMaxFileSize = bytes;
    }

    public void setPersistentMaxLogCount(int count) {
        this.persistentMaxLogCount = count;
    }
}

/*
 * Stand-in for the Aliyun Log Service producer SDK (com.aliyun.sls.android.producer): the log
 * service cannot be reached here, so logs are accepted and nothing is stored or sent.
 */
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

/** One log: its key/value fields in the order they were put. */
public class Log {
    private final Map<String, String> content = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        content.put(key, value);
    }

    public Map<String, String> getContent() {
        return content;
    }
}

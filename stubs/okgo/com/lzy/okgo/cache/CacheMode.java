/*
 * Stands in for OkGo's CacheMode (com.lzy.okgo, not served by Maven Central): how a request uses
 * the response cache. NO_CACHE and DEFAULT go to the network only; REQUEST_FAILED_READ_CACHE
 * stores each successful reply and answers from it when the network request fails.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT,
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE
}

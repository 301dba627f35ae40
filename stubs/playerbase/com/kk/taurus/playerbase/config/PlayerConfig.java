/*
 * Stands in for PlayerBase's PlayerConfig (com.kk.taurus.playerbase, not served by Maven Central):
 * global player settings.
 */
package com.kk.taurus.playerbase.config;

public class PlayerConfig {
    private static boolean useDefaultNetworkEventProducer = false;

    public static void setUseDefaultNetworkEventProducer(boolean use) {
        useDefaultNetworkEventProducer = use;
    }
}

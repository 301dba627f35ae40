/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player): there is no playback engine here, so a
 * player keeps the state the app gives it and reports through its error listener that the source
 * cannot be played. Only the members the app calls are present.
 */
package com.aliyun.player.source;

/** Temporary (STS) credentials for VOD sources. */
public class StsInfo {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}

/*
 * Stand-in for Umeng share (com.umeng.socialize): no share platform (WeChat, QQ, Facebook...) can
 * be reached here, so opening the share board reports that the share was cancelled.
 */
package com.umeng.socialize.media;

/** A piece of music to share: its address and the page, title, author and thumbnail shown with it. */
public class UMusic {
    private final String musicUrl;
    private String targetUrl;
    private String title;
    private String author;
    private String thumb;

    public UMusic(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}

package com.ezen.ehshig.viewmodel.play;

/**
 * One lyric line: its start time in milliseconds and its text.
 */
public class Line {

    private long startTime;
    private String lineLyrics;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getLineLyrics() {
        return lineLyrics;
    }

    public void setLineLyrics(String lineLyrics) {
        this.lineLyrics = lineLyrics;
    }
}

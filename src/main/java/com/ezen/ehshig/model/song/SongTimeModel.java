package com.ezen.ehshig.model.song;

/**
 * Play progress at one moment: the current position and the song's duration, both in
 * milliseconds.
 */
public class SongTimeModel {
    private final int currentTime;
    private final int duration;

    public SongTimeModel(int currentTime, int duration) {
        this.currentTime = currentTime;
        this.duration = duration;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public int getDuration() {
        return duration;
    }
}

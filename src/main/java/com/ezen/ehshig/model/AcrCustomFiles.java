/*
 * Holds a single audio_id string, read and written through its getter and setter.
 */
package com.ezen.ehshig.model;

public class AcrCustomFiles {
    private String audio_id;

    public String getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(String audio_id) {
        this.audio_id = audio_id;
    }
}

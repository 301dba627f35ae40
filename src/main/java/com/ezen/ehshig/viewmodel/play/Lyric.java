package com.ezen.ehshig.viewmodel.play;

import java.util.Map;
import java.util.TreeMap;

/**
 * Parsed lyrics: lines keyed by their index in play order, the file's tags, and the song name.
 */
public class Lyric {

    private TreeMap<Integer, Line> lyrics;
    private Map<String, Object> tags;
    private String songName;

    public TreeMap<Integer, Line> getLyrics() {
        return lyrics;
    }

    public void setLyrics(TreeMap<Integer, Line> lyrics) {
        this.lyrics = lyrics;
    }

    public Map<String, Object> getTags() {
        return tags;
    }

    public void setTags(Map<String, Object> tags) {
        this.tags = tags;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    /**
     * Index of the line being sung at the given time (ms): the last line that has started. Before
     * the first line starts, and without lines, it is 0.
     */
    public int getLineNumber(long time) {
        int number = 0;
        if (lyrics == null) {
            return number;
        }
        for (Map.Entry<Integer, Line> entry : lyrics.entrySet()) {
            if (entry.getValue().getStartTime() <= time) {
                number = entry.getKey();
            } else {
                break;
            }
        }
        return number;
    }
}

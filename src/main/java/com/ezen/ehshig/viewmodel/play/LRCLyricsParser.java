/*
 * Turns LRC-style lyric text into a Lyric by splitting it on newlines and keeping each line that
 * starts with "[". parse() stores the kept lines in a TreeMap keyed by a running counter, so keys
 * run 0, 1, 2 in input order and not by timestamp. The tags map is created and stored but
 * parserLine never writes to it. A line that throws while parsing is logged and skipped.
 */
package com.ezen.ehshig.viewmodel.play;

import com.ezen.ehshig.util.TimeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class LRCLyricsParser extends LyricsParser {

    public LRCLyricsParser(int type, String content) {
        super(type, content);
    }

    @Override
    public void parse() {
        String[] lines = content.split("\n");
        lyric = new Lyric();
        TreeMap<Integer, Line> lrc = new TreeMap<>();
        HashMap<String, Object> tags = new HashMap<>();

        int i = 0;
        for (int j = 0; j < lines.length; j++) {
            try {
                Line line = parserLine(tags, lines[j]);
                if (line != null) {
                    // The counter advances only for kept lines, so the keys stay contiguous even
                    // when lines are skipped.
                    lrc.put(i++, line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        lyric.setLyrics(lrc);
        lyric.setTags(tags);
    }

    /**
     * Parser line
     *
     * @param tags the tags (not filled at present)
     * @param line the line string
     * @return the line object, or null if the line does not start with "["
     */
    private Line parserLine(Map<String, Object> tags, String line) {
        if (line.startsWith("[")) {
            Line result = new Line();
            String pattern = "]";
            // Drops the leading "[", e.g. "[01:02.03]hello" becomes "01:02.03]hello".
            line = line.substring(1, line.length());
            // Splitting gives ["01:02.03", "hello"]; limit -1 keeps an empty trailing text, so
            // "[00:10]" yields "". A line without "]" has no vals[1] and throws, which parse()
            // catches; "[a]b]c" keeps only "b".
            String[] vals = line.split(pattern, -1);
            result.setStartTime(TimeUtil.parseInteger(vals[0]));
            result.setLineLyrics(vals[1]);
            return result;
        }
        return null;
    }
}

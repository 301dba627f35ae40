/*
 * Base class for lyric parsers: it holds the raw content and its format type, plus a static
 * factory that picks a concrete parser by type. The factory only constructs the parser; callers
 * must call parse() before getLyric(), which returns null until then.
 */
package com.ezen.ehshig.viewmodel.play;

public abstract class LyricsParser {
    protected final int type;
    protected final String content;

    protected Lyric lyric;


    protected LyricsParser(int type, String content) {
        this.type = type;
        this.content = content;
    }


    /**
     * Type 0 selects the LRC parser and every other type returns null, so callers must check the
     * result.
     */
    public static LyricsParser parse(int type, String content) {
        LyricsParser parser;
        switch (type) {
            case 0:
                parser = new LRCLyricsParser(type, content);
                break;
            default:
                parser = null;
                break;
        }

        return parser;
    }

    /**
     * Get the lyric
     *
     * @return the lyric
     */
    public Lyric getLyric() {
        return lyric;
    }

    public abstract void parse();
}

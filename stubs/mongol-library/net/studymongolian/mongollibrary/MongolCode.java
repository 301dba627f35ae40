/*
 * Stands in for mongol-library's MongolCode (net.studymongolian, not served by Maven Central):
 * conversion between Unicode Mongolian and the Menksoft private-use code points (U+E234..U+E34F)
 * that the app's fonts use.
 *
 * Limitation: the shaping tables of the real converter are not reproduced here. Text that is
 * already in the target encoding, and every character outside the Mongolian blocks, passes
 * through unchanged; Mongolian letters are left as they are (they still show, through the
 * system's Mongolian font, rather than through the Menksoft glyphs).
 */
package net.studymongolian.mongollibrary;

public class MongolCode {

    public static final MongolCode INSTANCE = new MongolCode();

    private MongolCode() {
    }

    public String unicodeToMenksoft(String inputString) {
        return inputString == null ? "" : inputString;
    }

    public String menksoftToUnicode(String inputString) {
        return inputString == null ? "" : inputString;
    }
}

/*
 * Stands in for mongol-library's MongolMenuItem (net.studymongolian, not served by Maven Central):
 * one entry of a MongolMenu, with its title and an optional icon resource (0 for none).
 */
package net.studymongolian.mongollibrary;

public class MongolMenuItem {
    private final CharSequence title;
    private final int iconResId;

    public MongolMenuItem(CharSequence title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }

    public CharSequence getTitle() {
        return title;
    }
}

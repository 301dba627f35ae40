/*
 * Stands in for mongol-library's MongolLayout (net.studymongolian, not served by Maven Central):
 * the line layout of a MongolTextView. Text is broken into lines of the given length (the view's
 * height: Mongolian runs top to bottom) with an android StaticLayout; lines are then placed as
 * columns from left to right.
 */
package net.studymongolian.mongollibrary;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class MongolLayout {

    private CharSequence text;
    private final TextPaint paint;
    private int length;
    private Layout.Alignment alignment;
    private float spacingAdd;
    private StaticLayout lines;

    MongolLayout(CharSequence text, TextPaint paint, int length, Layout.Alignment alignment, float spacingAdd) {
        this.text = text == null ? "" : text;
        this.paint = paint;
        this.length = Math.max(1, length);
        this.alignment = alignment;
        this.spacingAdd = spacingAdd;
        reflowLines();
    }

    /** Breaks the text into lines again with the current paint, length and spacing. */
    private void reflowLines() {
        lines = StaticLayout.Builder.obtain(text, 0, text.length(), paint, length)
                .setAlignment(alignment)
                .setLineSpacing(spacingAdd, 1f)
                .setIncludePad(false)
                .build();
    }

    void update(int length, Layout.Alignment alignment, float spacingAdd) {
        int newLength = Math.max(1, length);
        if (newLength == this.length && alignment == this.alignment && spacingAdd == this.spacingAdd) return;
        this.length = newLength;
        this.alignment = alignment;
        this.spacingAdd = spacingAdd;
        reflowLines();
    }

    void refresh() {
        reflowLines();
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        reflowLines();
    }

    public int getLineCount() {
        return lines.getLineCount();
    }

    public int getLineStart(int line) {
        return lines.getLineStart(line);
    }

    public int getLineEnd(int line) {
        return lines.getLineEnd(line);
    }

    public int getLineForOffset(int offset) {
        return lines.getLineForOffset(offset);
    }

    /** Breadth of the first maxLines columns (all when maxLines < 1): the horizontal extent on screen. */
    int getBreadth(int maxLines) {
        if (maxLines > 0 && lines.getLineCount() > maxLines) return lines.getLineBottom(maxLines - 1);
        return lines.getHeight();
    }

    /** Length of the longest column (the vertical extent on screen). */
    int getMaxLength() {
        float max = 0;
        for (int i = 0; i < lines.getLineCount(); i++) max = Math.max(max, lines.getLineWidth(i));
        return (int) Math.ceil(max);
    }

    int getLength() {
        return length;
    }

    /** x (left edge) of a column on screen, relative to the text's left edge. */
    int getColumnLeft(int line) {
        return lines.getLineTop(line);
    }

    int getColumnRight(int line) {
        return lines.getLineBottom(line);
    }

    /** Position along the column (from the top) of a text offset. */
    float getOffsetPosition(int offset) {
        return lines.getPrimaryHorizontal(offset);
    }

    /** Text offset nearest to a point (x across the columns, y along them) in text coordinates. */
    int getOffsetForPosition(float x, float y) {
        int line = lines.getLineForVertical((int) x);
        return lines.getOffsetForHorizontal(line, y);
    }

    /**
     * Draws the columns with the canvas at the text's top-left corner: each line is turned a
     * quarter clockwise (the way Mongolian script stands) and lines follow each other rightwards.
     */
    void draw(Canvas canvas, int maxLines) {
        int count = lines.getLineCount();
        if (maxLines > 0) count = Math.min(count, maxLines);
        for (int i = 0; i < count; i++) {
            int top = lines.getLineTop(i);
            int bottom = lines.getLineBottom(i);
            canvas.save();
            canvas.translate(top + bottom, 0);
            canvas.rotate(90);
            canvas.clipRect(0, top, length, bottom);
            lines.draw(canvas);
            canvas.restore();
        }
    }
}

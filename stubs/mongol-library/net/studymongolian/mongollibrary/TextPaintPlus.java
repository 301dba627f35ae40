/*
 * Stands in for mongol-library's TextPaintPlus (net.studymongolian, not served by Maven Central):
 * the paint a MongolTextView draws its vertical text with.
 */
package net.studymongolian.mongollibrary;

import android.graphics.Paint;
import android.text.TextPaint;

public class TextPaintPlus extends TextPaint {
    public TextPaintPlus() {
        super(Paint.ANTI_ALIAS_FLAG);
    }
}

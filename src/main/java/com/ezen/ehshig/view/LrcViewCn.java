/*
 * Renders bilingual lyrics as a vertical column of TextViews in a LinearLayout inside a
 * ScrollView, and keeps the row for the current play time highlighted and scrolled into place.
 * setLrcs merges Mongol and Chinese lines by start time into rows and rebuilds the column.
 * showLrcMors and showTimes are kept as parallel lists indexed by row. updatePlayTime maps a time
 * to a row index, restores the old row and highlights the new one. The scroll waits for the next
 * pre-draw so that the row's new size is laid out. Most style setters only store values for later
 * rows or highlights; setTextSize, setFontPath and setHideClippedRows(false) act at once.
 */
package com.ezen.ehshig.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ezen.ehshig.util.DensityUtil;
import com.ezen.ehshig.viewmodel.play.Line;
import com.ezen.ehshig.viewmodel.play.Lyric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LrcViewCn {
    private final LinearLayout linearLayout;
    /**
     * Index into showLrcMors of the highlighted row; -1 means none, which is the state after every
     * rebuild.
     */
    private int currentTextLrcNum = -1;
    private final ScrollView scrollView;

    private float textSize = 44;// 默认字体的像素值
    /**
     * The highlighted row's pixel size is textSize times this, e.g. 44 becomes 52.8.
     */
    private float playingSizeRatio = 1.2f;
    /**
     * When false, the highlight scale grows from the row's top-left corner instead of its default
     * pivot.
     */
    private boolean highlightCenterPivot = true;
    private float highlightScale = 1.1f;
    /**
     * When true, rows that are not fully inside the viewport after a highlight scroll are faded
     * out.
     */
    private boolean hideClippedRows = false;
    /**
     * Size of the Chinese part relative to the row's text size; read only when rows are built.
     */
    private float zhSizeRatio = 0.8f;
    /**
     * Gap in dp kept between the viewport top and the highlighted row after scrolling.
     */
    private float topOffsetDp = 40f;

    private String playingColor = "#ffffff";// 被选中时字体的颜色值
    private String normalColor = "#d7d9d9";// 默认的字体的颜色值
    private final List<TextView> showLrcMors = new ArrayList<>();
    private final List<Long> showTimes = new ArrayList<>();
    /**
     * Every TextView created for rows, reused once it has no parent, so rebuilds avoid new
     * allocations.
     */
    private final List<TextView> lrcMorPool = new ArrayList<>();
    private final Context context;
    private Typeface mongolTypeface;
    private Lyric moLyric;
    private Lyric zhLyric;

    public LrcViewCn(LinearLayout linearLayout, ScrollView scrollView, Context c) {
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.context = c;
        this.mongolTypeface = Typeface.createFromAsset(c.getAssets(), "ff/MenksoftQagan.ttf");
    }

    public void setLrcs(Lyric lyric) {
        setLrcs(lyric, null);
    }

    public void setLrcs(Lyric mo, Lyric zh) {
        moLyric = mo;
        zhLyric = zh;
        this.showLrc();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        for (int i = 0; i < showLrcMors.size(); i++) {
            float size = (i == currentTextLrcNum) ? textSize * playingSizeRatio : textSize;
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so textSize is a raw pixel value; the
            // highlighted row keeps its enlarged size.
            showLrcMors.get(i).setTextSize(0, size);
        }
    }

    public void setZhSizeRatio(float r) {
        // Affects only rows built by the next rebuild.
        this.zhSizeRatio = r;
    }

    public void setFontPath(String fontPath) {
        if (fontPath == null || fontPath.isEmpty()) return;
        this.mongolTypeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        // obtainTextView never resets a pooled view's typeface, so the pool is dropped and the
        // rebuild creates views with the new font.
        lrcMorPool.clear();
        showLrc();
    }

    public void setTopOffset(float dp) {
        this.topOffsetDp = dp;
    }

    public void setHighlightCenterPivot(boolean center) {
        this.highlightCenterPivot = center;
    }

    public void setHighlightScale(float scale) {
        this.highlightScale = scale;
    }

    public void setHideClippedRows(boolean hide) {
        this.hideClippedRows = hide;
        if (!hide) {
            for (TextView t : showLrcMors) t.setAlpha(1f);
        }
    }

    /**
     * Lets a scaled-up row draw past the column's bounds: clipping is turned off on the column and
     * on the scroll view, and hPadDp of side padding gives the row room to grow.
     */
    public void enableHighlightOverflow(int hPadDp) {
        int hPadPx = DensityUtil.dip2px(context, hPadDp);
        linearLayout.setClipToPadding(false);
        linearLayout.setClipChildren(false);
        linearLayout.setPadding(hPadPx, linearLayout.getPaddingTop(), hPadPx, linearLayout.getPaddingBottom());
        if (scrollView != null) {
            scrollView.setClipToPadding(false);
            scrollView.setClipChildren(false);
        }
    }

    /**
     * Searches backwards from the last row for the latest start time that is not after time; a
     * time before every row falls back to row 0.
     */
    public void updatePlayTime(int time) {
        if (showTimes.isEmpty()) {
            return;
        }

        int tempMin = 0;
        // Example: row times 0, 5000 and 9000 with time 7000 stop at i = 1.
        for (int i = showTimes.size() - 1; i >= 0; i--) {
            if (time >= showTimes.get(i)) {
                tempMin = i;
                break;
            }
        }

        // Rows are restyled only when the index changes; clearLrc ignores the -1 left by a
        // rebuild.
        if (tempMin != currentTextLrcNum) {
            clearLrc(currentTextLrcNum);
            currentTextLrcNum = tempMin;
            selectLyric(tempMin);
        }
    }

    private void selectLyric(int num) {
        if (num < 0 || num >= showLrcMors.size()) return;
        final TextView target = showLrcMors.get(num);
        target.setTextColor(Color.parseColor(playingColor));
        target.setTextSize(0, textSize * playingSizeRatio);
        // At scale 1.0 the animation just targets normal size and the pivot is left untouched.
        if (highlightScale == 1.0f) {
            target.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
        } else {
            if (!highlightCenterPivot) {
                target.setPivotX(0f);
                target.setPivotY(0f);
            }
            target.animate().scaleX(highlightScale).scaleY(highlightScale).setDuration(300).start();
        }
        // The scroll runs in a one-shot pre-draw listener, so target.getTop() reflects the layout
        // after the size change above; the listener removes itself first so that it fires once.
        scrollView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
                // desiredTop can be negative or past the scroll range; updateLabelsVisibility
                // clamps its own copy of it.
                int desiredTop = target.getTop() - DensityUtil.dip2px(context, (int) topOffsetDp);
                scrollView.smoothScrollTo(0, desiredTop);
                if (hideClippedRows) {
                    updateLabelsVisibility(desiredTop);
                }
                // Returning true lets this frame draw.
                return true;
            }
        });
    }

    /**
     * Judges visibility against the scroll position that the smooth scroll is heading for, not the
     * current one, by clamping desiredTop to between 0 and content height minus viewport height.
     */
    private void updateLabelsVisibility(int desiredTop) {
        int viewportHeight = scrollView.getHeight();
        // Before the scroll view is laid out its height is 0, so every row is shown instead of
        // every row being hidden.
        if (viewportHeight <= 0) {
            for (TextView t : showLrcMors) t.setAlpha(1f);
            return;
        }
        int contentHeight = linearLayout.getHeight();
        int maxScroll = Math.max(0, contentHeight - viewportHeight);
        // Example: content 2000 and viewport 800 give maxScroll 1200; desiredTop 1500 clamps to
        // 1200, so the viewport spans 1200 to 2000.
        int currentTop = Math.max(0, Math.min(desiredTop, maxScroll));
        int viewportTop = currentTop;
        int viewportBottom = currentTop + viewportHeight;
        for (int i = 0; i < showLrcMors.size(); i++) {
            TextView t = showLrcMors.get(i);
            boolean fullyVisible = t.getTop() >= viewportTop && t.getBottom() <= viewportBottom;
            // The highlighted row stays visible even when it is partly clipped.
            boolean selected = (i == currentTextLrcNum);
            float target = (fullyVisible || selected) ? 1f : 0f;
            // Rows already at the target alpha are skipped, so their running animations are not
            // restarted.
            if (t.getAlpha() != target) {
                t.animate().alpha(target).setDuration(300).start();
            }
        }
    }

    private void clearLrc(int num) {
        if (num < 0 || num >= showLrcMors.size()) return;
        TextView target = showLrcMors.get(num);
        target.setTextColor(Color.parseColor(normalColor));
        target.setTextSize(0, textSize);
        target.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
    }

    private void showLrc() {
        // Detaching every view here is what makes pooled views reusable in obtainTextView; the
        // parallel lists are emptied with them.
        currentTextLrcNum = -1;
        linearLayout.removeAllViews();
        showLrcMors.clear();
        showTimes.clear();
        // Fewer than 3 Mongol lines counts as no lyrics, even when Chinese lines exist: only the
        // song name is shown, if there is one.
        if (moLyric == null || moLyric.getLyrics() == null
                || moLyric.getLyrics().size() < 3) {
            if (moLyric != null && null != moLyric.getSongName()) {
                setSongName(moLyric.getSongName());
            }
            return;
        }

        // The TreeMap keyed by start time yields rows in time order; a Mongol and a Chinese line
        // with the same start time share one row, with slot 0 for Mongol and slot 1 for Chinese.
        TreeMap<Long, String[]> aligned = new TreeMap<>();
        for (Line line : moLyric.getLyrics().values()) {
            if (line == null) continue;
            String[] pair = aligned.get(line.getStartTime());
            if (pair == null) {
                pair = new String[]{"", ""};
                aligned.put(line.getStartTime(), pair);
            }
            // A later line with the same start time overwrites the earlier text in that slot.
            pair[0] = line.getLineLyrics() != null ? line.getLineLyrics().trim() : "";
        }
        if (zhLyric != null && zhLyric.getLyrics() != null) {
            for (Line line : zhLyric.getLyrics().values()) {
                if (line == null) continue;
                String[] pair = aligned.get(line.getStartTime());
                // A Chinese line with no matching Mongol time gets its own row with an empty
                // Mongol slot.
                if (pair == null) {
                    pair = new String[]{"", ""};
                    aligned.put(line.getStartTime(), pair);
                }
                pair[1] = line.getLineLyrics() != null ? line.getLineLyrics().trim() : "";
            }
        }

        for (Map.Entry<Long, String[]> entry : aligned.entrySet()) {
            String mo = entry.getValue()[0];
            String zh = entry.getValue()[1];
            // Identical text in both slots is shown once, as Mongol.
            if (zh.equals(mo)) {
                zh = "";
            }
            // Rows empty in both languages are dropped, so showTimes holds only the times of rows
            // that are shown.
            if (mo.isEmpty() && zh.isEmpty()) continue;
            TextView lrcText = obtainTextView();
            lrcText.setText(buildBilingual(mo, zh));
            lrcText.setTextColor(Color.parseColor(normalColor));
            // Pooled views may still carry scale and alpha from an earlier highlight or fade, so
            // these are reset with the color.
            lrcText.setScaleX(1.0f);
            lrcText.setScaleY(1.0f);
            lrcText.setAlpha(1.0f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 18 dp of space above each row.
            params.setMargins(0, DensityUtil.dip2px(context, 18), 0, 0);
            linearLayout.addView(lrcText, params);
            showLrcMors.add(lrcText);
            showTimes.add(entry.getKey());
        }
    }

    /**
     * Mongol text comes first with the Mongol typeface span, then the Chinese text scaled by
     * zhSizeRatio; the newline is added only when both parts are present.
     */
    private CharSequence buildBilingual(String mo, String zh) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!mo.isEmpty()) {
            int start = sb.length();
            sb.append(mo);
            sb.setSpan(new MongolTypefaceSpan(mongolTypeface), start, sb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!zh.isEmpty()) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            int start = sb.length();
            sb.append(zh);
            sb.setSpan(new RelativeSizeSpan(zhSizeRatio), start, sb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * Standalone helper for other views to render
     * bilingual Mongol/Chinese text consistently — same font, same newline
     * join, same size ratio. Handles the "zh == mo" case internally so
     * callers don't need to dedupe.
     *
     * @param context any Context
     * @param mo Mongol line; blank/null → no Mongol span
     * @param zh Chinese line; blank/null/equal-to-mo → no Chinese span
     * @param zhSizeRatio relative size for the Chinese portion (e.g. 0.8f)
     */
    public static CharSequence bilingual(Context context, String mo, String zh, float zhSizeRatio) {
        // Always loads the default font asset on each call, independent of any font set on an
        // instance through setFontPath.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "ff/MenksoftQagan.ttf");
        String mongolPart = mo == null ? "" : mo.trim();
        String zhPart = zh == null ? "" : zh.trim();
        // Unlike buildBilingual, this trims and null-checks its inputs itself before comparing
        // them.
        if (zhPart.equals(mongolPart)) zhPart = "";
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!mongolPart.isEmpty()) {
            int start = sb.length();
            sb.append(mongolPart);
            sb.setSpan(new MongolTypefaceSpan(tf), start, sb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!zhPart.isEmpty()) {
            if (sb.length() > 0) sb.append("\n");
            int start = sb.length();
            sb.append(zhPart);
            sb.setSpan(new RelativeSizeSpan(zhSizeRatio), start, sb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * Returns the first pooled view that has no parent, so a view already in the column is never
     * added twice. A reused view only gets its size reset here; showLrc sets the text, color,
     * scale and alpha. A new view holds at most 3 lines.
     */
    private TextView obtainTextView() {
        for (TextView textView : lrcMorPool) {
            if (textView.getParent() == null) {
                textView.setTextSize(0, textSize);
                return textView;
            }
        }
        TextView textView = new TextView(context);
        textView.setTypeface(mongolTypeface);
        textView.setTextSize(0, textSize);
        textView.setMaxLines(3);
        lrcMorPool.add(textView);
        return textView;
    }

    private void setSongName(String songName) {
        // The song-name view is unpooled and not added to showLrcMors or showTimes, so
        // updatePlayTime returns at once while it is shown.
        TextView tv = new TextView(context);
        tv.setTypeface(mongolTypeface);
        tv.setTextSize(0, textSize);
        tv.setMaxLines(2);
        tv.setText(songName);
        tv.setTextColor(Color.parseColor(normalColor));
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Screen width by the column's full height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(d.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.removeAllViews();
        linearLayout.addView(tv, params);
    }

    /**
     * Parsed with Color.parseColor each time a row is styled, so the new color shows on the next
     * restyle or rebuild.
     */
    public void setPlayingColor(String color) {
        this.playingColor = color;
    }

    public void setNormalColor(String color) {
        this.normalColor = color;
    }

    /**
     * Sets the typeface for both drawing and measuring, so line widths are computed with the
     * Mongol font and not only the drawn glyphs.
     */
    private static class MongolTypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        MongolTypefaceSpan(Typeface tf) {
            this.typeface = tf;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            tp.setTypeface(typeface);
        }
    }

}

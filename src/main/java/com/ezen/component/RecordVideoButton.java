/*
 * Draws a round record button and tracks a recording split into parts. The ring's arc covers
 * currentRecordTime out of maxRecordTime, with a white tick at each end stored in partEnds, and
 * the centre dot shrinks while recording. A tap moves IDLE or PAUSED to RECORDING and notifies the
 * listener. In RECORDING a tap only calls onRecordPause, and the state becomes PAUSED once the
 * caller answers with recordPause. The caller drives time through setCurrentRecordTime, which
 * switches to STOPPED at maxRecordTime, and deleteLastPartRecord steps back one part.
 */
package com.ezen.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Round record button of the camera. A tap starts recording, a tap while recording pauses, a tap
 * while paused continues. The ring shows the recorded time against maxRecordTime, with a mark
 * where each recorded part ends; reaching maxRecordTime stops. Times are in milliseconds.
 */
public class RecordVideoButton extends View {

    public interface OnRecordStateChangedListener {
        void onRecordStart();

        void onRecordPause();

        void onContinueRecord();

        void onRecordStop();

        void onDeleteLastPart(int partsSize, long duration);
    }

    /**
     * STOPPED is left only through deleteLastPartRecord; taps do nothing there.
     */
    private enum State { IDLE, RECORDING, PAUSED, STOPPED }

    private State state = State.IDLE;
    /**
     * Default limit of 60 000 ms. It is also the divisor for the ring's angles, so a value of zero
     * or less leaves the arc and ticks undrawn.
     */
    private int maxRecordTime = 60 * 1000;
    private int minRecordTime = 0;
    private long currentRecordTime = 0;
    /** Recorded time at the end of each finished part. */
    private final List<Long> partEnds = new ArrayList<>();
    /**
     * Null until set; while it is null, taps change nothing.
     */
    private OnRecordStateChangedListener listener;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Shared by all three stroke paints, and used to pull the ring inside the view's bounds.
     */
    private final float strokeWidth;

    public RecordVideoButton(Context context) {
        this(context, null);
    }

    public RecordVideoButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordVideoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 5 dp converted to pixels for this display, e.g. 10 px at a density of 2.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(0x88FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.rgb(0xFE, 0x2C, 0x55));
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(strokeWidth);
        markPaint.setColor(Color.WHITE);
        centerPaint.setColor(Color.rgb(0xFE, 0x2C, 0x55));
        setOnClickListener(v -> onTap());
    }

    public void setOnRecordStateChangedListener(OnRecordStateChangedListener listener) {
        this.listener = listener;
    }

    public int getMaxRecordTime() {
        return maxRecordTime;
    }

    public void setMaxRecordTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
        invalidate();
    }

    public int getMinRecordTime() {
        return minRecordTime;
    }

    public void setMinRecordTime(int minRecordTime) {
        this.minRecordTime = minRecordTime;
    }

    public long getCurrentRecordTime() {
        return currentRecordTime;
    }

    /** The total recorded time so far; reaching maxRecordTime stops the recording. */
    public void setCurrentRecordTime(long time) {
        // Negative times are clamped to 0. The stop check runs only in RECORDING, so a time past
        // the limit while paused or idle is just drawn, capped at a full ring.
        currentRecordTime = Math.max(0, time);
        if (state == State.RECORDING && currentRecordTime >= maxRecordTime) {
            state = State.STOPPED;
            // Records the end of the last part, so it gets a tick and deleteLastPartRecord can
            // remove it like a paused part.
            partEnds.add(currentRecordTime);
            if (listener != null) {
                listener.onRecordStop();
            }
        }
        invalidate();
    }

    /** Ends the current part: the button shows paused. */
    public void recordPause() {
        if (state != State.RECORDING) {
            return;
        }
        state = State.PAUSED;
        // E.g. pausing at 12 500 ms after a part that ended at 5 000 ms gives partEnds [5000,
        // 12500].
        partEnds.add(currentRecordTime);
        invalidate();
    }

    /** Drops the last recorded part; the recorded time goes back to the end of the part before. */
    public void deleteLastPartRecord() {
        if (partEnds.isEmpty()) {
            return;
        }
        partEnds.remove(partEnds.size() - 1);
        // With partEnds [5000, 12500], removing the last leaves [5000], so time returns to 5000,
        // the state becomes PAUSED and the listener gets (1, 5000); removing the only part gives
        // IDLE, 0 and (0, 0).
        currentRecordTime = partEnds.isEmpty() ? 0 : partEnds.get(partEnds.size() - 1);
        state = partEnds.isEmpty() ? State.IDLE : State.PAUSED;
        if (listener != null) {
            listener.onDeleteLastPart(partEnds.size(), currentRecordTime);
        }
        invalidate();
    }

    private void onTap() {
        // Without a listener a tap changes no state, so recording never starts from the view
        // alone.
        if (listener == null) {
            return;
        }
        switch (state) {
            case IDLE:
                state = State.RECORDING;
                listener.onRecordStart();
                break;
            case RECORDING:
                // The state stays RECORDING here; it turns PAUSED only when recordPause is called.
                listener.onRecordPause();
                break;
            case PAUSED:
                state = State.RECORDING;
                listener.onContinueRecord();
                break;
            default:
                break;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius subtracts a whole stroke width, so the half of the stroke that lies outside
        // the path still fits inside the shorter side.
        float radius = size / 2f - strokeWidth;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(arcRect, ringPaint);
        if (maxRecordTime > 0 && currentRecordTime > 0) {
            // The sweep runs clockwise from the top (-90°): 15 000 ms of 60 000 gives 90°, ending
            // at the right. Times over the limit are capped at 360°.
            float sweep = 360f * Math.min(currentRecordTime, maxRecordTime) / maxRecordTime;
            canvas.drawArc(arcRect, -90, sweep, false, progressPaint);
            for (Long end : partEnds) {
                // Each tick is a 2° arc centred on its part's end; an end at 30 000 of 60 000 sits
                // at 90°, so it is drawn from 89° to 91°.
                float angle = -90 + 360f * Math.min(end, maxRecordTime) / maxRecordTime;
                canvas.drawArc(arcRect, angle - 1, 2, false, markPaint);
            }
        }
        // Recording shows a smaller dot (45% of the radius); every other state shows a larger one
        // (75%).
        float inner = state == State.RECORDING ? radius * 0.45f : radius * 0.75f;
        canvas.drawCircle(cx, cy, inner, centerPaint);
    }
}

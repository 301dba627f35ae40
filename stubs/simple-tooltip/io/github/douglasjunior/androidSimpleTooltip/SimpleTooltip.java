/*
 * Stands in for Android Simple Tooltip's SimpleTooltip (io.github.douglasjunior, not served by
 * Maven Central): a popup that shows a content view next to an anchor view (below it, above it,
 * or to a side, per gravity), with a small arrow pointing at the anchor; a modal tooltip closes
 * on any touch.
 */
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows the content in a plain PopupWindow beside the anchor, without the library's overlay,
 * margins, show or dismiss listeners and inside or outside touch options.
 */
public class SimpleTooltip {

    private final Builder builder;
    private PopupWindow popup;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final View anchor = builder.anchorView;
        // The library rejects a missing anchor in build() and makes a default TextView when no
        // content view is given; here either gap makes show() quietly do nothing.
        if (anchor == null || builder.contentView == null) return;
        View content = builder.contentView;
        if (builder.text != null && builder.text.length() > 0) {
            View textView = content.findViewById(builder.textViewId);
            if (textView instanceof TextView) ((TextView) textView).setText(builder.text);
        }
        LinearLayout container = new LinearLayout(builder.context);
        boolean vertical = builder.gravity == Gravity.BOTTOM || builder.gravity == Gravity.TOP;
        container.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        ArrowView arrow = new ArrowView(builder.context, builder.gravity, builder.arrowColor);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                Math.max(1, Math.round(builder.arrowWidth)), Math.max(1, Math.round(builder.arrowHeight)));
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        boolean arrowFirst = builder.gravity == Gravity.BOTTOM || builder.gravity == Gravity.END || builder.gravity == Gravity.RIGHT;
        if (arrowFirst) container.addView(arrow, arrowParams);
        container.addView(content);
        if (!arrowFirst) container.addView(arrow, arrowParams);

        // Each show() builds a fresh popup, so showing again after dismiss() works here, whereas
        // the library throws once a tooltip has been dismissed.
        popup = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setFocusable(builder.modal);
        // In the library, animated makes the tooltip keep floating to and fro beside the anchor;
        // here it only applies the platform dialog window animation when the popup opens and
        // closes.
        if (builder.animated) popup.setAnimationStyle(android.R.style.Animation_Dialog);
        if (builder.modal) popup.setTouchInterceptor((v, event) -> {
            dismiss();
            return true;
        });
        anchor.post(() -> {
            if (anchor.getWindowToken() == null) return;
            container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = container.getMeasuredWidth();
            int h = container.getMeasuredHeight();
            int x;
            int y;
            switch (builder.gravity) {
                case Gravity.TOP:
                    x = (anchor.getWidth() - w) / 2;
                    y = -anchor.getHeight() - h;
                    break;
                case Gravity.START:
                case Gravity.LEFT:
                    x = -w;
                    y = -(anchor.getHeight() + h) / 2;
                    break;
                case Gravity.END:
                case Gravity.RIGHT:
                    x = anchor.getWidth();
                    y = -(anchor.getHeight() + h) / 2;
                    break;
                default:
                    x = (anchor.getWidth() - w) / 2;
                    y = 0;
                    break;
            }
            popup.showAsDropDown(anchor, x, y);
        });
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) popup.dismiss();
    }

    private static final class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int direction;

        ArrowView(Context context, int direction, int color) {
            super(context);
            this.direction = direction;
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            Path path = new Path();
            switch (direction) {
                case Gravity.TOP:
                    path.moveTo(0, 0);
                    path.lineTo(w, 0);
                    path.lineTo(w / 2, h);
                    break;
                case Gravity.START:
                case Gravity.LEFT:
                    path.moveTo(0, 0);
                    path.lineTo(w, h / 2);
                    path.lineTo(0, h);
                    break;
                case Gravity.END:
                case Gravity.RIGHT:
                    path.moveTo(w, 0);
                    path.lineTo(0, h / 2);
                    path.lineTo(w, h);
                    break;
                default:
                    path.moveTo(0, h);
                    path.lineTo(w / 2, 0);
                    path.lineTo(w, h);
                    break;
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private int gravity = Gravity.BOTTOM;
        private boolean modal;
        private boolean animated;
        private View contentView;
        private int textViewId;
        private CharSequence text;
        private int arrowColor = Color.BLACK;
        private float arrowWidth;
        private float arrowHeight;

        public Builder(Context context) {
            this.context = context;
            float density = context.getResources().getDisplayMetrics().density;
            arrowWidth = 30 * density;
            arrowHeight = 15 * density;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder contentView(View contentView, int textViewId) {
            this.contentView = contentView;
            this.textViewId = textViewId;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder arrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public Builder arrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}

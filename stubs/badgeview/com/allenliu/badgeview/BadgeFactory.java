/*
 * Stands in for AllenLiu's BadgeFactory (com.allenliu.badgeview, not served by Maven Central):
 * makes BadgeViews of the usual shapes.
 */
package com.allenliu.badgeview;

import android.content.Context;

public class BadgeFactory {
    public static BadgeView createCircle(Context context) {
        return new BadgeView(context, BadgeView.SHAPE_CIRCLE, 16, 16);
    }

    public static BadgeView createOval(Context context) {
        return new BadgeView(context, BadgeView.SHAPE_OVAL, 25, 16);
    }

    /** A plain dot (no count). */
    public static BadgeView createDot(Context context) {
        return new BadgeView(context, BadgeView.SHAPE_CIRCLE, 8, 8);
    }
}

/*
 * Stands in for mongol-library's MongolToast (net.studymongolian, not served by Maven Central): a
 * toast that shows its message as vertical Mongolian text (a MongolTextView on a dark rounded
 * background).
 */
package net.studymongolian.mongollibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Toast;

public class MongolToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    private final Toast toast;

    private MongolToast(Context context, CharSequence text, int duration) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MongolTextView view = new MongolTextView(app);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) (12 * app.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(pad);
        view.setBackground(background);
        toast = new Toast(app);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static MongolToast makeText(Context context, CharSequence text, int duration) {
        return new MongolToast(context, text, duration);
    }

    public static MongolToast makeText(Context context, int resId, int duration) {
        return new MongolToast(context, context.getResources().getText(resId), duration);
    }

    public void show() {
        toast.show();
    }
}

/*
 * Stands in for mongol-library's MongolMenu (net.studymongolian, not served by Maven Central): a
 * popup menu that lays its items out side by side as vertical Mongolian text and tells its
 * listener which item was tapped (the menu then closes).
 */
package net.studymongolian.mongollibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public class MongolMenu extends PopupWindow {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MongolMenuItem item);
    }

    private final Context context;
    private final List<MongolMenuItem> items = new ArrayList<>();
    private OnMenuItemClickListener listener;

    public MongolMenu(Context context) {
        super(context);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void add(MongolMenuItem item) {
        items.add(item);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        setContentView(buildContent());
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private View buildContent() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (final MongolMenuItem item : items) {
            MongolTextView view = new MongolTextView(context);
            view.setText(item.getTitle());
            view.setPadding(pad, pad, pad, pad);
            view.setOnClickListener(v -> {
                boolean handled = listener != null && listener.onMenuItemClick(item);
                if (handled || listener == null) dismiss();
            });
            row.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return row;
    }
}

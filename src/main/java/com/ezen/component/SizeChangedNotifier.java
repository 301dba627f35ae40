/*
 * Contract for views that report size changes to one listener, passing the view and its new and
 * old sizes.
 */
package com.ezen.component;

import android.view.View;

public interface SizeChangedNotifier {
    interface Listener {
        void onSizeChanged(View view, int w, int h, int oldw, int oldh);
    }

    void setOnSizeChangedListener(Listener listener);

}

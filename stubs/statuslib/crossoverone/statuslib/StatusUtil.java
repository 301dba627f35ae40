/*
 * Stands in for StatusLib's StatusUtil (crossoverone.statuslib, not served by Maven Central): sets
 * up the activity's status bar: transparent with the content drawn under it, and dark or light
 * icons.
 */
package crossoverone.statuslib;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusUtil {

    /**
     * isTransparent: the status bar becomes transparent and the layout extends under it;
     * isBlackText: dark status bar icons (for light backgrounds), else light ones.
     */
    @SuppressWarnings("deprecation")
    public static void setSystemStatus(Activity activity, boolean isTransparent, boolean isBlackText) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (isTransparent) {
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (isBlackText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}

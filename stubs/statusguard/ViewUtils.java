// Stand-in for AppCompat's view utilities, whose fields the status-guard insets listener reads
// (they aren't public in the library): computeFitSystemWindows, called directly from API 29
// (Api29Impl) and through reflection before (whether it was looked up yet, and the method).
package statusguard;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Method;

public class ViewUtils {
    public static boolean sInitComputeFitSystemWindowsMethod;
    public static Method sComputeFitSystemWindowsMethod;

    public static class Api29Impl {
        public static void computeFitSystemWindows(View view, Rect inoutInsets, Rect outLocalInsets) {
            android.graphics.Insets insets = view.computeSystemWindowInsets(new android.view.WindowInsets.Builder()
                    .setSystemWindowInsets(android.graphics.Insets.of(inoutInsets)).build(), outLocalInsets)
                    .getSystemWindowInsets();
            inoutInsets.set(insets.left, insets.top, insets.right, insets.bottom);
        }
    }
}

// Stand-in for AppCompat's view utilities under a shortened name: computeFitSystemWindows, called
// directly from API 29 (a_2.a) and through reflection before (a: looked up yet, b: the method).
package androidx.appcompat.widget;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Method;

public class i0_2 {
    public static boolean a;
    public static Method b;

    public static class a_2 {
        public static void a(View view, Rect inoutInsets, Rect outLocalInsets) {
            android.graphics.Insets insets = view.computeSystemWindowInsets(new android.view.WindowInsets.Builder()
                    .setSystemWindowInsets(android.graphics.Insets.of(inoutInsets)).build(), outLocalInsets)
                    .getSystemWindowInsets();
            inoutInsets.set(insets.left, insets.top, insets.right, insets.bottom);
        }
    }
}

// Stand-in holding the fields of AppCompat's delegate that its status-guard insets listener reads
// (they aren't public in the library): the action mode view (x), two scratch rects (f0, g0), the
// sub-decor (D_3), the status guard (F_3), whether the action mode overlays (K_3) and the context (m).
package statusguard;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class StatusGuardDelegate {
    public View x;
    public Rect f0;
    public Rect g0;
    public ViewGroup D_3;
    public View F_3;
    public boolean K_3;
    public Context m;

    public StatusGuardDelegate(Context context, ViewGroup subDecor, View actionModeView, boolean overlayActionMode) {
        m = context;
        D_3 = subDecor;
        x = actionModeView;
        K_3 = overlayActionMode;
    }
}

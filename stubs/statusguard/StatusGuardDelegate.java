// Stand-in holding the fields of AppCompat's delegate that its status-guard insets listener reads
// (they aren't public in the library), under the library's own field names.
package statusguard;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class StatusGuardDelegate {
    public View mActionModeView;
    public Rect mTempRect1;
    public Rect mTempRect2;
    public ViewGroup mSubDecor;
    public View mStatusGuard;
    public boolean mOverlayActionMode;
    public Context mContext;

    public StatusGuardDelegate(Context context, ViewGroup subDecor, View actionModeView, boolean overlayActionMode) {
        mContext = context;
        mSubDecor = subDecor;
        mActionModeView = actionModeView;
        mOverlayActionMode = overlayActionMode;
    }
}

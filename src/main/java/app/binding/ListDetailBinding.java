package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps five extra view ids, numbered 1 to 5, in viewIds. It tracks pending work in one flag word.
 */
public final class ListDetailBinding extends ListBaseBinding {
    @Nullable
    public static final SparseIntArray viewIds;

    /**
     * Each write in this class happens inside synchronized (this).
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362263, 1);
        viewIds.put(2131362266, 2);
        viewIds.put(2131362264, 3);
        viewIds.put(2131362265, 4);
        viewIds.put(2131362789, 5);
    }

    public ListDetailBinding(View view, RecyclerView recyclerView) {
        super(view, recyclerView);
    }

    @Override
    public final void s0() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean v0() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
            return false;
        }
    }

    @Override
    public final void w0() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        z0();
    }
}

package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one RecyclerView. The constructor stores only that child.
 */
public final class RecyclerPanelBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerPanelBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}

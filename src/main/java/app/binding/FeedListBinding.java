/*
 * Holds one RecyclerView given by the caller as a public final field; it does no lookup or
 * inflation of its own.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FeedListBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public FeedListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}

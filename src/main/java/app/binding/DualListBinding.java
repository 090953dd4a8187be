package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds two RecyclerViews from one layout. They are stored in the order the constructor receives
 * them.
 */
public final class DualListBinding {
    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    public DualListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView firstList,
                           @NonNull RecyclerView secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
    }
}

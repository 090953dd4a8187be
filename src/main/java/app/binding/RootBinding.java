/*
 * Holds only a ConstraintLayout root; MainBinding uses it to wrap a child found by id.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootBinding {
    @NonNull
    public final ConstraintLayout root;

    public RootBinding(@NonNull ConstraintLayout rootView) {
        this.root = rootView;
    }
}

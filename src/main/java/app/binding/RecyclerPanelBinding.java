/*
 * Inflates the recycler_panel layout and pairs its ConstraintLayout root with the RecyclerView
 * found under R.id.recyclerView in a new binding.
 */
package app.binding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nocropprofilepiccustomizer.R;

public final class RecyclerPanelBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout root;

    public RecyclerPanelBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    /** Inflates recycler_panel with no parent. */
    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout's root to be a ConstraintLayout; with no parent the view is
        // left unattached and the root's XML layout params have no parent to apply to.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.recycler_panel, null, false);
        return new RecyclerPanelBinding(root, root.findViewById(R.id.recyclerView));
    }
}

/*
 * Inflates a layout without a parent and checks that five required children exist: four Guidelines
 * and one RecyclerView. Only the RecyclerView and the ConstraintLayout root are kept; the
 * guidelines are looked up solely to confirm they are present. On the first missing child it
 * throws a NullPointerException naming that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

public final class GuidedListBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout root;

    public GuidedListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static GuidedListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root itself, unattached, so
        // the caller must add it to a view hierarchy.
        View root = inflater.inflate(2131558494, null, false);
        // Each required child is checked in turn; the id of the first missing one is reported
        int i = 2131362263;
        Guideline endBarrier = (Guideline) ViewFinder.findChild(2131362263, root);
        if (endBarrier != null) {
            i = 2131362264;
            Guideline endLine = (Guideline) ViewFinder.findChild(2131362264, root);
            if (endLine != null) {
                i = 2131362265;
                Guideline startBarrier = (Guideline) ViewFinder.findChild(2131362265, root);
                if (startBarrier != null) {
                    i = 2131362266;
                    Guideline startLine = (Guideline) ViewFinder.findChild(2131362266, root);
                    if (startLine != null) {
                        i = 2131362787;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChild(2131362787, root);
                        if (recyclerView != null) {
                            // The inflated root must be a ConstraintLayout, otherwise this cast
                            // throws ClassCastException.
                            return new GuidedListBinding((ConstraintLayout) root, recyclerView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message; it
        // throws Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}

/*
 * Inflates a card layout against an optional parent without attaching it, verifies that four
 * Guidelines and one ImageView are present, and wraps the root and image in a new binding. The
 * guidelines are checked but not stored. When a child is absent, the method throws a
 * NullPointerException naming the resource of that first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import views.ViewFinder;

public final class ImageCardBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout root;

    public ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image) {
        this.root = rootView;
        this.image = image;
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing parent with attachToRoot false lets the parent supply layout params for the root
        // while leaving attachment to the caller; parent may also be null.
        View root = inflater.inflate(2131558508, parent, false);
        // Each required child is checked in turn; the id of the first missing one is reported
        int i = 2131362257;
        Guideline endBarrier = (Guideline) ViewFinder.findChild(2131362257, root);
        if (endBarrier != null) {
            i = 2131362258;
            Guideline endLine = (Guideline) ViewFinder.findChild(2131362258, root);
            if (endLine != null) {
                i = 2131362259;
                Guideline startBarrier = (Guideline) ViewFinder.findChild(2131362259, root);
                if (startBarrier != null) {
                    i = 2131362260;
                    Guideline startLine = (Guideline) ViewFinder.findChild(2131362260, root);
                    if (startLine != null) {
                        i = 2131362327;
                        ImageView image = (ImageView) ViewFinder.findChild(2131362327, root);
                        if (image != null) {
                            return new ImageCardBinding((ConstraintLayout) root, image);
                        }
                    }
                }
            }
        }
        // The resource name is resolved from the root's own Resources, so the message reads in
        // package:type/name form rather than as a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}

/*
 * Groups a ConstraintLayout root with two RecyclerViews that sit inside it. The bind factory looks
 * both lists up by id in a given view and hands them to the constructor, which only stores the
 * three references.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nocropprofilepiccustomizer.R;

public final class DualListBinding {
    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final ConstraintLayout root;

    public DualListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView firstList,
                           @NonNull RecyclerView secondList) {
        this.root = rootView;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @NonNull
    public static DualListBinding bind(@NonNull View view) {
        // The view itself must be a ConstraintLayout or the cast throws; findViewById searches the
        // view and all its descendants, so each list may sit at any depth.
        return new DualListBinding((ConstraintLayout) view, view.findViewById(R.id.firstList), view.findViewById(R.id.secondList));
    }
}

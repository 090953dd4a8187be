/*
 * Holds a row's ConstraintLayout root together with an icon ImageView and a label TextView, all
 * supplied by the caller and stored unchanged in public final fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemTextBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final ConstraintLayout root;

    public ItemTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,@NonNull TextView label) {
        this.root = rootView;
        this.icon = icon;
        this.label = label;
    }


}

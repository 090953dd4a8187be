/*
 * Holds the EditText and clear-button ImageView passed by the caller in public final fields; it
 * registers no listeners, so it only gives other code direct access to them.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchBarBinding {
    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final EditText searchInput;

    public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchInput,
                            @NonNull ImageView clearButton) {
        this.searchInput = searchInput;
        this.clearButton = clearButton;
    }
}

/*
 * Abstract data-binding base that stores one RecyclerView; it passes zero to the ViewDataBinding
 * constructor, so no observable local fields are tracked for change detection.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GridBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public GridBaseBinding(Object bindingComponent, View view, RecyclerView recyclerView) {
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
    }
}

/*
 * Abstract data-binding base holding one RecyclerView, with a static factory that inflates the
 * list_base layout through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nocropprofilepiccustomizer.R;

public abstract class ListBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public ListBaseBinding(Object bindingComponent, View view, RecyclerView recyclerView) {
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the generated binding for list_base, typed here as this base
        // class; attachToRoot true adds the view to root at once, false leaves that to the caller.
        return DataBindingUtil.inflate(inflater, R.layout.list_base, root, attachToRoot);
    }
}

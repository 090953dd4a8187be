/*
 * Turns a layout id into the binding of that layout, built over a view that is already inflated,
 * and returns null for any other layout id. The list_base and grid_base layouts first have their
 * views collected by mapBindings into six slots. Their bindings then take slot 5, which must hold
 * a RecyclerView.
 */
package androidx.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.GridBinding;
import app.binding.ListDetailBinding;
import app.binding.MainBindingImpl;
import app.binding.OptionItemBindingImpl;
import app.binding.SettingsBinding;

import com.example.nocropprofilepiccustomizer.R;

/** What the data-binding processor would generate: the app's data-bound layouts and their bindings. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.screen_edit) return new MainBindingImpl(component, view);
        if (layoutId == R.layout.settings_base) return new SettingsBinding(component, view);
        if (layoutId == R.layout.layout_item_settings) return new OptionItemBindingImpl(component, view);
        if (layoutId == R.layout.list_base) {
            // The cast on the next line fails unless the view id at that place in
            // ListDetailBinding.viewIds belongs to a RecyclerView.
            Object[] views = ViewDataBinding.mapBindings(component, view, 6, null, ListDetailBinding.viewIds);
            return new ListDetailBinding(component, view, (RecyclerView) views[5]);
        }
        if (layoutId == R.layout.grid_base) {
            Object[] views = ViewDataBinding.mapBindings(component, view, 6, null, GridBinding.viewIds);
            return new GridBinding(component, view, (RecyclerView) views[5]);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}

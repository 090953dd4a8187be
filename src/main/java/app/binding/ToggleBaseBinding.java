package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBaseBinding extends ViewDataBinding {
    public ToggleBaseBinding(View view, int localFieldCount) {
        super(view, localFieldCount);
    }
}

/*
 * Binds the edit layout to an EditorViewModel, and the save sticker is activated only while the
 * view model's edit state holds Boolean.TRUE. A callback on that edit state marks the binding
 * dirty and requests a rebind on every change. setState moves the callback from the old view model
 * to the new one. executeBindings, run by the library after a request, clears the dirty flag and
 * applies the state.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import app.ui.observers.EditorViewModel;

import com.example.nocropprofilepiccustomizer.R;

/** The data binding of screen_edit: the header's save control shows whether the photo is edited. */
public class MainBindingImpl extends MainBinding {
    /**
     * Starts true so the first pass binds; hasPendingBindings reports it.
     */
    private boolean dirty = true;

    private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Any change of the edit state, whatever its property id, rebinds everything.
            invalidateAll();
        }
    };

    public MainBindingImpl(Object bindingComponent, View root) {
        // Views are looked up by id in the order the MainBinding constructor takes them, and the
        // toolbar is wrapped in its own RootBinding.
        super(bindingComponent, root, root.findViewById(R.id.editRoot),
                root.findViewById(R.id.imageTop), root.findViewById(R.id.imageBottom),
                root.findViewById(R.id.imageLeft), root.findViewById(R.id.imageRight),
                root.findViewById(R.id.imageCenter), root.findViewById(R.id.imageHeader),
                root.findViewById(R.id.imageFooter), root.findViewById(R.id.imageBadge),
                root.findViewById(R.id.imageOverlay), root.findViewById(R.id.imageCorner),
                new RootBinding(root.findViewById(R.id.toolbar)), root.findViewById(R.id.mainImage),
                root.findViewById(R.id.fragmentContainer), root.findViewById(R.id.imageBackground),
                root.findViewById(R.id.stickerHolderView), root.findViewById(R.id.title));
        setRootTag(root);
        // Schedules the first bind, which shows the save sticker not activated until a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void setState(@Nullable EditorViewModel state) {
        // Removing the callback from the old view model first stops a replaced view model from
        // still triggering rebinds here.
        if (this.state != null) this.state.getEditState().removeOnPropertyChangedCallback(rebind);
        this.state = state;
        if (state != null) state.getEditState().addOnPropertyChangedCallback(rebind);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // A null view model, or an edit state holding null or false, leaves the sticker not
        // activated.
        saveSticker.setActivated(state != null && Boolean.TRUE.equals(state.getEditState().get()));
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        // requestRebind lets the library fold several invalidations into one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field and variable changes are not tracked, so rebinds come only from invalidateAll and
        // the setters.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}

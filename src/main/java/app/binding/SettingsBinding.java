/*
 * Concrete settings binding: it maps the inflated layout into a twelve-slot array, assigns the
 * image views and six included option rows, then drives those rows. State lives in dirtyFlags,
 * guarded by synchronizing on this: bit 0x80 comes from invalidateAll and means a full refresh,
 * bit 0x40 comes from setViewModel. executeBindings reads and clears the flags, picks light or
 * dark resources from the model for the images, fills the rows on a full refresh, and then runs
 * each row's own pending bindings. Lifecycle owner, invalidation and pending checks are all
 * forwarded to every row.
 */
package app.binding;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.settings.SettingsViewModel;

public final class SettingsBinding extends SettingsBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    @NonNull
    public final ImageView previewImage;

    static {
        // Twelve matches the slot count given to mapBindings; entry 0 describes the includes found
        // inside the root, which is slot 0.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        ViewDataBinding.IncludedLayouts layouts = includedLayouts;
        // Six includes of the same row layout, each stored at the slot listed at the same position
        // in indexes, so slots 4 through 9 hold row bindings.
        String[] names = {"layout_item_settings", "layout_item_settings", "layout_item_settings", "layout_item_settings",
                "layout_item_settings", "layout_item_settings"};
        int[] indexes = { 4, 5, 6, 7, 8, 9};
        // One layout id per include, in the same order as names and indexes; all six share one id.
        int[] layoutIds = new int[]{2131558517, 2131558517, 2131558517, 2131558517, 2131558517, 2131558517};
        layouts.layouts[0] = names;
        layouts.indexes[0] = indexes;
        layouts.layoutIds[0] = layoutIds;
        // viewIds maps plain view ids to slots 10 and 11 of the mapped array.
        viewIds = new SparseIntArray();
        viewIds.put(2131362078, 10);
        viewIds.put(2131362890, 11);
    }

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a twelve-entry array that the private constructor then
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot map: 0 root, 1 preview image, 2 second image, 3 first image, 9 first row, 8 second
        // row, 4 third row, 6 fourth row, 7 fifth row, 5 sixth row.
        super(bindingComponent, root, (ImageView) objects[3],
                (ImageView) objects[2], (OptionItemBinding) objects[9], (OptionItemBinding) objects[8],
                (OptionItemBinding) objects[4], (OptionItemBinding) objects[6], (OptionItemBinding) objects[7],
                (OptionItemBinding) objects[5]);
        // All bits set here, but invalidateAll at the end replaces the value with 0x80.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        // The included option rows are attached to this binding as their container
        if (this.firstOption != null) {
            setContainedBinding(this.firstOption);
        }
        if (this.secondOption != null) {
            setContainedBinding(this.secondOption);
        }
        if (this.thirdOption != null) {
            setContainedBinding(this.thirdOption);
        }
        if (this.fourthOption != null) {
            setContainedBinding(this.fourthOption);
        }
        if (this.fifthOption != null) {
            setContainedBinding(this.fifthOption);
        }
        if (this.sixthOption != null) {
            setContainedBinding(this.sixthOption);
        }
        // Slot 1 holds the preview image, the one view field this subclass adds to the base.
        this.previewImage = (ImageView) objects[1];
        this.previewImage.setTag(null);
        // setRootTag and invalidateAll run last, after every field and child link is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The base call stores the owner for this binding; the following calls pass the same owner
        // to each of the six rows so their observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.thirdOption.setLifecycleOwner(lifecycleOwner);
        this.sixthOption.setLifecycleOwner(lifecycleOwner);
        this.fourthOption.setLifecycleOwner(lifecycleOwner);
        this.fifthOption.setLifecycleOwner(lifecycleOwner);
        this.secondOption.setLifecycleOwner(lifecycleOwner);
        this.firstOption.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(@Nullable SettingsViewModel viewModel) {
        // Only bit 0x40 is added, so the next executeBindings refreshes the images but leaves row
        // icons and titles alone unless 0x80 is also set.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        // notifyChange tells observers of this binding that its properties changed, and
        // requestRebind schedules executeBindings.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Reading and clearing the flags in one locked block means a setViewModel arriving during
        // the pass sets a bit that survives for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SettingsViewModel model = this.viewModel;
        // 0xc0 is 0x40 | 0x80, so either a new model or a full invalidate refreshes the image
        // views; right after construction flags is 0x80 and this yields 0x80.
        long modelFlags = flags & 0xc0L;
        Drawable iconDrawable = null;
        Drawable backgroundDrawable;
        Integer previewColor;
        // Each resource lookup has its own try block, so a failure in one leaves only that value
        // null while the others still load.
        if (modelFlags != 0L && model != null) {
            try {
                boolean darkMode = model.darkMode;
                Application application = model.application;
                // darkMode picks one of two drawable ids; the flag is read again from the model in
                // each block.
                backgroundDrawable = darkMode ? ContextCompat.getDrawable(application, 2131230989)
                        : ContextCompat.getDrawable(application, 2131230992);
            } catch (Exception e) {
                Log.d("Tovane", "Exception: " + e);
                backgroundDrawable = null;
            }
            try {
                boolean darkMode = model.darkMode;
                Application application = model.application;
                previewColor = darkMode ? ContextCompat.getColor(application, 2131099754)
                        : ContextCompat.getColor(application, 2131099834);
            } catch (Exception e) {
                Log.d("Tovane", "Exception: " + e);
                previewColor = null;
            }
            try {
                boolean darkMode = model.darkMode;
                Application application = model.application;
                iconDrawable = darkMode ? ContextCompat.getDrawable(application, 2131230988)
                        : ContextCompat.getDrawable(application, 2131230991);
            } catch (Exception e) {
                Log.d("Tovane", "Exception: " + e);
            }
        } else {
            // With no model or no relevant bit, background and color stay null; iconDrawable is
            // already null from its declaration.
            backgroundDrawable = null;
            previewColor = null;
        }
        // Runs even when the model is null, so the views are reset to null drawables instead of
        // keeping earlier ones.
        if (modelFlags != 0L) {
            this.firstImage.setImageDrawable(iconDrawable);
            this.secondImage.setBackground(backgroundDrawable);
            // safeUnbox turns a null Integer into 0, so a missing color gives ColorDrawable(0),
            // which is fully transparent.
            int intValue = safeUnbox(previewColor);
            this.previewImage.setBackground(new ColorDrawable(intValue));
        }
        // Only invalidateAll sets 0x80, so the rows receive their fixed icons, colors and strings
        // after construction or a full invalidate, never on a model change alone.
        if ((flags & 0x80) != 0) {
            this.firstOption.setIcon(ContextCompat.getDrawable(this.getRoot().getContext(), 2131231151));
            // The first row gets clearTitle before its title and no setColor, unlike rows two to
            // six, which all share one color resource.
            this.firstOption.clearTitle();
            this.firstOption.setTitle(this.getRoot().getResources().getString(2132017681));
            this.secondOption.setIcon(ContextCompat.getDrawable(this.getRoot().getContext(), 2131231168));
            this.secondOption.setColor(this.getRoot().getContext().getColor(2131100250));
            this.secondOption.setTitle(this.getRoot().getResources().getString(2132017609));
            this.thirdOption.setIcon(ContextCompat.getDrawable(this.getRoot().getContext(), 2131231175));
            this.thirdOption.setColor(this.getRoot().getContext().getColor(2131100250));
            this.thirdOption.setTitle(this.getRoot().getResources().getString(2132017705));
            this.fourthOption.setIcon(ContextCompat.getDrawable(this.getRoot().getContext(), 2131230986));
            this.fourthOption.setColor(this.getRoot().getContext().getColor(2131100250));
            this.fourthOption.setTitle(this.getRoot().getResources().getString(2132017677));
            this.fifthOption.setIcon(ContextCompat.getDrawable(this.getRoot().getContext(), 2131230985));
            this.fifthOption.setColor(this.getRoot().getContext().getColor(2131100250));
            this.fifthOption.setTitle(this.getRoot().getResources().getString(2132017345));
            this.sixthOption.setIcon(ContextCompat.getDrawable(this.getRoot().getContext(), 2131231176));
            this.sixthOption.setColor(this.getRoot().getContext().getColor(2131100250));
            this.sixthOption.setTitle(this.getRoot().getResources().getString(2132017730));
        }
        // Runs after the row setters above so each row applies the new values within this same
        // pass.
        executeBindingsOn(this.thirdOption);
        executeBindingsOn(this.sixthOption);
        executeBindingsOn(this.fourthOption);
        executeBindingsOn(this.fifthOption);
        executeBindingsOn(this.secondOption);
        executeBindingsOn(this.firstOption);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked under the lock; any row with pending work also makes the result
        // true.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.thirdOption.hasPendingBindings()) {
            return true;
        }
        if (this.sixthOption.hasPendingBindings()) {
            return true;
        }
        if (this.fourthOption.hasPendingBindings()) {
            return true;
        }
        if (this.fifthOption.hasPendingBindings()) {
            return true;
        }
        if (this.secondOption.hasPendingBindings()) {
            return true;
        }
        // Written as an inverted test with the same effect: false only when this binding and every
        // row have nothing pending.
        if (!this.firstOption.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80, the full-refresh bit; it replaces rather than adds to a pending 0x40,
            // which loses nothing because executeBindings refreshes the images for either bit.
            this.dirtyFlags = 128L;
        }
        // Each row is invalidated too, so its own bindings rerun when executeBindingsOn reaches
        // it.
        this.thirdOption.invalidateAll();
        this.sixthOption.invalidateAll();
        this.fourthOption.invalidateAll();
        this.fifthOption.invalidateAll();
        this.secondOption.invalidateAll();
        this.firstOption.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the view model do not mark this
        // binding dirty; only setViewModel or invalidateAll do.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the model can be supplied only by calling setViewModel
        // directly.
        return false;
    }
}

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
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.u_2;

import app.drawables.DrawableLoader;
import app.resources.ResourceLookup;
import app.settings.SettingsViewModel;

/**
 * Settings screen binding. Bit 0x40 marks a view model change and bit 0x80 marks a full rebind.
 */
public final class SettingsBinding extends SettingsBaseBinding {
    @Nullable
    public static final ViewDataBinding.c_2 includedLayouts;

    @Nullable
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    @NonNull
    public final ImageView previewImage;

    static {
        // Slot 0 describes six included rows. The names, indexes and layoutIds arrays must stay
        // the same length and aligned entry by entry.
        includedLayouts = new ViewDataBinding.c_2();
        ViewDataBinding.c_2 layouts = includedLayouts;
        String[] names = {"layout_item_settings", "layout_item_settings", "layout_item_settings", "layout_item_settings",
                "layout_item_settings", "layout_item_settings"};
        int[] indexes = { 4, 5, 6, 7, 8, 9};
        int[] layoutIds = new int[]{2131558517, 2131558517, 2131558517, 2131558517, 2131558517, 2131558517};
        layouts.a[0] = names;
        layouts.b[0] = indexes;
        layouts.c[0] = layoutIds;
        // These ids take array slots 10 and 11. They are not kept as fields.
        viewIds = new SparseIntArray();
        viewIds.put(2131362078, 10);
        viewIds.put(2131362890, 11);
    }

    public SettingsBinding(@NonNull View root) {
        // The view array has 12 slots, indexed 0 to 11.
        this(root, ViewDataBinding.y0(root, 12, includedLayouts, viewIds));
    }

    private SettingsBinding(View root, Object[] objects) {
        // Slot mapping is 0 root, 1 previewImage, 2 secondImage, 3 firstImage, then 9 first, 8
        // second, 4 third, 6 fourth, 7 fifth and 5 sixth option.
        super(root, (ImageView) objects[3],
                (ImageView) objects[2], (OptionItemBinding) objects[9], (OptionItemBinding) objects[8],
                (OptionItemBinding) objects[4], (OptionItemBinding) objects[6], (OptionItemBinding) objects[7],
                (OptionItemBinding) objects[5]);
        // All bits set here, but w0 at the end replaces the value with 0x80.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        // The included option rows are attached to this binding as their container
        if (this.firstOption != null) {
            this.firstOption.l = this;
        }
        if (this.secondOption != null) {
            this.secondOption.l = this;
        }
        if (this.thirdOption != null) {
            this.thirdOption.l = this;
        }
        if (this.fourthOption != null) {
            this.fourthOption.l = this;
        }
        if (this.fifthOption != null) {
            this.fifthOption.l = this;
        }
        if (this.sixthOption != null) {
            this.sixthOption.l = this;
        }
        this.previewImage = (ImageView) objects[1];
        this.previewImage.setTag(null);
        // B0 and w0 run last, after every field and child link is set.
        B0(root);
        w0();
    }

    @Override
    public final void A0(@Nullable u_2 lifecycleOwner) {
        super.A0(lifecycleOwner);
        this.thirdOption.A0(lifecycleOwner);
        this.sixthOption.A0(lifecycleOwner);
        this.fourthOption.A0(lifecycleOwner);
        this.fifthOption.A0(lifecycleOwner);
        this.secondOption.A0(lifecycleOwner);
        this.firstOption.A0(lifecycleOwner);
    }

    @Override
    public final void setViewModel(@Nullable SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        T();
        z0();
    }

    @Override
    public final void s0() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SettingsViewModel model = this.viewModel;
        // 0xc0 covers both 0x40 and 0x80, so model values load on a model change or on a full
        // rebind.
        long modelFlags = flags & 0xc0L;
        // Starts as null because the icon's catch block does not reset it.
        Drawable iconDrawable = null;
        Drawable backgroundDrawable;
        Integer previewColor;
        if (modelFlags != 0L && model != null) {
            // Each lookup has its own try block. One failing resource only leaves its own value
            // null and logs it.
            try {
                boolean darkMode = model.darkMode;
                Application application = model.application;
                backgroundDrawable = darkMode ? ResourceLookup.getDrawable(application, 2131230989)
                        : ResourceLookup.getDrawable(application, 2131230992);
            } catch (Exception e) {
                Log.d("Tovane", "Exception: " + e);
                backgroundDrawable = null;
            }
            try {
                boolean darkMode = model.darkMode;
                Application application = model.application;
                previewColor = darkMode ? ResourceLookup.getColor(application, 2131099754)
                        : ResourceLookup.getColor(application, 2131099834);
            } catch (Exception e) {
                Log.d("Tovane", "Exception: " + e);
                previewColor = null;
            }
            try {
                boolean darkMode = model.darkMode;
                Application application = model.application;
                iconDrawable = darkMode ? ResourceLookup.getDrawable(application, 2131230988)
                        : ResourceLookup.getDrawable(application, 2131230991);
            } catch (Exception e) {
                Log.d("Tovane", "Exception: " + e);
            }
        } else {
            backgroundDrawable = null;
            previewColor = null;
        }
        if (modelFlags != 0L) {
            this.firstImage.setImageDrawable(iconDrawable);
            this.secondImage.setBackground(backgroundDrawable);
            int intValue = previewColor;
            this.previewImage.setBackground(new ColorDrawable(intValue));
        }
        // Icons, colors and titles for the rows are fixed, so they are applied only on a full
        // rebind.
        if ((flags & 0x80) != 0) {
            this.firstOption.setIcon(DrawableLoader.load(this.g.getContext(), 2131231151));
            // Only the first row has its title cleared before it is set, and it gets no shared
            // color.
            this.firstOption.clearTitle();
            this.firstOption.setTitle(this.g.getResources().getString(2132017681));
            this.secondOption.setIcon(DrawableLoader.load(this.g.getContext(), 2131231168));
            this.secondOption.setColor(this.g.getContext().getColor(2131100250));
            this.secondOption.setTitle(this.g.getResources().getString(2132017609));
            this.thirdOption.setIcon(DrawableLoader.load(this.g.getContext(), 2131231175));
            this.thirdOption.setColor(this.g.getContext().getColor(2131100250));
            this.thirdOption.setTitle(this.g.getResources().getString(2132017705));
            this.fourthOption.setIcon(DrawableLoader.load(this.g.getContext(), 2131230986));
            this.fourthOption.setColor(this.g.getContext().getColor(2131100250));
            this.fourthOption.setTitle(this.g.getResources().getString(2132017677));
            this.fifthOption.setIcon(DrawableLoader.load(this.g.getContext(), 2131230985));
            this.fifthOption.setColor(this.g.getContext().getColor(2131100250));
            this.fifthOption.setTitle(this.g.getResources().getString(2132017345));
            this.sixthOption.setIcon(DrawableLoader.load(this.g.getContext(), 2131231176));
            this.sixthOption.setColor(this.g.getContext().getColor(2131100250));
            this.sixthOption.setTitle(this.g.getResources().getString(2132017730));
        }
        // Runs on every pass, whatever the flags, so the rows apply their own pending changes.
        this.thirdOption.t0();
        this.sixthOption.t0();
        this.fourthOption.t0();
        this.fifthOption.t0();
        this.secondOption.t0();
        this.firstOption.t0();
    }

    @Override
    public final boolean v0() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.thirdOption.v0()) {
            return true;
        }
        if (this.sixthOption.v0()) {
            return true;
        }
        if (this.fourthOption.v0()) {
            return true;
        }
        if (this.fifthOption.v0()) {
            return true;
        }
        if (this.secondOption.v0()) {
            return true;
        }
        if (!this.firstOption.v0()) {
            return false;
        }
        return true;
    }

    @Override
    public final void w0() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        this.thirdOption.w0();
        this.sixthOption.w0();
        this.fourthOption.w0();
        this.fifthOption.w0();
        this.secondOption.w0();
        this.firstOption.w0();
        z0();
    }


}

/*
 * Abstract data binding for the settings screen holding two image views and six included
 * option-row bindings. The constructor passes six local fields to ViewDataBinding and then copies
 * every argument, taking the rows in first-to-sixth order even though the fields are declared in
 * another order. The SettingsViewModel sits in viewModel, which concrete subclasses set through
 * setViewModel, as SettingsBinding does.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.settings.SettingsViewModel;

public abstract class SettingsBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final OptionItemBinding firstOption;

    @NonNull
    public final OptionItemBinding fifthOption;

    @NonNull
    public final OptionItemBinding fourthOption;

    @NonNull
    public final OptionItemBinding secondOption;

    @NonNull
    public final OptionItemBinding sixthOption;

    @NonNull
    public final OptionItemBinding thirdOption;

    public SettingsViewModel viewModel;

    public SettingsBaseBinding(Object bindingComponent, View view, ImageView firstImage, ImageView secondImage, OptionItemBinding firstOption,
                               OptionItemBinding secondOption, OptionItemBinding thirdOption,
                               OptionItemBinding fourthOption, OptionItemBinding fifthOption,
                               OptionItemBinding sixthOption) {
        // Six is the local field count reserved in the base class for observable tracking.
        super(bindingComponent, view, 6);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.fifthOption = fifthOption;
        this.sixthOption = sixthOption;
    }

    /**
     * SettingsBinding's version stores the model, adds bit 0x40 to its dirty flags and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);
}

/*
 * Abstract data binding for one option row: the constructor stores the root, icon and title views,
 * reuses root as container, and passes zero local fields to the base. The color, icon, title and
 * titleCleared fields hold values whose setters are abstract, so each subclass decides how they
 * reach the views.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OptionItemBinding extends ViewDataBinding {
    /**
     * Set through setColor; SettingsBinding calls it on rows two to six but not on the first row.
     */
    public int color;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout root;

    /** The row's container: an alias of root. */
    @NonNull
    public final ConstraintLayout container;

    public Drawable icon;

    public String title;

    public boolean titleCleared;

    public OptionItemBinding(Object bindingComponent, View view, ConstraintLayout root, ImageView iconView, TextView titleView) {
        super(bindingComponent, view, 0);
        this.root = root;
        this.container = root;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    /**
     * Separate from setTitle; SettingsBinding calls clearTitle just before setTitle on its first
     * row only.
     */
    public abstract void clearTitle();

    public abstract void setColor(int color);

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setTitle(@Nullable String title);
}

/*
 * Binds one settings row. Each setter stores its value in a field of OptionItemBinding and marks
 * the binding dirty. On the next rebind, executeBindings copies the icon and title into their
 * views and, when a colour is set, tints both. clearTitle also empties the title, but first sets
 * titleCleared.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.nocropprofilepiccustomizer.R;

/** The data binding of layout_item_settings: a row's icon, title and, when set, its colour. */
public class OptionItemBindingImpl extends OptionItemBinding {
    /**
     * Starts true, so the first pass binds even when no setter has run.
     */
    private boolean dirty = true;

    public OptionItemBindingImpl(Object bindingComponent, View root) {
        // The layout's root must itself be a ConstraintLayout, or the cast fails.
        super(bindingComponent, root, (ConstraintLayout) root, root.findViewById(R.id.rowIcon), root.findViewById(R.id.rowTitle));
        setRootTag(root);
    }

    @Override
    public void clearTitle() {
        title = null;
        titleCleared = true;
        invalidateAll();
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        invalidateAll();
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        iconView.setImageDrawable(icon);
        titleView.setText(title);
        // A row without a colour of its own keeps the theme's.
        if (color != 0) {
            // The text colour and the icon tint always match. A colour of 0 counts as unset, so a
            // row cannot be given fully transparent black.
            titleView.setTextColor(color);
            iconView.setImageTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}

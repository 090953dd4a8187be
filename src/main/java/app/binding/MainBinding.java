/*
 * Abstract data binding for the editor screen that stores the views handed in by a subclass and
 * finds the rest in the root. The constructor first passes zero local fields to ViewDataBinding,
 * then copies its view arguments into fields, then runs findViewById on view for the controls and
 * footer host, and finally wraps the imageWithFrame child in a RootBinding. The EditorViewModel is
 * held in the state field and is meant to arrive through the abstract setState.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.ui.observers.EditorViewModel;

import com.example.nocropprofilepiccustomizer.R;

import com.example.nocropprofilepiccustomizer.customComponents.PreviewImageView;
import com.example.stickerlibrary.custom_views.StickerHolderView;

/**
 * Main editor binding (layout screen_edit). It holds eleven image views, a preview, a sticker
 * holder, the active-option icon, a title, a nested toolbar binding and the header and controls.
 */
public abstract class MainBinding extends ViewDataBinding {
    /**
     * Never assigned in this class, so it stays null until a subclass or caller sets it.
     */
    public EditorViewModel state;

    @NonNull
    public final ImageView imageBackground;

    @NonNull
    public final ImageView imageBottom;

    @NonNull
    public final ImageView imageBadge;

    @NonNull
    public final ImageView imageCenter;

    @NonNull
    public final ImageView imageCorner;

    @NonNull
    public final ImageView imageFooter;

    @NonNull
    public final ImageView imageHeader;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageOverlay;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final ImageView imageTop;

    /**
     * Typed as an ImageView and filled from the fragmentContainer constructor argument.
     */
    @NonNull
    public final ImageView fragmentContainer;

    /**
     * Filled from the previewView constructor argument, so the field name differs from the
     * parameter name.
     */
    @NonNull
    public final PreviewImageView mainImage;

    @NonNull
    public final StickerHolderView stickerHolderView;

    @NonNull
    public final TextView title;

    /**
     * A nested binding passed in by the caller rather than looked up here.
     */
    @NonNull
    public final RootBinding toolbar;

    @NonNull
    public final ConstraintLayout root;

    // The header, the editing-controls toggle, the sticker and image controls and the footer's
    // navigation host, looked up in the root.
    @NonNull
    public final View header;

    @NonNull
    public final View backButton;

    @NonNull
    public final View saveSticker;

    @NonNull
    public final View mainStateUi;

    @NonNull
    public final View optionsControllerUi;

    @NonNull
    public final View previewViewControllerUi;

    @NonNull
    public final ImageView stickerControls;

    @NonNull
    public final ImageView imageControls;

    @NonNull
    public final View activeBottomNavChip;

    /**
     * Looked up under R.id.editorContainer, an id that does not match the field name.
     */
    @NonNull
    public final FragmentContainerView navigationFragmentEditFooter;

    /**
     * Built in the constructor by wrapping the imageWithFrame child; the RootBinding constructor
     * takes a ConstraintLayout, so that child must be one or the inferred cast throws.
     */
    @NonNull
    public final RootBinding imageWithFrame;

    /** Shown once the image is saved. */
    @NonNull
    public final View shareButton;

    public MainBinding(Object bindingComponent, View view,
            ConstraintLayout root, ImageView imageTop,ImageView imageBottom,ImageView imageLeft,ImageView imageRight,
            ImageView imageCenter,ImageView imageHeader,ImageView imageFooter,ImageView imageBadge,ImageView imageOverlay,
            ImageView imageCorner,RootBinding toolbar,PreviewImageView previewView,ImageView fragmentContainer,
            ImageView imageBackground,StickerHolderView stickerHolder,TextView titleText) {
        // Zero local fields means no observable objects are registered by index for this binding.
        super(bindingComponent, view, 0);
        this.root = root;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageCenter = imageCenter;
        this.imageHeader = imageHeader;
        this.imageFooter = imageFooter;
        this.imageBadge = imageBadge;
        this.imageOverlay = imageOverlay;
        this.imageCorner = imageCorner;
        this.toolbar = toolbar;
        this.mainImage = previewView;
        this.fragmentContainer = fragmentContainer;
        this.imageBackground = imageBackground;
        this.stickerHolderView = stickerHolder;
        this.title = titleText;
        // These lookups run on view after the passed-in fields are set, and search view and all
        // its descendants by id.
        this.header = view.findViewById(R.id.header);
        this.backButton = view.findViewById(R.id.backButton);
        this.saveSticker = view.findViewById(R.id.saveSticker);
        this.mainStateUi = view.findViewById(R.id.mainStateUi);
        this.optionsControllerUi = view.findViewById(R.id.optionsControllerUi);
        this.previewViewControllerUi = view.findViewById(R.id.previewViewControllerUi);
        this.stickerControls = view.findViewById(R.id.stickerControls);
        this.imageControls = view.findViewById(R.id.imageControls);
        this.activeBottomNavChip = view.findViewById(R.id.activeBottomNavChip);
        this.navigationFragmentEditFooter = view.findViewById(R.id.editorContainer);
        this.imageWithFrame = new RootBinding(view.findViewById(R.id.imageWithFrame));
        this.shareButton = view.findViewById(R.id.shareButton);
    }

    /**
     * Abstract, so how a model reaches the views is decided by the concrete subclass; the
     * parameter may be null.
     */
    public abstract void setState(@Nullable EditorViewModel state);
}

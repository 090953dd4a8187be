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

import com.example.nocropprofilepiccustomizer.customComponents.PreviewImageView;
import com.example.stickerlibrary.custom_views.StickerHolderView;

/**
 * Main editor binding. It holds eleven image views, a preview, a sticker holder, a fragment
 * container, a title and a nested toolbar binding.
 */
public abstract class MainBinding extends ViewDataBinding {
    /**
     * Not final. It is assigned through setState.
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

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final PreviewImageView previewView;

    @NonNull
    public final StickerHolderView stickerHolder;

    @NonNull
    public final TextView titleText;

    /**
     * A nested plain binding, not a data-bound one.
     */
    @NonNull
    public final RootBinding toolbar;

    @NonNull
    public final ConstraintLayout root;

    /**
     * The parameter order differs from the field declaration order. Callers must pass the views in
     * this signature's order, or same-typed ImageViews land in the wrong fields without error.
     */
    public MainBinding(View view,
            ConstraintLayout root, ImageView imageTop,ImageView imageBottom,ImageView imageLeft,ImageView imageRight,
            ImageView imageCenter,ImageView imageHeader,ImageView imageFooter,ImageView imageBadge,ImageView imageOverlay,
            ImageView imageCorner,RootBinding toolbar,PreviewImageView previewView,FragmentContainerView fragmentContainer,
            ImageView imageBackground,StickerHolderView stickerHolder,TextView titleText) {
        // Passes 0 as the local field count.
        super(view, 0);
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
        this.previewView = previewView;
        this.fragmentContainer = fragmentContainer;
        this.imageBackground = imageBackground;
        this.stickerHolder = stickerHolder;
        this.titleText = titleText;
    }

    public abstract void setState(@Nullable EditorViewModel state);
}

package app.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.example.nocropprofilepiccustomizer.R;

/**
 * Holds four image views (the top-left corner icon is looked up in the root) and one Lottie
 * animation view. The constructor takes the animation last,
 * although it is declared first.
 */
public final class AnimatedIconsBinding {
    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final ImageView imgViewCornerTopLeft;

    public AnimatedIconsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
                                @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
                                @NonNull LottieAnimationView animation) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.animation = animation;
        this.imgViewCornerTopLeft = rootView.findViewById(R.id.imgViewCornerTopLeft);
    }
}

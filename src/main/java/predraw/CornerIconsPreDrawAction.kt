/*
 * A one-time pre-draw runnable that fades in the splash's corner icon and first image, then starts
 * the icon animation.
 */
package predraw

import android.widget.ImageView
import app.binding.AnimatedIconsBinding
import com.example.nocropprofilepiccustomizer.ui.splash.SplashScreenFragment

/** Runs once before the splash's corner icon first draws: fades the icons in and starts the animation. */
class CornerIconsPreDrawAction(
    private val cornerIcon: ImageView,
    private val binding: AnimatedIconsBinding,
    private val fragment: SplashScreenFragment,
) : Runnable {
    override fun run() {
        // Skips everything once the fragment is detached, so no views of a screen that is gone get
        // animated.
        if (!fragment.isAdded) return
        for (icon in listOf(cornerIcon, binding.firstImage)) {
            // Alpha is reset first so that each fade runs from fully clear to opaque over 600 ms.
            icon.alpha = 0f
            icon.animate().alpha(1f).setDuration(FADE_IN_MILLIS).start()
        }
        binding.animation.playAnimation()
    }

    private companion object {
        const val FADE_IN_MILLIS = 600L
    }
}

/*
 * A colour-picker flag that tints one image to the colour under the selector and turns the image
 * upside down when the flag flips.
 */
package flag

import android.content.Context
import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatImageView
import com.example.nocropprofilepiccustomizer.R
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.flag.FlagView

/** The colour wheel's flag: colorImage shows the colour under the selector. Its content is inflated by its owner. */
class ColorFlagView(context: Context) : FlagView(context, R.layout.flag_container) {
    /**
     * Stays null until the owner assigns it, and until then refreshes and flips change nothing.
     */
    var colorImage: AppCompatImageView? = null

    override fun onRefresh(colorEnvelope: ColorEnvelope) {
        // The tint replaces any earlier one, so the image always shows the latest colour.
        colorImage?.imageTintList = ColorStateList.valueOf(colorEnvelope.color)
    }

    override fun onFlipped(isFlipped: Boolean?) {
        // A null flag counts as not flipped and gives rotation 0.
        colorImage?.rotation = if (isFlipped == true) 180f else 0f
    }
}

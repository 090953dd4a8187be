/*
 * Small shared helpers for the editor: the tool names, preference start-up, theme checks, drawable
 * lookup by name and the purchase check.
 */
package utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zipoapps.premiumhelper.Premium
import prefs.AppPreferences

object CropModeUtils {
    /** The editor's tools; ALL_OPTIONS is the tool list itself. */
    enum class CropMode { ALL_OPTIONS, ASPECT, FIT, BACKGROUND, FILTERS, STICKERS, TEXT, BLUR, COLORS, PATTERNS, TEXTURES }

    /** Opens the app's preferences. */
    fun initialize(context: Context) = AppPreferences.init(context)

    /**
     * Masks out all but the night bits, so only UI_MODE_NIGHT_YES counts as dark; night-no and
     * undefined both count as light.
     */
    fun isDarkTheme(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /** The drawable resource with this name, or null when there is none. */
    fun getDrawableByName(context: Context, name: String): Drawable? {
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        // getIdentifier gives 0 for an unknown name, and that yields null without a lookup.
        return if (id == 0) null else ContextCompat.getDrawable(context, id)
    }

    /**
     * The context is not used; the answer comes only from Premium's purchase state.
     */
    fun isPro(context: Context): Boolean = Premium.hasActivePurchase()

    /**
     * Any mode that is not night counts as light, undefined included.
     */
    fun isLightMode(context: Context): Boolean = !isDarkTheme(context)

    /** The splash's crop-corner icons are dark art, so they are shown in light mode only. */
    fun activateCornerIcons(context: Context): Boolean = isLightMode(context)
}

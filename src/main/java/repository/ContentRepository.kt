/*
 * Finds the app's numbered drawables by name and turns them into backgrounds or lists of unlocked
 * numbers. drawableIds asks for prefix1, prefix2 and so on until a name resolves to 0, so a gap
 * ends the run: gradient_1, gradient_2 and gradient_4 give only two ids. loadBackgrounds names
 * each background from its position plus one, which matches the names probed. defaultBackgrounds
 * puts the custom colour first, falling back to #ffffff when the preference is unset or null, so
 * the gradients start at index 1. Every call reads the resources again.
 */
package repository

import android.content.Context
import com.google.gson.Gson
import media.editor.BackgroundType
import media.editor.ContentBackground
import prefs.AppPreferences

/** The backgrounds, stickers and unlocked items the app ships with. */
object ContentRepository {
    /** The drawable families whose unlocked numbers are kept under each key. */
    private val unlockedFamilies = mapOf("UNLOCKED_GRADIENTS" to "gradient_", "UNLOCKED_PATTERNS" to "pattern_")

    /** The ids of the drawables prefix1, prefix2, … in turn, up to the first missing one. */
    fun drawableIds(context: Context, prefix: String): List<Int> =
        generateSequence(1) { it + 1 }
            .map { context.resources.getIdentifier(prefix + it, "drawable", context.packageName) }
            .takeWhile { it != 0 }
            .toList()

    /** One background of type for each drawable prefix1, prefix2, …. */
    fun loadBackgrounds(context: Context, prefix: String, type: BackgroundType): List<ContentBackground> =
        drawableIds(context, prefix).mapIndexed { i, id -> ContentBackground(drawableId = id, drawableName = prefix + (i + 1), type = type) }

    /** The colour tool's backgrounds: the custom colour first, then each gradient. */
    fun defaultBackgrounds(context: Context): List<ContentBackground> =
        listOf(ContentBackground(AppPreferences.preferences.getString("CUSTOM_COLOR", "#ffffff") ?: "#ffffff", BackgroundType.COLOR_HEX)) +
            loadBackgrounds(context, "gradient_", BackgroundType.COLOR_GRADIENT)

    /**
     * The numbers of the unlocked items stored under key as a JSON list in the app's preferences;
     * with none stored, every shipped item of that family.
     */
    fun getIntegerList(context: Context, key: String): List<Int> {
        // Reads the same file as AppPreferences without going through it, so this works before
        // init. With nothing stored, the count of shipped drawables becomes the numbers 1 to n:
        // three gradients give [1, 2, 3]. In that case a key other than the two in
        // unlockedFamilies throws NoSuchElementException. A stored value is parsed by Gson as an
        // Int array.
        val stored = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getString(key, null)
            ?: return drawableIds(context, unlockedFamilies.getValue(key)).indices.map { it + 1 }
        return Gson().fromJson(stored, Array<Int>::class.java).toList()
    }
}

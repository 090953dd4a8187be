package repository

import android.content.Context
import media.editor.BackgroundType
import media.editor.ContentBackground

/** The backgrounds and unlocked items the app ships with. */
object ContentRepository {
    /** One background of type for each drawable prefix1, prefix2, … in turn, up to the first missing one. */
    fun loadBackgrounds(context: Context, prefix: String, type: BackgroundType): List<ContentBackground> {
        val backgrounds = ArrayList<ContentBackground>()
        while (true) {
            val name = prefix + (backgrounds.size + 1)
            val id = context.resources.getIdentifier(name, "drawable", context.packageName)
            if (id == 0) return backgrounds
            backgrounds.add(ContentBackground(drawableId = id, drawableName = name, type = type))
        }
    }
}

/*
 * Keeps one SharedPreferences instance that the rest of the app reads and writes after start-up.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's own preferences, opened once when the app starts. */
object AppPreferences {
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences
        private set

    fun init(context: Context) {
        // The file is named after the package, which is the same file
        // ContentRepository.getIntegerList opens directly.
        preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }
}

package compat

import platform.PlatformSupport

/**
 * Adds a suppressed exception directly on API levels from 19, and falls back to the
 * base implementation on older Android versions.
 */
open class SuppressionHelper : PlatformSupport() {

    /** Android's Build.VERSION.SDK_INT read by reflection; null when unavailable or not positive. */
    object BuildVersion {
        /**
         * The field is initialized once, when BuildVersion is first used. Any reflection failure,
         * including the class being absent off Android, leaves SDK_INT null.
         */
        @JvmField
        val SDK_INT: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (_: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // A null SDK_INT means the code is not on Android, so Throwable.addSuppressed is called
        // directly. Only Android below API 19 uses the base implementation.
        if (BuildVersion.SDK_INT != null && BuildVersion.SDK_INT < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
}

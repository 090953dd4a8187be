/*
 * Runs the app once as a command rather than a check. It starts MainActivity, builds the splash
 * activity that MainActivity launched, and idles the main looper for up to ten seconds so the
 * splash can finish. It then draws the window's decor view into a bitmap, saves that as a PNG and
 * prints the text of each visible TextView. Native graphics mode makes the drawing produce real
 * pixels.
 */
package com.example.nocropprofilepiccustomizer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (README): launches MainActivity under Robolectric, lets the splash finish,
 * writes target/screen.png and prints the texts on screen. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The splash's class is read from the intent that MainActivity started, so it is built
        // without being named here.
        val splash = Robolectric.buildActivity(Class.forName(shadowOf(main).nextStartedActivity.component!!.className)
            .asSubclass(android.app.Activity::class.java)).setup().get()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        println("splash finished: ${splash.isFinishing}")
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist for the stream to open.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen ${root.width}x${root.height} written to target/screen.png; texts:")
        root.allViews.filter { it is TextView && it.isShown }.forEach { println("  " + (it as TextView).text) }
    }
}

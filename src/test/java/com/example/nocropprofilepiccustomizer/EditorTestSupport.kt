/*
 * Shared helpers that drive the app's edit flow under Robolectric: they launch the home screen,
 * open the edit activity, answer its image picker with a generated PNG and tap entries in the
 * footer's lists. Order matters: the editor must be started before its picker is answered. Each
 * step ends by idling the main looper so clicks, navigation and results have taken effect before
 * the caller asserts. Extension properties give tests the activity's view model and the footer's
 * nested fragment.
 */
package com.example.nocropprofilepiccustomizer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.observers.EditStateViewModel
import com.example.nocropprofilepiccustomizer.ui.edit.EditActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * Runs the tasks already due on the paused main looper.
 */
fun idle() = ShadowLooper.idleMainLooper()

/** A PNG of width x height whose top half is top and bottom half bottom. */
fun AppCompatActivity.png(name: String, top: Int, bottom: Int, width: Int = 40, height: Int = 40): Uri {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // Rows above height / 2 get top: with the default 40 rows, rows 0 to 19 are top and rows 20 to
    // 39 are bottom.
    for (y in 0 until height) for (x in 0 until width) bitmap.setPixel(x, y, if (y < height / 2) top else bottom)
    val file = File(cacheDir, name)
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    // The file sits in the activity's cache directory, and a later call with the same name
    // overwrites it.
    return Uri.fromFile(file)
}

/** Answers the image picker that the edit screen opened. */
fun AppCompatActivity.answerPicker(resultCode: Int, uri: Uri?) {
    // Takes the next pending start-for-result, which must be the GET_CONTENT picker, and delivers
    // the result for it; a null uri delivers a null data intent, as a cancel would.
    val pick = shadowOf(this).nextStartedActivityForResult
    assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
    shadowOf(this).receiveResult(pick.intent, resultCode, uri?.let { Intent().setData(it) })
    idle()
}

/**
 * Starts the app on its home screen. Robolectric runs many tests in one process, so the lifecycle
 * library's cached view-model factory, which holds an earlier test's Application, is dropped first.
 */
fun launchApp(): AppCompatActivity {
    // Clearing the static instance makes the next factory bind to this test's Application.
    ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** Opens the edit screen's activity from home (a started app by default), without answering its picker. */
fun startEditor(home: AppCompatActivity = launchApp()): AppCompatActivity {
    home.findViewById<View>(R.id.editButton).performClick()
    // Pulls started intents until the EditActivity one, skipping others such as the splash; first
    // throws if the queue runs out without finding it.
    val intent = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == EditActivity::class.java.name }
    return Robolectric.buildActivity(EditActivity::class.java, intent).setup().get().also { idle() }
}

/** The edit screen with a picked image of width x height, top half top and bottom half bottom. */
fun openEditor(width: Int = 40, height: Int = 40, top: Int = 0xFFFF0000.toInt(), bottom: Int = 0xFF0000FF.toInt(), home: AppCompatActivity = launchApp()): AppCompatActivity =
    startEditor(home).apply { answerPicker(Activity.RESULT_OK, png("picked.png", top, bottom, width, height)) }

/**
 * ViewModelProvider over the activity returns the instance already in its store, so tests read the
 * same view model the screen uses.
 */
val AppCompatActivity.editViewModel: EditStateViewModel get() = ViewModelProvider(this)[EditStateViewModel::class.java]

private fun AppCompatActivity.footerList(listId: Int, position: Int): View {
    val list = findViewById<View>(R.id.editorContainer).findViewById<RecyclerView>(listId)
    // Scrolling and idling lay out the holder at position; without that, an off-screen row has no
    // holder and the !! fails.
    list.scrollToPosition(position)
    idle()
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Taps the whole item at position in the footer's list with id listId. */
fun AppCompatActivity.tapItem(listId: Int, position: Int) {
    footerList(listId, position).performClick()
    idle()
}

/** The fragment the footer shows. */
val AppCompatActivity.footerFragment: Fragment
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.findFragmentById(R.id.editorContainer) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

/** Taps the icon of the option at position in the footer's list with id listId. */
fun AppCompatActivity.tapOption(listId: Int, position: Int) {
    // Unlike tapItem, this clicks only the row's icon view.
    footerList(listId, position).findViewById<View>(R.id.icon).performClick()
    idle()
}

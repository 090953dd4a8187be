/*
 * Robolectric tests of the settings screen, reached through the main screen's settings button.
 * They check which rows show for paid and unpaid users, the intents started by the support,
 * privacy and share rows, the night images, and the layout's binding with no view model. Rows are
 * looked up by id from the activity, and titles from each row's rowTitle child.
 */
package com.example.nocropprofilepiccustomizer.ui.settings

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.SettingsBinding
import com.example.nocropprofilepiccustomizer.R
import com.example.nocropprofilepiccustomizer.idle
import com.example.nocropprofilepiccustomizer.launchApp
import com.zipoapps.premiumhelper.Premium
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Sets the purchase flag back to unpaid after each test, so the paid test cannot change the
     * tests that run after it.
     */
    @After
    fun unpaid() = Premium.setActivePurchaseForTest(false)

    private fun openSettings(): AppCompatActivity {
        val main = launchApp()
        main.findViewById<View>(R.id.settingsButton).performClick()
        idle()
        return main
    }

    private fun AppCompatActivity.row(id: Int): View = findViewById(id)

    private fun AppCompatActivity.title(id: Int) = row(id).findViewById<TextView>(R.id.rowTitle).text.toString()

    @Test
    fun unpaidShowsRemoveAdsAndTheUpgradeTitle() {
        val main = openSettings()
        assertEquals(View.VISIBLE, main.row(R.id.rowFirst).visibility)
        assertEquals(main.getString(R.string.upgrade_button_title), main.title(R.id.rowFifth))
    }

    @Test
    fun paidHidesRemoveAdsAndShowsTheProTitle() {
        // Set before opening, so the screen is built in the paid state.
        Premium.setActivePurchaseForTest(true)
        val main = openSettings()
        assertEquals(View.GONE, main.row(R.id.rowFirst).visibility)
        assertEquals(main.getString(R.string.settings_fragment_pro), main.title(R.id.rowFifth))
    }

    @Test
    fun supportPrivacyAndShareRowsStartTheirIntents() {
        val main = openSettings()
        main.row(R.id.rowThird).performClick()
        // The started activity is a chooser, and the mail intent is carried in its EXTRA_INTENT.
        // getParcelableExtra without a class argument is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        val mail = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "message/rfc822", mail.action to mail.type)
        assertArrayEquals(arrayOf(main.getString(R.string.support)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(main.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT))

        // nextStartedActivity takes the oldest started intent off the queue, so each row's intent
        // is read right after its click. The privacy row starts its view intent directly, with no
        // chooser.
        main.row(R.id.rowFourth).performClick()
        val view = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://policy.example/privacy-policy"), view.action to view.data)

        main.row(R.id.rowSixth).performClick()
        @Suppress("DEPRECATION")
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", share.action to share.type)
        // The share text is the store listing address with the app's package name appended.
        assertEquals("https://play.google.com/store/apps/details?id=" + main.packageName, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    @Config(qualifiers = "night")
    fun darkModeGivesTheDarkImages() {
        val main = openSettings()
        // The placeholders are solid: the dark first image is 0x5E35B1 and the dark second 0x263238.
        val first = main.findViewById<ImageView>(R.id.settingsFirstImage).drawable as BitmapDrawable
        assertEquals(0xFF5E35B1.toInt(), first.bitmap.getPixel(48, 48))
        // The second image is read from its background, not from its drawable.
        val second = main.findViewById<ImageView>(R.id.settingsSecondImage).background as BitmapDrawable
        assertEquals(0xFF263238.toInt(), second.bitmap.getPixel(48, 48))
    }

    @Test
    fun aRebindBeforeTheViewModelIsSetLeavesThePreviewClear() {
        // No parent and no view model are given, so executePendingBindings evaluates the layout's
        // expressions with a null view model. The preview background is then a colour of 0, which
        // is fully transparent.
        val binding = DataBindingUtil.inflate<SettingsBinding>(launchApp().layoutInflater, R.layout.settings_base, null, false)
        binding.executePendingBindings()
        assertEquals(0, (binding.previewImage.background as ColorDrawable).color)
    }
}

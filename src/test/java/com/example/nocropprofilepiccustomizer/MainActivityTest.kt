/*
 * Checks what MainActivity does at start. It launches the splash activity, which finishes once the
 * main looper has idled for SplashViewModel.SHOW_MILLIS, leaving the main navigation host on the
 * home screen. It also requests the notification permission. Each test builds its own
 * MainActivity.
 */
package com.example.nocropprofilepiccustomizer

import android.Manifest
import androidx.navigation.fragment.NavHostFragment
import com.example.nocropprofilepiccustomizer.ui.splash.SplashActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import splashmodel.SplashViewModel
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun splashCoversTheStartThenClosesOntoHome() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val splashIntent = shadowOf(main).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splashIntent.component!!.className)

        // The splash is built from the exact intent MainActivity started, and it is not finishing
        // until its show time has passed on the looper clock.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        assertFalse(splash.isFinishing)
        ShadowLooper.idleMainLooper(SplashViewModel.SHOW_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(splash.isFinishing)

        // Once the splash is gone, the home screen is the nav host's current destination.
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.homeScreenFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun homeAsksForTheNotificationPermission() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertArrayEquals(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(main).lastRequestedPermission.requestedPermissions,
        )
    }
}

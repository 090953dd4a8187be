/*
 * Initializes CropModeUtils, sets the main layout and, on a fresh start only, opens the splash
 * activity on top of it.
 */
package com.example.nocropprofilepiccustomizer

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.nocropprofilepiccustomizer.ui.splash.SplashActivity
import utils.CropModeUtils

/** Hosts the main navigation graph (home, settings) in nav_host_fragment; the editor has its own activity. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it has already run when the activity restores any saved
        // fragments.
        CropModeUtils.initialize(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The splash runs in its own activity over this one; when it finishes, the home screen shows.
        if (savedInstanceState == null) startActivity(Intent(this, SplashActivity::class.java))
    }
}

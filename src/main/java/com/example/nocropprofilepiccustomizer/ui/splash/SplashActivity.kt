/*
 * Places a SplashScreenFragment in the window's content on a fresh start only. After recreation
 * the fragment manager restores that fragment itself, so adding it again would stack a second one.
 */
package com.example.nocropprofilepiccustomizer.ui.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Shows SplashScreenFragment, whose closeScreen finishes this activity. */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SplashScreenFragment())
                .commit()
        }
    }
}

/*
 * The edit button starts EditActivity as an activity of its own, while the settings button
 * navigates within this graph to settingsFragment. On a fresh start with API 33 or above, a
 * DispatchAction of kind 4 is invoked once.
 */
package com.example.nocropprofilepiccustomizer.ui.home

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.core.DispatchAction
import com.example.nocropprofilepiccustomizer.R
import com.example.nocropprofilepiccustomizer.ui.edit.EditActivity

/** The start screen: opens the edit screen or the settings. */
class HomeScreenFragment : Fragment(R.layout.screen_home) {

    /**
     * The activity result API requires registering before the fragment is started, so this is done
     * as a field. The result is ignored.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asked once, when the home screen first shows; notifications need it from API 33 on.
        if (savedInstanceState == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            DispatchAction(this, 4)()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.editButton).setOnClickListener {
            startActivity(Intent(requireContext(), EditActivity::class.java))
        }
        view.findViewById<View>(R.id.settingsButton).setOnClickListener {
            // Requires the graph hosting this fragment to hold the settingsFragment destination.
            findNavController().navigate(R.id.settingsFragment)
        }
    }
}

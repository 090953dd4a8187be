package com.example.nocropprofilepiccustomizer.ui.home

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.core.DispatchAction
import app.ui.observers.EditStateViewModel
import com.example.nocropprofilepiccustomizer.R

/** The start screen: opens the edit screen or the settings. */
class HomeScreenFragment : Fragment(R.layout.screen_home) {

    private val editViewModel: EditStateViewModel by activityViewModels()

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
            // The edit screen opens the image picker when it shows.
            editViewModel.showImagePicker.value = true
            findNavController().navigate(R.id.editScreenFragment)
        }
        view.findViewById<View>(R.id.settingsButton).setOnClickListener {
            findNavController().navigate(R.id.settingsFragment)
        }
    }
}

/*
 * Sets the edit layout and, on a fresh start only, raises showImagePicker on the activity-scoped
 * edit view model. After recreation the view model still holds whatever value the flag had.
 */
package com.example.nocropprofilepiccustomizer.ui.edit

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.ui.observers.EditStateViewModel
import com.example.nocropprofilepiccustomizer.R

/** Hosts the edit screen and its leave dialog (nav_edit), so the edit state ends with the editor. */
class EditActivity : AppCompatActivity() {
    private val editViewModel: EditStateViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit)
        // The edit screen opens the image picker when it first shows.
        if (savedInstanceState == null) editViewModel.showImagePicker.value = true
    }
}

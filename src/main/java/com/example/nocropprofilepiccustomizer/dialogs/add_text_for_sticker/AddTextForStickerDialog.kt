/*
 * Lets the user type or edit sticker text in a dialog and sends it back to the parent as a
 * fragment result when the dialog is dismissed. onCreateView inflates the layout and builds
 * SearchBarBinding only if every required child is found; otherwise it throws, naming the first
 * missing id. onViewCreated focuses the input and starts ShowKeyboardAction. It then preloads the
 * "sticker_text" argument with the cursor at its end and attaches ClearTextAction and
 * StickerTextWatcher. onDismiss sends enteredText as it stands at that moment.
 */
package com.example.nocropprofilepiccustomizer.dialogs.add_text_for_sticker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.binding.SearchBarBinding
import basedialog.ViewBindingDialog
import androidx.lifecycle.lifecycleScope
import utils.CropModeUtils
import handlers.ClearTextAction
import extensions.onClick
import kotlinx.coroutines.launch
import stickertext.ShowKeyboardAction
import stickertext.StickerTextArguments
import stickertext.StickerTextWatcher
import views.ViewFinder

class AddTextForStickerDialog : ViewBindingDialog() {
    /**
     * Set only by onCreateView after all children are found, so every later use goes through ?.
     * and becomes a no-op while it is null.
     */
    var binding: SearchBarBinding? = null

    /** The text typed so far, null while the field is untouched. */
    var enteredText: String? = null

    /** Closing the dialog returns the typed text as the result "sticker_text". */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Both the request key and the bundle key are "sticker_text", and a listener on the parent
        // fragment manager must use the same key to receive the text.
        setFragmentResult("sticker_text", bundleOf("sticker_text" to enteredText))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558485, container, false)
        // Tracks the view id reported if a required child is missing
        var missingId = 2131362177
        // Each successful lookup moves missingId to the next id before that check, so the
        // exception names the first absent child; the three Guidelines are only checked for
        // presence and are not kept in the binding.
        val searchInput = ViewFinder.findChild(2131362177, view) as EditText?
        if (searchInput != null) {
            missingId = 2131362277
            if (ViewFinder.findChild(2131362277, view) as Guideline? != null) {
                missingId = 2131362245
                if (ViewFinder.findChild(2131362245, view) as Guideline? != null) {
                    missingId = 2131362246
                    if (ViewFinder.findChild(2131362246, view) as Guideline? != null) {
                        missingId = 2131362318
                        val clearButton = ViewFinder.findChild(2131362318, view) as ImageView?
                        if (clearButton != null) {
                            // Assumes the inflated root is a ConstraintLayout; any other root type
                            // throws ClassCastException here.
                            val root = view as ConstraintLayout
                            binding = SearchBarBinding(root, searchInput, clearButton)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @Suppress("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CropModeUtils.let { it.initialize(requireContext()) }
        binding?.searchInput?.run {
            requestFocus()
            isCursorVisible = true
            // The keyboard step runs as a coroutine in the dialog's lifecycleScope, so it is
            // cancelled if the dialog's lifecycle is destroyed first.
            this@AddTextForStickerDialog.lifecycleScope.launch(block = ShowKeyboardAction(this@AddTextForStickerDialog, this))
        }
        arguments?.let { bundle ->
            val stickerArgs = StickerTextArguments()
            bundle.classLoader = StickerTextArguments::class.java.classLoader
            // A missing key and a null value each throw IllegalArgumentException, with different
            // messages; if there is no arguments bundle at all, the whole block is skipped and the
            // field starts empty.
            if (!bundle.containsKey("sticker_text")) {
                throw IllegalArgumentException("Required argument \"sticker_text\" is missing and does not have an android:defaultValue")
            }
            val stickerText = bundle.getString("sticker_text")
                ?: throw IllegalArgumentException("Argument \"sticker_text\" is marked as non-null but was passed a null value.")
            // The text is stored in StickerTextArguments' map and read back through its
            // stickerText property.
            stickerArgs.arguments["sticker_text"] = stickerText
            val text = stickerArgs.stickerText
            binding?.searchInput?.run {
                setText(text)
                // Putting the selection at text.length places the cursor after the last character,
                // for example at position 5 for "Hello", so typing appends.
                setSelection(text.length)
            }
        }
        binding?.let { it.clearButton.onClick(ClearTextAction(this)) }
        // The watcher is added after setText, so preloading the argument does not trigger it; only
        // later edits do.
        binding?.searchInput?.addTextChangedListener(StickerTextWatcher(this))
    }
}

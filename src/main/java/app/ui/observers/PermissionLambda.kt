/*
 * Drives the edit screen's save flow by id: id 0 launches the WRITE_EXTERNAL_STORAGE request, id 1
 * starts a save, and any other id confirms the pending action on the edit view model. A save first
 * decides whether storage may be written, signalling through canSave. It then attaches fresh
 * observers: PrepareSaveLambda on canSave and ToggleLiveDataLambda on imageSaved, both given the
 * same width, height, x and y refs. The rationale dialog re-enters this class with id 0, so its
 * action ends in the same launcher call.
 */
package app.ui.observers

import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.ContextCompat
import callbacks.PrepareSaveLambda
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment.LiveDataObserver
import dialogs.PermissionDialog
import kotlin.jvm.internal.Ref
import timber.log.Timber

class PermissionLambda(val target: EditScreenFragment, val id: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (id) {
            0 -> target.requestPermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")

            1 -> {
                Log.v("SAVE_TEST", "saveImage")
                // The previous save's observers go first: they hold that save's refs.
                target.saveViewModel().canSave.removeObservers(target.viewLifecycleOwner)
                target.saveViewModel().imageSaved.removeObservers(target.viewLifecycleOwner)
                // The view's size is captured now, before saving starts, and boxed in refs so
                // every observer created below reads the same snapshot.
                val width = Ref.IntRef()
                width.element = target.binding.mainImage.width
                val height = Ref.IntRef()
                height.element = target.binding.mainImage.height
                val sdk = Build.VERSION.SDK_INT
                // Storage permission is only needed up to Android 9
                run permissionCheck@{
                    // Above P, the else branch sets canSave to true at once. At or below P, a
                    // granted permission also sets canSave. Otherwise either the rationale dialog
                    // or the system request is shown, and canSave is not set here.
                    if (sdk <= Build.VERSION_CODES.P) {
                        val context = target.requireContext()
                        if (sdk > Build.VERSION_CODES.Q) {
                            Timber.w("Do not request WRITE_EXTERNAL_STORAGE on Android $sdk")
                            target.saveViewModel().canSave.setValue(true)
                            return@permissionCheck
                        }
                        if (sdk == Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                            target.saveViewModel().canSave.setValue(true)
                            return@permissionCheck
                        }
                        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                            != PackageManager.PERMISSION_GRANTED
                        ) {
                            // The dialog is shown only when the system reports that a rationale
                            // should be shown. Its action is PermissionLambda id 0, which launches
                            // the same request as the else branch.
                            if (target.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                val dialogContext = target.requireContext()
                                val title = target.getString(2132017604)
                                val message = target.getString(2132017603)
                                PermissionDialog.show(dialogContext, title, message, PermissionLambda(target, 0))
                            } else {
                                target.requestPermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                            }
                        } else {
                            target.saveViewModel().canSave.setValue(true)
                        }
                    } else {
                        target.saveViewModel().canSave.setValue(true)
                    }
                }
                // x and y start at 0f. Both observers receive these refs, so whatever is stored in
                // them before imageSaved turns true is what ToggleLiveDataLambda reads.
                val x = Ref.FloatRef()
                val y = Ref.FloatRef()
                val canSave = target.saveViewModel().canSave
                if (canSave != null) {
                    // Observing after canSave was set still delivers that value, because LiveData
                    // hands its latest value to a new observer once the view lifecycle is active.
                    // The save therefore proceeds even when canSave was set to true above.
                    canSave.observe(
                        target.viewLifecycleOwner,
                        LiveDataObserver(PrepareSaveLambda(target, width, height, x, y, 2))
                    )
                }
                // The observers removed at the top are added back here, so repeated saves do not
                // stack observers on the view lifecycle owner.
                val imageSaved = target.saveViewModel().imageSaved
                if (imageSaved != null) {
                    imageSaved.observe(
                        target.viewLifecycleOwner,
                        LiveDataObserver(ToggleLiveDataLambda(target, width, height, x, y))
                    )
                }
            }

            else -> target.editViewModel().actionConfirmed.setValue(true)
        }
    }
}

package renledor

import android.content.Intent
import android.net.Uri
import androidx.work.Logger
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import constraints.Trackers
import controllers.BatteryLowController
import controllers.BatteryOkayController
import controllers.ConstraintController
import controllers.NetworkConnectedController
import controllers.NetworkMeteredController
import controllers.NetworkNotRoamingController
import controllers.NetworkUnmeteredController
import controllers.StorageNotLowController
import model.WorkSpec
import tracking.BatteryOkayTracker
import tracking.ConstraintTracker
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.io.Serializable
import java.lang.reflect.Type

/**
 * Plays one of three roles, selected by [kind]:
 * 0 - tracks work constraints through a set of [ConstraintController]s and reports the work specs
 *     whose constraints are met or not met to a [ConstraintsListener];
 * 1 - a Gson [ObjectConstructor] that creates instances without calling a constructor;
 * 2 - a deep-link request description taken from an [Intent].
 */
class ConstraintTrackerController : ConstraintController.Callback, ObjectConstructor<Any> {

    /**
     * Field meaning depends on kind. For 0, trackers holds the controller array, lock is a private
     * monitor and holder is the listener. For 1, they hold the raw Class, the Type and the
     * UnsafeAllocator. For 2, they hold the action, the MIME type and the Uri.
     */
    @JvmField
    val trackers: Serializable?
    @JvmField
    val lock: Any?
    @JvmField
    val holder: Any?

    /**
     * Called when constraints are met for the given work specs.
     *
     * Keeps only the work specs that no controller currently constrains, logs them and passes
     * them to the listener, if any.
     *
     * @param workSpecs The work specs whose constraints are now met.
     */
    override fun onAllConstraintsMet(workSpecs: List<WorkSpec>) {
        // isUnconstrained locks the same monitor again. JVM monitors are reentrant, so the nested
        // call does not block.
        synchronized(lock!!) {
            // Keep only the work specs that no controller currently constrains.
            val unconstrainedSpecs = ArrayList<WorkSpec>()
            for (workSpec in workSpecs) {
                // Example: specs A and B arrive, and a controller whose current value constrains
                // tracks B. Only A passes.
                if (isUnconstrained(workSpec.id)) unconstrainedSpecs.add(workSpec)
            }
            for (workSpec in unconstrainedSpecs) {
                Logger.get().debug(
                    WorkConstraintsTag.TAG,
                    "Constraints met for $workSpec"
                )
            }
            // The listener may receive an empty list. With no listener, the result is dropped.
            val listener = holder as ConstraintsListener?
            if (listener != null) listener.onConstraintsMet(unconstrainedSpecs)
        }
    }

    /**
     * Called when constraints are no longer met for the given work specs.
     *
     * Passes the work specs to the listener, if any, while holding [lock].
     *
     * @param workSpecs The work specs whose constraints are now not met.
     */
    override fun onConstraintsBroken(workSpecs: List<WorkSpec>) {
        synchronized(lock!!) {
            // Unlike onAllConstraintsMet, the list is passed on unfiltered.
            val listener = holder as ConstraintsListener?
            if (listener != null) listener.onConstraintsNotMet(workSpecs)
        }
    }

    /**
     * Checks whether the work with the given ID is not constrained by any controller.
     *
     * Looks for the first controller that has a current value, is constrained by it and
     * tracks the given work spec ID. If one is found, it is logged and `false` is returned.
     *
     * @param workSpecId The string work spec ID to check.
     * @return `true` if no controller constrains the work, `false` otherwise.
     */
    fun isUnconstrained(workSpecId: String): Boolean {
        synchronized(lock!!) {
            // This cast holds only for kind 0; the other kinds throw ClassCastException here.
            val controllers = trackers as Array<ConstraintController>
            var i = 0
            val isNull: Boolean
            while (true) {
                if (i >= controllers.size) {
                    isNull = true
                    break
                }
                val controller = controllers[i]
                // A null currentValue means no value is known yet, and the controller is treated
                // as not constraining.
                if (controller.currentValue != null &&
                    controller.isConstrained(controller.currentValue!!) &&
                    controller.matchingWorkSpecIds.contains(workSpecId)
                ) {
                    isNull = false
                    break
                }
                i++
            }
            if (!isNull) {
                Logger.get().debug(WorkConstraintsTag.TAG, "Work $workSpecId constrained by ${controllers[i].javaClass.getSimpleName()}")
                return false
            }
            return true
        }
    }

    /**
     * Replaces the set of tracked work specs with [newWorkSpecs].
     *
     * First detaches the callback from every controller, then replaces each controller's
     * work specs, and finally attaches this object as the callback of every controller.
     *
     * @param newWorkSpecs The updated collection of work specs to track.
     */
    fun replaceWorkSpecs(newWorkSpecs: Iterable<WorkSpec>) {
        synchronized(lock!!) {
            val controllers = trackers as Array<ConstraintController>
            // Callbacks are cleared before replace and set again afterwards. updateCallback runs
            // only when a controller's callback actually changes.
            for (constraintTracker in controllers) {
                if (constraintTracker.callback != null) {
                    constraintTracker.callback = null
                    constraintTracker.updateCallback(null, constraintTracker.currentValue)
                }
            }
            for (controller in controllers) {
                // newWorkSpecs is iterated once per controller, so it must allow repeated
                // iteration.
                controller.replace(newWorkSpecs)
            }
            for (constraintTracker in controllers) {
                // Identity check: a controller already calling back to this object gets no second
                // updateCallback.
                if (constraintTracker.callback !== this) {
                    constraintTracker.callback = this
                    constraintTracker.updateCallback(this, constraintTracker.currentValue)
                }
            }
        }
    }

    /**
     * Clears the matching work specs of every controller and removes it from its tracker.
     */
    fun reset() {
        synchronized(lock!!) {
            for (controller in trackers as Array<ConstraintController>) {
                // Controllers with no matching work specs are skipped, so removeListener runs only
                // for controllers that had specs.
                if (controller.matchingWorkSpecs.isNotEmpty()) {
                    controller.matchingWorkSpecs.clear()
                    controller.tracker.removeListener(controller)
                }
            }
        }
    }

    override fun construct(): Any {
        try {
            // trackers is the class to instantiate. lock is the Type and is used only in the error
            // message.
            return (holder as UnsafeAllocator).newInstance(trackers as Class<Any>)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to invoke no-args constructor for " + (lock as Type) + ". "
                    + "Registering an InstanceCreator with Gson for this type may fix this problem.", e
            )
        }
    }

    constructor(rawType: Class<*>, type: Type) {
        kind = 1
        trackers = rawType
        lock = type
        // Pick the first allocator that can create instances without running a constructor.
        val allocator: UnsafeAllocator = try {
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val theUnsafeField = unsafeClass.getDeclaredField("theUnsafe")
            theUnsafeField.isAccessible = true
            val unsafe = theUnsafeField.get(null)
            val allocateInstance = unsafeClass.getMethod("allocateInstance", Class::class.java)
            com.google.gson.internal.h_2(unsafe, allocateInstance)
        } catch (unsafeError: Exception) {
            try {
                val getConstructorId =
                    ObjectStreamClass::class.java.getDeclaredMethod("getConstructorId", Class::class.java)
                getConstructorId.isAccessible = true
                // The constructor id is taken for Object, which newInstance receives alongside the
                // target class.
                val constructorId = getConstructorId.invoke(null, Any::class.java) as Int
                val newInstance = ObjectStreamClass::class.java.getDeclaredMethod(
                    "newInstance", Class::class.java, Int::class.javaPrimitiveType
                )
                newInstance.isAccessible = true
                com.google.gson.internal.i_2(constructorId, newInstance)
            } catch (streamClassError: Exception) {
                try {
                    val newInstance = ObjectInputStream::class.java.getDeclaredMethod(
                        "newInstance", Class::class.java, Class::class.java
                    )
                    newInstance.isAccessible = true
                    com.google.gson.internal.j_2(newInstance)
                } catch (inputStreamError: Exception) {
                    com.google.gson.internal.k_2()
                }
            }
        }
        holder = allocator
    }

    constructor(intent: Intent) {
        // DEEP_LINK (2) selects the toString branch that formats the request.
        kind = DEEP_LINK
        val data = intent.getData()
        holder = data
        trackers = intent.getAction()
        lock = intent.getType()
    }

    constructor(trackers: Trackers, holder: ConstraintsListener?) {
        kind = 0
        // Every tracker must be non-null, or the !! below throws at construction. The network
        // state tracker is shared by four controllers.
        val batteryLowTracker = (trackers.batteryLowTracker as ConstraintTracker?)
        val batteryOkayTracker = (trackers.batteryOkayTracker as BatteryOkayTracker?)
        val storageNotLowTracker = (trackers.storageNotLowTracker as ConstraintTracker?)
        val networkStateTracker = (trackers.networkStateTracker as ConstraintTracker?)
        val batteryLowController = BatteryLowController(batteryLowTracker!!)
        val batteryOkayController = BatteryOkayController(batteryOkayTracker!!)
        val storageNotLowController = StorageNotLowController(storageNotLowTracker!!)
        val networkConnectedController = NetworkConnectedController(networkStateTracker!!)
        val networkUnmeteredController = NetworkUnmeteredController(networkStateTracker)
        val networkNotRoamingController = NetworkNotRoamingController(networkStateTracker)
        val networkMeteredController = NetworkMeteredController(networkStateTracker)
        this.holder = holder
        // Order matters: isUnconstrained reports the first constraining controller in this order.
        this.trackers = arrayOf<ConstraintController>(
            batteryLowController, batteryOkayController, storageNotLowController,
            networkConnectedController, networkUnmeteredController,
            networkNotRoamingController, networkMeteredController
        )
        // A fresh monitor per instance, so separate controllers never contend.
        lock = Any()
    }

    override fun toString(): String {
        // Only kind 2 uses a custom format. Example: action "VIEW" with no uri or type gives
        // "NavDeepLinkRequest{ action=VIEW }".
        return when (kind) {
            2 -> {
                val uri = holder as Uri?
                val action = trackers as String?
                val mimeType = lock as String?
                val sb = StringBuilder("NavDeepLinkRequest{")
                if (uri != null) {
                    sb.append(" uri=").append(uri.toString())
                }
                if (action != null) {
                    sb.append(" action=").append(action)
                }
                if (mimeType != null) {
                    sb.append(" mimetype=").append(mimeType)
                }
                sb.append(" }").toString()
            }

            else -> super.toString()
        }
    }

    @JvmField
    val kind: Int

    companion object {
        const val DEEP_LINK: Int = 2
    }
}

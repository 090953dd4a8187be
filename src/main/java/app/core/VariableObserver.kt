/*
 * Five untyped slots take different meanings by constructor. The first form stores a state id, a
 * state path, a div, a scope and an input view, and reacts to new values by switching the scope's
 * state. The second form stores a logger, a listener, an action handler, a binder and a fresh map
 * that ActionInvoker reads as its per-key count store.
 */
package app.core

import K6.d3_2
import androidx.collection.ArrayMap
import state.DivStatePath

/**
 * The slots are shared by both uses of this class: observing a two-way bound
 * variable and dispatching sight actions.
 */
class VariableObserver : s5.f_2.a_2<String?> {
    val logger: Any?
    val listener: Any?
    val handler: Any?
    val binder: Any?
    val store: Any?

    constructor(stateId: String?, path: DivStatePath?, div: d3_2?, scope: ActionScope?, view: N5.A_2?) {
        logger = stateId
        listener = path
        handler = div
        binder = scope
        store = view
    }

    override fun a(value: String?) {
        // Compared against the id given at construction, which is never updated here. With a
        // stored "a", for example, a value "b" switches state and "a" does not.
        if (value != null && value != logger as String?) {
            val div = handler as d3_2
            var id = div.j
            // The id falls back to n when j is null, and to an empty string when both are null.
            if (id == null) {
                id = div.n
                if (id == null) {
                    id = ""
                }
            }
            val newPath = (listener as DivStatePath).a(id, value)
            (binder as ActionScope).switchState(newPath, true)
        }
    }

    override fun b(updater: s5.f_2.b) {
        val inputView = store as N5.A_2
        inputView.setValueUpdater(updater)
    }

    constructor(
        logger: k5.g_2.a,
        visibilityListener: com.applovin.impl.mediation.ads.c_2,
        divActionHandler: k5.h_2,
        binder: J5.c_2?,
    ) {
        this.logger = logger
        listener = visibilityListener
        handler = divActionHandler
        this.binder = binder
        // Each observer of this form starts with its own empty map, so dispatch counts are kept
        // per observer.
        store = ArrayMap<Any?, Any?>()
    }
}

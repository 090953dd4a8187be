/*
 * Runs one of two jobs when invoked, chosen by which constructor built it. Both jobs share untyped
 * fields that invoke casts back by mode. Mode 0 walks an array of actions and keys each one
 * through C5.j_2.g from the scope and the action's evaluated text. It keeps a per-key count in the
 * observer's store map, then offers the action first to the scope's handler, then to the
 * observer's handler, and last to the observer's binder. Mode 1 builds a k1_2 from its arguments
 * and hands it to the scope's performBatch.
 */
package app.core

import J5.k1_2
import J5.q1_2
import K6.T2_2
import android.view.View
import androidx.collection.ArrayMap
import expressions.ExpressionResolver
import java.util.UUID

/**
 * Mode 0 dispatches sight actions while respecting their log limits;
 * mode 1 runs a binding inside a batch of the scope.
 */
class ActionInvoker : () -> Unit {
    /**
     * Set only by the constructors, to 1 or 0, and invoke treats any value other than 0 as mode 1.
     */
    val mode: Int
    val scope: ActionScope
    /**
     * Holds the q1_2 binder in mode 1 and the action array in mode 0, so it must agree with mode
     * or invoke fails at its cast.
     */
    val source: Any?
    val resolver: ExpressionResolver
    /**
     * Holds the item list in mode 1 and the VariableObserver in mode 0.
     */
    val target: Any?
    val view: View

    /**
     * The view must be an N5.A_2, because mode 1 casts it back to that type before batching.
     */
    constructor(scope: ActionScope, binder: q1_2, view: N5.A_2, items: List<Any?>, resolver: ExpressionResolver) {
        mode = 1
        this.scope = scope
        source = binder
        this.resolver = resolver
        target = items
        this.view = view
    }

    constructor(actions: Array<T2_2>, dispatcher: VariableObserver, scope: ActionScope, resolver: ExpressionResolver, view: View) {
        mode = 0
        source = actions
        target = dispatcher
        this.scope = scope
        this.resolver = resolver
        this.view = view
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                for (action in source as Array<T2_2>) {
                    val dispatcher = target as VariableObserver
                    // Counts are kept per computed key, not per action object, so two actions that
                    // give the same key share one count.
                    val key = C5.j_2.g(scope, action.b().a(resolver) as String)
                    val counts = dispatcher.store as ArrayMap<Any?, Any?>
                    var stored = counts.get(key)
                    // A key seen for the first time gets 0 stored before the limit check, so its
                    // entry exists even when the action is not dispatched.
                    if (stored == null) {
                        stored = 0
                        counts.put(key, stored)
                    }
                    var count = (stored as Number).toInt()
                    g6.c_2.a(A6.a_2.DEBUG)
                    // The limit is evaluated again on each run: with a limit of 2, counts 0 and 1
                    // dispatch, the count reaches 2, and later runs skip the action.
                    val limit = (action.d().a(resolver) as Number).toLong()

                    // A limit of zero lets the action be dispatched any number of times.
                    if (limit == 0L || count < limit) {
                        val actionHandler = dispatcher.handler as k5.h_2
                        val useActionUid = actionHandler.useActionUid
                        val binder = dispatcher.binder as J5.c_2
                        // Both branches use the same fallback order, with the binder's b called
                        // only when neither handler returns true. They differ only in that this
                        // branch passes each call a new random UUID string.
                        if (useActionUid) {
                            val actionUid = UUID.randomUUID().toString()
                            val scopeHandler = scope.actionHandler
                            if ((scopeHandler == null || !scopeHandler.handleAction(action, scope, resolver, actionUid))
                                && !actionHandler.handleAction(action, scope, resolver, actionUid)
                            ) {
                                binder.b(action, resolver)
                            }
                        } else {
                            val scopeHandler = scope.actionHandler
                            if ((scopeHandler == null || !scopeHandler.handleAction(action, scope, resolver))
                                && !actionHandler.handleAction(action, scope, resolver)
                            ) {
                                binder.b(action, resolver)
                            }
                        }
                        // The count is raised once per dispatch, whichever of the three took the
                        // action. It is written back because the map holds a boxed number.
                        count++
                        counts.put(key, count)
                    }
                }
            }
            else -> {
                val binder = source as q1_2
                val items = target as List<Any?>
                val inputView = view as N5.A_2
                // The work is deferred to the object passed to performBatch; this mode only
                // repackages its stored arguments.
                scope.performBatch(k1_2(scope, binder, inputView, items, resolver))
            }
        }
    }
}

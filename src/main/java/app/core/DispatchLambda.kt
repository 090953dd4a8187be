/*
 * Bundles six one-argument callbacks selected by tag, and each branch casts target and arg to the
 * types it needs. Tag 0 pops the selector stack that DivVariableCollector pushes on entering a
 * state div. Tag 4 returns a Boolean. The default branch clears cached trigger results tied to a
 * changed variable and notifies their observers.
 */
package app.core

import android.app.Activity
import android.view.View
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import deeplinks.DeepLinkPattern
import model.Div
import okhttp3.Call
import triggers.TriggersController
import variables.Variable

class DispatchLambda(val target: Any, val tag: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (tag) {
            0 -> {
                val it = arg as Div
                if (it is Div.State) {
                    // Leaving a state div pops its transition selector.
                    val t = target as ArrayDeque<Any?>
                    t.removeLast()
                }
                return Unit
            }
            1 -> {
                val alpha = (arg as Number).toDouble()
                val t = target as View
                // The value arrives as any Number and is narrowed to Float for View.alpha, which
                // uses 0 for transparent and 1 for opaque.
                t.alpha = alpha.toFloat()
                return Unit
            }
            2 -> {
                val err = arg as Throwable?
                val x = target as Call
                x.cancel()
                return Unit
            }
            3 -> {
                val a = arg as Activity
                val ph = target as com.zipoapps.premiumhelper.PremiumHelper
                // The helper call runs only when the check on the activity returns false and the
                // activity is not a RelaunchPremiumActivity.
                if (!com.zipoapps.premiumhelper.f_2.a(a) && a !is RelaunchPremiumActivity) {
                    com.zipoapps.premiumhelper.PremiumHelper.m(ph, a, null, false, 16)
                }
                return Unit
            }
            4 -> {
                val argumentName = arg as String
                val deepLink = target as DeepLinkPattern
                // True when argumentName is not one of the pattern's argument names.
                return !deepLink.argumentNames().contains(argumentName)
            }
            else -> {
                val variable = arg as Variable
                val target = target as TriggersController
                // A variable with no mapped triggers yields null, and the branch then does
                // nothing.
                val triggerIds = target.idsByVariable[variable.name()]
                // toList takes a snapshot of the ids, so changes to the id collection made while
                // observers run do not affect this loop.
                val sourcesToClear = triggerIds?.toList()
                if (sourcesToClear != null) {
                    for (sourceId in sourcesToClear) {
                        // Each trigger's cached result is removed before its observers are
                        // invoked, so they see no stale value.
                        target.results.remove(sourceId)
                        val observers = target.observersById[sourceId]
                        if (observers != null) {
                            val it = observers.ObserverIterator()
                            while (it.hasNext()) it.next().invoke()
                        }
                    }
                }
                return Unit
            }
        }
    }
}

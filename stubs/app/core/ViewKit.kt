// Stand-ins for the view kit's view creation and binding: a binding context, the creator of a
// div's view, the binder of a view to its div, and the visibility tracker with its dispatcher.
package app.core

import android.content.Context
import android.view.View
import model.Div
import state.DivStatePath

class BindingContext(val divContext: Context)

fun interface ViewCreator {
    fun create(div: Div, context: Context): View
}

interface ViewBinder {
    fun bind(context: BindingContext, view: View, div: Div, path: DivStatePath?)

    fun finishBinding()

    companion object {
        /** Binds nothing. */
        val NONE = object : ViewBinder {
            override fun bind(context: BindingContext, view: View, div: Div, path: DivStatePath?) {}

            override fun finishBinding() {}
        }
    }
}

/** Tracks which views are visible; the dispatcher reports them to its listener. */
class VisibilityTracker(val dispatcher: Dispatcher) {
    class Dispatcher(val listener: Any?) {
        val attached = ArrayList<View>()

        fun attach(view: View) {
            attached += view
        }
    }

    var dispatchPending = false
}

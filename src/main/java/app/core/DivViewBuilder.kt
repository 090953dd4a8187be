/*
 * Creates a view for a Div and can bind it. createAndBind runs createView and then the binder, and
 * it tolerates DivExceptions that Assert.shouldIgnore accepts.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import assertions.Assert
import errors.DivException
import model.Div
import state.DivStatePath
import widget.DivLayoutParams

class DivViewBuilder(
    val viewCreator: ViewCreator,
    val viewBinder: ViewBinder,
) {

    fun createAndBind(data: Div, context: BindingContext, path: DivStatePath?): View {
        val view = createView(data, context, path)
        try {

            // On an ignored bind failure, the created but partly bound view is still returned.
            viewBinder.bind(context, view, data, path)
        } catch (e: DivException) {
            if (!Assert.shouldIgnore(e)) {
                throw e
            }
        }

        return view
    }

    fun createView(
        data: Div, context: BindingContext, path: DivStatePath?
    ): View {

        val view = viewCreator.create(data, context.divContext)
        // Every created view starts full width and wrap-content tall, and a caller may replace
        // these params.
        view.layoutParams = DivLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }
}

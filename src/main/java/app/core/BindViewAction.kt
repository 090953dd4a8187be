/*
 * Binds the div of one DivData state into an existing view at the given state path, then finishes
 * binding.
 */
package app.core

import android.view.View
import assertions.Assert
import errors.DivException
import model.DivData
import state.DivStatePath

class BindViewAction(
    val f: DivViewGroup,
    val view: View,
    val item: DivData.State,
    val path: DivStatePath,
) : () -> Any? {
    override fun invoke(): Any? {
        item.div.let {
            try {
                f.div2Component.divBinder().bind(f.bindingContext, view, it, path)
            } catch (e: DivException) {
                // A DivException is rethrown unless Assert.shouldIgnore accepts it, so an ignored
                // failure still reaches finishBinding below.
                if (!Assert.shouldIgnore(e)) {
                    throw e
                }
            }
        }

        f.div2Component.divBinder().finishBinding()
        return Unit
    }
}

/*
 * Packs eleven unrelated one-argument callbacks into one function type, and tag selects the branch
 * and how target and arg are cast. Most branches act on target and return Unit, while tags 0 and 9
 * return a Boolean. Tag 0 reads the top of the selector stack that DivVariableCollector pushes and
 * DispatchLambda's tag 0 pops.
 */
package app.core

import android.os.Bundle
import android.widget.EditText
import binders.ErrorContext
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import handlers.StateHandler
import java.util.concurrent.Future
import model.TransitionSelector
import model.TransitionTrigger
import observing.VariableListeners
import storage.FailedState
import storage.FileStore
import traversal.DivItem
import views.InterceptingLayout
import views.TouchInterceptor

class DispatchFunction(val target: Any, val tag: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (tag) {
            0 -> {
                val it = arg as DivItem
                val t = target as ArrayDeque<TransitionSelector?>
                // Example: a div whose own triggers include DATA_CHANGE gives true. With null
                // triggers inside a state whose selector is ANY_CHANGE it also gives true, and
                // with an empty stack, where lastOrNull is null, it gives false.
                val changes = it.div.value().transitionTriggers()
                // Without own triggers, the enclosing state's selector decides.
                return if (changes != null) TransitionTrigger.DATA_CHANGE in changes
                else when (t.lastOrNull()) {
                    TransitionSelector.DATA_CHANGE, TransitionSelector.ANY_CHANGE -> true
                    else -> false
                }
            }
            1 -> {
                // Tag 1 ignores arg and only runs the wrapped no-argument action.
                val t = target as () -> Any?
                t.invoke()
                return Unit
            }
            2 -> {
                val b = arg as Exception
                // Tag 2 forwards the exception to a two-argument handler, passing
                // ErrorContext.DEFAULT as the context.
                val t = target as (Exception, Any?) -> Any?
                t.invoke(b, ErrorContext.DEFAULT)
                return Unit
            }
            3 -> {
                // Any boxed numeric type is accepted, and toInt yields the Android color int that
                // setHintTextColor expects.
                val color = (arg as Number).toInt()
                val t = target as EditText
                t.setHintTextColor(color)
                return Unit
            }
            4 -> {
                arg as Boolean
                target as StateHandler
                return Unit
            }
            5 -> {
                val it = arg as Boolean
                val t = target as InterceptingLayout
                // True installs the shared TouchInterceptor, and false clears the listener by
                // passing null.
                t.setOnInterceptTouchEventListener(if (it) TouchInterceptor else null)
                return Unit
            }
            6 -> {
                // Tag 6: a non-null throwable first moves the store into FailedState, and null
                // skips that step.
                val a = arg as Throwable?
                if (a != null) (target as FileStore).state.updateState(null, FailedState(a))
                val b = FileStore.lock
                val f = target as FileStore
                // The path is removed from the shared activeFiles under FileStore.lock in every
                // case, whether or not the store failed.
                synchronized(b) {
                    FileStore.activeFiles.remove(f.file().absolutePath)
                }
                return Unit
            }
            7 -> {
                // Tag 7: a null arg throws at !!. True shows the header and then sets
                // headerRequest back to false.
                val it = arg as Boolean?
                if (it!!) {
                    val f = target as EditScreenFragment
                    f.showHeader()
                    f.editViewModel.headerRequest.setValue(false)
                }
                return Unit
            }
            8 -> {
                val e = arg as Throwable?
                val t = target as Future<*>
                // cancel(false) does not interrupt a task that is already running; it only stops
                // one that has not started.
                t.cancel(false)
                return Unit
            }
            9 -> {
                val it = arg as String
                val bundle = target as Bundle
                // Gives true when the bundle has no entry for the key.
                return !bundle.containsKey(it)
            }
            else -> {
                val variableName = arg as String
                val t = target as VariableListeners
                for (listener in t.listeners) {
                    listener.invoke(variableName)
                }
                return Unit
            }
        }
    }
}

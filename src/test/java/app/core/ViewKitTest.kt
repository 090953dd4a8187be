/*
 * Robolectric tests for the view kit's action dispatch, variable-driven state switching,
 * transition selector stack, view building and binding, and id and state bookkeeping. Each test
 * builds the kit objects around the application context and one shared ExpressionResolver, then
 * drives them directly rather than through a rendered card. Action tests send every dispatch
 * through the private dispatch helper, so an ActionInvoker, an ActionScope and a VariableObserver
 * holding a RecordingHandler are the only moving parts. Beacon counts and the recorded offers are
 * the results the tests observe.
 */
package app.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import errors.DivException
import expressions.ExpressionResolver
import K6.T2_2
import K6.d3_2
import model.Div
import model.Expression
import model.TransitionSelector
import model.TransitionTrigger
import N5.A_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import s5.f_2
import state.DivStatePath
import traversal.DivItem
import widget.DivLayoutParams

@RunWith(RobolectricTestRunner::class)
class ViewKitTest {
    private val context = RuntimeEnvironment.getApplication()
    private val resolver = ExpressionResolver()

    /** A handler that takes the actions it is told to and records every offer with its uid. */
    private class RecordingHandler(useActionUid: Boolean, private val takes: Boolean) : k5.h_2(useActionUid) {
        // Holds one entry per offer, in order: null when the overload without a uid was called,
        // otherwise the uid it received, so two handlers' lists can be compared to check that they
        // share uids.
        val offers = ArrayList<String?>()

        override fun handleAction(action: T2_2, scope: ActionScope, resolver: ExpressionResolver): Boolean {
            offers += null
            return takes
        }

        override fun handleAction(action: T2_2, scope: ActionScope, resolver: ExpressionResolver, actionUid: String): Boolean {
            offers += actionUid
            return takes
        }
    }

    /**
     * Builds a one-action ActionInvoker over a fresh plain View and invokes it at once; the scope
     * is passed in so a test can reuse it or swap in a new one between dispatches.
     */
    private fun dispatch(scope: ActionScope, action: T2_2, dispatcher: VariableObserver) =
        ActionInvoker(arrayOf(action), dispatcher, scope, resolver, View(context))()

    @Test
    fun sightActionsRespectTheirLimitPerScope() {
        val beacons = J5.c_2()
        val dispatcher = VariableObserver(k5.g_2.a(), com.applovin.impl.mediation.ads.c_2(), RecordingHandler(false, false), beacons)
        // The second lambda gives the limit that the test expects per scope. With 2, three
        // dispatches in one scope send 2 beacons and a new scope sends 1 more, for 3. A limit of 0
        // never stops, so five more dispatches reach 8.
        val limited = T2_2({ "limited" }, { 2L })
        val scope = ActionScope(context)
        repeat(3) { dispatch(scope, limited, dispatcher) }
        assertEquals(2, beacons.sent.size)

        dispatch(ActionScope(context), limited, dispatcher)
        assertEquals(3, beacons.sent.size)

        val unlimited = T2_2({ "unlimited" }, { 0L })
        repeat(5) { dispatch(scope, unlimited, dispatcher) }
        assertEquals(8, beacons.sent.size)
    }

    @Test
    fun theScopesHandlerGoesFirstAndShareTheActionUid() {
        // Both handlers are built with useActionUid set to true, so offers arrive through the uid
        // overload and record the uid rather than null.
        val kitHandler = RecordingHandler(true, false)
        val beacons = J5.c_2()
        val dispatcher = VariableObserver(k5.g_2.a(), com.applovin.impl.mediation.ads.c_2(), kitHandler, beacons)
        val scope = ActionScope(context)
        val scopeHandler = RecordingHandler(true, true)
        scope.actionHandler = scopeHandler
        dispatch(scope, T2_2({ "a" }, { 0L }), dispatcher)
        assertEquals(1, scopeHandler.offers.size)
        // A scope handler that takes the action ends dispatch: the kit's handler is never offered
        // the action and no beacon is sent.
        assertTrue(kitHandler.offers.isEmpty() && beacons.sent.isEmpty())

        val declining = RecordingHandler(true, false)
        scope.actionHandler = declining
        dispatch(scope, T2_2({ "b" }, { 0L }), dispatcher)
        // When the scope's handler declines, the kit's handler is offered the same action with the
        // same uid, and the beacon then goes out once.
        assertEquals(declining.offers, kitHandler.offers)
        assertEquals(1, beacons.sent.size)
    }

    @Test
    fun aChangedVariableSwitchesTheStateByTheDivsIdOrItsFallbacks() {
        val scope = ActionScope(context)
        val view = A_2(context)
        val root = DivStatePath()
        // Reporting the same value the observer was built with leaves the scope's state path
        // untouched.
        VariableObserver("shown", root, d3_2(null, "state"), scope, view).a("shown")
        assertEquals(null, scope.currentStatePath)

        // The state id comes from the div's id when it has one ("div"), otherwise from the second
        // argument ("state"), and is an empty string when both are null.
        VariableObserver("shown", root, d3_2(null, "state"), scope, view).a("other")
        assertEquals(DivStatePath(listOf("state" to "other")), scope.currentStatePath)
        VariableObserver("shown", root, d3_2("div", "state"), scope, view).a("next")
        assertEquals(DivStatePath(listOf("div" to "next")), scope.currentStatePath)
        VariableObserver("shown", root, d3_2(null, null), scope, view).a("last")
        assertEquals(DivStatePath(listOf("" to "last")), scope.currentStatePath)

        // b hands the updater to the view, which keeps that same instance.
        val updater = f_2.b { }
        VariableObserver("shown", root, d3_2(null, null), scope, view).b(updater)
        assertSame(updater, view.valueUpdater)
    }

    @Test
    fun transitionSelectorsArePushedAndPoppedAndDecideDataChanges() {
        val selectors = ArrayDeque<TransitionSelector?>()
        val state = Div.State(Div.Content(Expression { TransitionSelector.ANY_CHANGE }))
        // Collecting the state pushes its resolved selector onto the deque; the cast lets a deque
        // typed for null elements be passed where non-null elements are declared.
        DivVariableCollector(selectors as ArrayDeque<TransitionSelector>, resolver)(state)
        assertEquals(TransitionSelector.ANY_CHANGE, selectors.last())
        val untriggered = DivItem(DivItem.Ref(Div()))
        // With ANY_CHANGE on top, an item without triggers passes and an item limited to
        // STATE_CHANGE does not.
        assertEquals(true, DispatchFunction(selectors, 0)(untriggered))
        assertEquals(false, DispatchFunction(selectors, 0)(DivItem(DivItem.Ref(Div(listOf(TransitionTrigger.STATE_CHANGE))))))

        // DispatchLambda pops what the collector pushed for the same state, so the two are called
        // in pairs.
        DispatchLambda(selectors, 0)(state)
        assertTrue(selectors.isEmpty())
        // With no selector left, the item without triggers no longer passes, while a DATA_CHANGE
        // trigger does.
        assertEquals(false, DispatchFunction(selectors, 0)(untriggered))
        assertEquals(true, DispatchFunction(selectors, 0)(DivItem(DivItem.Ref(Div(listOf(TransitionTrigger.DATA_CHANGE))))))
    }

    @Test
    fun createAndBindSwallowsOnlyIgnorableErrors() {
        // Each builder creates a plain View and uses a binder that always throws the given error,
        // so only createAndBind's handling of that error is under test.
        fun builder(error: DivException) = DivViewBuilder({ _, _ -> View(context) }, object : ViewBinder {
            override fun bind(context: BindingContext, view: View, div: Div, path: DivStatePath?) = throw error
            override fun finishBinding() {}
        })
        // An ignorable error is swallowed, and the view still comes back with DivLayoutParams of
        // MATCH_PARENT width and WRAP_CONTENT height; any other DivException escapes.
        val view = builder(DivException("minor", isIgnorable = true)).createAndBind(Div(), BindingContext(context), null)
        val params = view.layoutParams as DivLayoutParams
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.WRAP_CONTENT, params.width to params.height)
        assertThrows(DivException::class.java) { builder(DivException("major")).createAndBind(Div(), BindingContext(context), null) }
    }

    @Test
    fun bindingFinishesOnTheFirstAttachOnly() {
        var finished = 0
        val kitView = DivViewGroup(context)
        kitView.div2Component = DivViewGroup.Div2Component(object : ViewBinder {
            override fun bind(context: BindingContext, view: View, div: Div, path: DivStatePath?) {}
            override fun finishBinding() { finished++ }
        })
        // The activity that has been set up gives the views a real window to attach to.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also(activity::setContentView)
        val view = View(activity)
        view.addOnAttachStateChangeListener(AttachStateListener(view, kitView))
        // The view is attached, detached and attached again; the listener calls finishBinding on
        // the first attach only, so the count stays at 1.
        root.addView(view)
        root.removeView(view)
        root.addView(view)
        assertEquals(1, finished)
    }

    @Test
    fun viewIdsAreStablePerNameAndStatesPerCard() {
        // The same name always maps to the same id, different names map to different ids, and a
        // null name maps to -1.
        val ids = DelegateHolder(0)
        assertEquals(ids.viewIdFor("title"), ids.viewIdFor("title"))
        assertNotEquals(ids.viewIdFor("title"), ids.viewIdFor("image"))
        assertEquals(-1, ids.viewIdFor(null))

        val states = DelegateHolder(10)
        // A second put for the same card and key replaces the first value, while another card
        // keeps its own map.
        states.putState("card", "tab", "first")
        states.putState("card", "tab", "second")
        states.putState("other", "tab", "third")
        @Suppress("UNCHECKED_CAST")
        val cards = states.value as Map<String, Map<String?, String?>>
        assertEquals(mapOf("card" to mapOf("tab" to "second"), "other" to mapOf("tab" to "third")), cards)
        assertFalse(cards.isEmpty())
    }
}

/*
 * Robolectric tests that fix the observable behaviour of several pieces: char and int ranges, a
 * back-stack navigator, adding a suppressed exception, a depth-first view walk, constraint
 * tracking with listeners, building an object that has no no-argument constructor, and a request's
 * text form. Each test builds its inputs by hand and checks the results with JUnit assertions, so
 * a failing assertion points at the one piece it names.
 */
package app

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import app.navigation.BackStackNavigator
import app.ranges.CharProgressionIterator
import app.ranges.CharRange
import app.ranges.coerceIn
import app.ranges.until
import app.ranges.withStep
import compat.SuppressionHelper
import constraints.Trackers
import model.WorkSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import renledor.ConstraintTrackerController
import renledor.ConstraintsListener
import tracking.NetworkState
import viewtree.allViewsCoroutine

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    @Test
    fun rangesKeepTheirEdgeCases() {
        // Two reversed, and so empty, char ranges compare equal whatever their bounds.
        assertEquals(CharRange('b', 'a'), CharRange('z', 'y'))
        // The empty range hashes to -1.
        assertEquals(-1, CharRange.EMPTY.hashCode())
        assertTrue('m' in CharRange('a', 'z'))
        // An exclusive end at Int.MIN_VALUE gives an empty range, since no Int lies below it.
        assertTrue((5 until Int.MIN_VALUE).isEmpty())
        assertEquals(listOf(1, 2, 3), (1 until 4).toList())
        // Stepping 1..9 by 3 gives 1, 4 and 7; the next value, 10, is past 9.
        assertEquals(listOf(1, 4, 7), (1..9).withStep(3).toList())
        // A minimum of 3 above a maximum of 1 is rejected rather than clamped.
        assertThrows(IllegalArgumentException::class.java) { 5.coerceIn(3, 1) }
        // A zero step is rejected.
        assertThrows(IllegalArgumentException::class.java) { (1..9).withStep(0) }
        val chars = CharProgressionIterator('a', 'c', 1)
        // Steps from a to c one char at a time, reading each value through hasNext and nextChar.
        assertEquals("abc", buildString { while (chars.hasNext()) append(chars.nextChar()) })
        // Once the iterator is exhausted, a further nextChar throws.
        assertThrows(NoSuchElementException::class.java) { chars.nextChar() }
    }

    @Test
    fun backStackNavigatorPushesPopsAndReplaces() {
        // Only createEntry is overridden; every entry below is built directly and passed in.
        val navigator = object : BackStackNavigator() {
            override fun createEntry(destination: NavDestination, args: android.os.Bundle?) = entry("new")
        }
        val a = entry("a")
        val b = entry("b")
        navigator.push(a)
        navigator.push(b)
        assertEquals(listOf(a, b), navigator.backStackFlow.value)
        // After two pushes, the stack lists the entries in push order and both are visible.
        assertEquals(setOf(a, b), navigator.visibleEntriesFlow.value)

        // Popping b with false leaves only a on the stack.
        navigator.popVisible(b, false)
        assertEquals(listOf(a), navigator.backStackFlow.value)

        val newA = entry("a")
        navigator.replace(newA)
        // === checks identity, so this proves that the new instance itself replaced the old entry
        // with the same id.
        assertTrue(navigator.backStackFlow.value.single() === newA)
    }

    /**
     * Each entry gets a null context, its own NavDestination named test, and the given id.
     */
    private fun entry(id: String) = NavBackStackEntry.create(null, NavDestination("test"), id = id)

    @Test
    fun suppressionHelperAddsTheSuppressedException() {
        val cause = IllegalStateException("cause")
        val extra = RuntimeException("extra")
        SuppressionHelper().addSuppressed(cause, extra)
        // extra becomes the one and only suppressed exception of cause.
        assertEquals(listOf<Throwable>(extra), cause.suppressed.toList())
    }

    @Test
    fun allViewsCoroutineListsANestedTreeDepthFirst() {
        val context = RuntimeEnvironment.getApplication()
        val root = FrameLayout(context)
        val group = LinearLayout(context)
        val inner = listOf(View(context), View(context))
        val last = View(context)
        inner.forEach(group::addView)
        root.addView(group)
        root.addView(last)
        // Expected order: root, group, both inner views, then last, with each parent before its
        // children.
        assertEquals(listOf(root, group) + inner + last, root.allViewsCoroutine().toList())
    }

    @Test
    fun constraintTrackingReportsOnlyUnconstrainedSpecsAndPassesBrokenOnes() {
        // Each listener call appends its whole list, so the lists record one report per call, in
        // order.
        val met = mutableListOf<List<WorkSpec>>()
        val notMet = mutableListOf<List<WorkSpec>>()
        val trackers = Trackers()
        // The battery is marked low and the network connected, unmetered and not roaming, so a
        // battery spec fails and a network spec passes.
        trackers.batteryLowTracker.state = true
        trackers.networkStateTracker.state = NetworkState(isConnected = true, isMetered = false, isNotRoaming = true)
        val controller = ConstraintTrackerController(trackers, object : ConstraintsListener {
            override fun onConstraintsMet(workSpecs: List<WorkSpec>) { met += workSpecs }
            override fun onConstraintsNotMet(workSpecs: List<WorkSpec>) { notMet += workSpecs }
        })
        val needsBattery = WorkSpec("battery", setOf("batteryNotLow"))
        val needsNetwork = WorkSpec("network", setOf("networkConnected"))

        // Each replacement re-attaches every controller's callback once, so each reports once.
        repeat(2) { controller.replaceWorkSpecs(listOf(needsBattery, needsNetwork)) }
        // Two replacements give two reports each: the network spec as met and the battery spec as
        // not met.
        assertEquals(List(2) { listOf(needsNetwork) }, met)
        assertEquals(List(2) { listOf(needsBattery) }, notMet)

        // Calling onAllConstraintsMet with both specs still reports only the network spec as met.
        controller.onAllConstraintsMet(listOf(needsBattery, needsNetwork))
        assertEquals(listOf(needsNetwork), met.last())
        // The battery spec still counts as constrained.
        assertFalse(controller.isUnconstrained("battery"))
    }

    /**
     * It has only a one-argument constructor.
     */
    class NoDefaultConstructor(val value: String)

    @Test
    fun constructBuildsAClassWithoutANoArgumentConstructor() {
        val made = ConstraintTrackerController(NoDefaultConstructor::class.java, NoDefaultConstructor::class.java).construct()
        /**
         * construct must return an instance of that class even though it has no no-argument
         * constructor.
         */
        assertTrue(made is NoDefaultConstructor)
    }

    @Test
    fun deepLinkRequestText() {
        // The text shows only the action of the Intent it was built from.
        assertEquals("NavDeepLinkRequest{ action=VIEW }", ConstraintTrackerController(Intent("VIEW")).toString())
    }
}

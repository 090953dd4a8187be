/*
 * Keeps an ordered back stack and a set of visible navigation entries, each in a MutableStateFlow
 * exposed through read-only views. push marks the current top and the new entry visible, then
 * appends the entry via remove. popVisible marks popUpTo and the entry beneath it visible, then
 * popTo cuts the stack at popUpTo.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class BackStackNavigator {
    var inProgress = false

    /**
     * Fair lock that guards each write to backStack.
     */
    val lock = ReentrantLock(true)

    val backStack = MutableStateFlow(emptyList<NavBackStackEntry>())

    val visibleEntries = MutableStateFlow(emptySet<NavBackStackEntry>())

    abstract fun createEntry(
        destination: NavDestination,
        args: Bundle?
    ): NavBackStackEntry

    val backStackFlow = backStack.asStateFlow()

    val visibleEntriesFlow = visibleEntries.asStateFlow()

    /**
     * Appends the entry to the top of the back stack.
     */
    open fun remove(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            backStack.value += backStackEntry
        }

    }

    fun push(entry: NavBackStackEntry) {
        // Skip when the very same instance is already visible and on the back stack
        if (visibleEntries.value.any { it === entry } && backStackFlow.value.any { it === entry }) return

        backStackFlow.value.lastOrNull()?.let {
            visibleEntries.value += it
        }

        visibleEntries.value += entry
        remove(entry)
    }

    fun replace(entry: NavBackStackEntry) {
        lock.withLock {
            val backStack = backStackFlow.value.toMutableList()
            // Index of the last entry with the same id: with B's id on [A, B, C], reversed index 1
            // gives 3 - 1 - 1 = 1.
            val targetIndex = backStack.size - 1 - backStack.asReversed()
                .indexOfFirst { it.id == entry.id }

            backStack[targetIndex] = entry
            this.backStack.value = backStack
        }

    }

    open fun popTo(popUpTo: NavBackStackEntry, saveState: Boolean) {
        // Popping to B on [A, B, C] leaves [A]; if popUpTo is absent, nothing is dropped.
        lock.withLock {
            // Keep only the entries below popUpTo
            val backStack = backStackFlow.value.takeWhile { it != popUpTo }
            this.backStack.value = backStack
        }

    }
    open fun popVisible(popUpTo: NavBackStackEntry, saveState: Boolean) {

        // Already visible but no longer on the back stack: nothing to pop
        if (visibleEntries.value.any { it === popUpTo } && backStackFlow.value.none { it === popUpTo }) {
            return
        }
        visibleEntries.value += popUpTo

        val backStack = backStackFlow.value

        // The reversed search yields the highest entry below popUpTo, e.g. B for C on [A, B, C];
        // it is null when popUpTo is not on the stack.
        val entry = backStack.reversed().find {
            it != popUpTo && backStack.lastIndexOf(it) < backStack.lastIndexOf(popUpTo)
        }

        entry?.let {
             visibleEntries.value += it
        }

        popTo(popUpTo, saveState)
    }

    open fun removeVisible(entry: NavBackStackEntry) {
        visibleEntries.value = visibleEntries.value.filter { it != entry }.toSet()
    }

    open fun markVisible(entry: NavBackStackEntry) {
        visibleEntries.value += entry
    }

}

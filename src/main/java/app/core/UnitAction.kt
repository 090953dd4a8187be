/*
 * Shared no-op callback that returns Unit wherever a no-argument action is required.
 */
package app.core

object UnitAction : () -> Unit {
    override fun invoke() = Unit
}

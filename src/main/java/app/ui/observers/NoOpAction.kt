package app.ui.observers

/**
 * Callback that does nothing.
 */
object NoOpAction : Function0<Any> {
    /**
     * Returns Unit so it can stand in wherever a Function0 is required but no work is wanted.
     */
    override fun invoke(): Any = Unit
}

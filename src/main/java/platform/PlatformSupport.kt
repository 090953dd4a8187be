/*
 * A base for platform hooks that do nothing by default.
 */
package platform

/** Platform-specific helpers; the base versions do nothing where the platform has no support. */
open class PlatformSupport {
    /**
     * Left empty here, so cause gains no suppressed exception unless a subclass overrides this.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {}
}

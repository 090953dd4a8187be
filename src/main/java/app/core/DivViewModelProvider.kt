/*
 * Fetches the metrics reporter for the view's context from the kit component, forcing its lazy
 * value and casting it to MetricsReporter.
 */
package app.core

import kit.KitProvider
import metrics.MetricsReporter

class DivViewModelProvider(val f: DivViewGroup) : () -> Any? {
    override fun invoke(): Any? {
        val v = KitProvider.get(f.context).component.metricsComponent()
        return v.reporting().reporterLazy.value as MetricsReporter
    }
}

// Stand-ins for the view kit's entry points: the kit of a context with its metrics component,
// whose reporter is created on first use, and the handler of data changes.
package kit

import android.content.Context
import android.view.View
import metrics.MetricsReporter
import model.DivData

class KitProvider private constructor() {
    class Reporting {
        val reporterLazy: Lazy<MetricsReporter> = lazy { MetricsReporter() }
    }

    class MetricsComponent {
        private val reporting = Reporting()

        fun reporting() = reporting
    }

    class Component {
        private val metrics = MetricsComponent()

        fun metricsComponent() = metrics
    }

    val component = Component()

    companion object {
        private val kits = HashMap<Context, KitProvider>()

        fun get(context: Context): KitProvider = kits.getOrPut(context.applicationContext) { KitProvider() }
    }
}

fun interface DataChangeHandler {
    fun onDataChanged(view: View, data: DivData)
}

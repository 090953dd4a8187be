// Stand-in for the view kit's metrics reporter: it keeps the histograms reported to it.
package metrics

class MetricsReporter {
    val histograms = HashMap<String, MutableList<Long>>()

    fun report(name: String, value: Long) {
        histograms.getOrPut(name) { ArrayList() } += value
    }
}

// Stand-in for the view kit's log severities.
package A6

enum class a_2 { VERBOSE, DEBUG, INFO, WARNING, ERROR }

/*
 * Gives screens empty back and close hooks to override, plus a shortcut to the NavController that
 * hosts the fragment.
 */
package base

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** Base of the app's screens: back handling and closing are the screen's own. */
abstract class AFragment : Fragment() {
    open fun onBackPressed() {}

    open fun closeScreen() {}

    fun getNavController(): NavController = findNavController()
}

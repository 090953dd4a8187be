package base

import androidx.fragment.app.Fragment

/** Base of the edit screen's footer tools. */
open class BaseFooterFragment : Fragment()

/*
 * Holds the unlocked pattern numbers and, through an observer, sizes the pattern list to match
 * them.
 */
package patterns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Observer
import com.example.nocropprofilepiccustomizer.ui.footers.patterns.PatternsFragment

class PatternSelectionViewModel : ViewModel() {
    /** The numbers of the unlocked patterns. */
    val unlockedPatterns = MutableLiveData<List<Int>>()

    /** An alias of unlockedPatterns; both names return the same LiveData instance. */
    val patternItems: LiveData<List<Int>> get() = unlockedPatterns
}

/** Shows the "none" entry and as many patterns as are unlocked. */
class UnlockedPatternsObserver(private val fragment: PatternsFragment) : Observer<List<Int>> {
    override fun onChanged(value: List<Int>) {
        // Adds one row for the none entry: three unlocked patterns give a count of 4, and an empty
        // list gives 1.
        fragment.adapter.patternCount = value.size + 1
        // Rebinds every row, since the count may change by any amount.
        fragment.adapter.notifyDataSetChanged()
    }
}

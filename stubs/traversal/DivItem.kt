// Stand-in for an item of the view kit's div traversal: a reference to its div.
package traversal

import model.Div

class DivItem(val div: Ref) {
    class Ref(private val div: Div) {
        fun value() = div
    }
}

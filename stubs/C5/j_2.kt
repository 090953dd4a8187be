// Stand-in for the view kit's composite log id: the same id in another scope is another key.
package C5

import app.core.ActionScope

object j_2 {
    fun g(scope: ActionScope, id: String) = "${System.identityHashCode(scope)}#$id"
}

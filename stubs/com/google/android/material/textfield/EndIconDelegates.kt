// Stand-ins for shortened end-icon delegates of the material text field: t(checked) sets the end
// icon's checked state; k_2 follows a dropdown (h) whose popup state it mirrors in m.
package com.google.android.material.textfield

import android.widget.AutoCompleteTextView

open class d_2 {
    var endIconChecked = false
        private set

    fun t(checked: Boolean) {
        endIconChecked = checked
    }
}

class k_2(val h: AutoCompleteTextView) : d_2() {
    var m = false
}

// Stand-in for a shortened class of the material time picker: h() updates its display.
package com.google.android.material.timepicker

class c_2 {
    var updates = 0
        private set

    fun h() {
        updates++
    }
}

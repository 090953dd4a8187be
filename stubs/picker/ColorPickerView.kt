// Stand-in for the colour-picker view of the picker activity whose close button
// ActivityCloseClickListener serves: it only holds whether the picker is showing.
package picker

class ColorPickerView {
    var showing = false
}

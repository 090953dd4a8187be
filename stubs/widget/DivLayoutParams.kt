// Stand-in for the view kit's layout params: plain margin layout params.
package widget

import android.view.ViewGroup

class DivLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height)

package colorpicker

import android.view.View

/**
 * A click listener for color items in a RecyclerView.
 * It implements [View.OnClickListener] and reports the adapter position of the clicked
 * item to the listener of the color selection adapter.
 *
 * @property colorViewHolder The view holder that represents the clicked color item.
 * @property colorAdapter The color selection adapter that contains the color items.
 */
class ColorItemClickListener (adapter : ColorAdapter, colorViewHolder : ColorAdapter.ColorViewHolder) : View.OnClickListener {
    val colorViewHolder = colorViewHolder
    val colorAdapter = adapter

    override fun onClick(view: View?) {
        // adapterPosition is read at click time, so it follows recycling. It can be
        // RecyclerView.NO_POSITION (-1), and that value is forwarded unchecked.
        val position = colorViewHolder.adapterPosition
        colorAdapter.listener.onColorClick(position)
    }
}

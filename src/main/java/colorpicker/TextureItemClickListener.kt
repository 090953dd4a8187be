package colorpicker

import android.view.View

/**
 * A click listener for texture items in a RecyclerView.
 * It implements [View.OnClickListener] and reports the adapter position of the clicked
 * item to the listener of the texture selection adapter.
 *
 * @property textureViewHolder The view holder that represents the clicked texture item.
 * @property textureAdapter The texture selection adapter that contains the texture items.
 */
class TextureItemClickListener (adapter : TextureAdapter, textureViewHolder : TextureAdapter.TextureViewHolder) : View.OnClickListener {
    val textureViewHolder = textureViewHolder
    val textureAdapter = adapter

    override fun onClick(view: View?) {
        // adapterPosition is read at click time, so it follows recycling. It can be
        // RecyclerView.NO_POSITION (-1), and that value is passed on unchecked.
        val position = textureViewHolder.adapterPosition
        textureAdapter.listener.onTextureClick(position)
    }
}

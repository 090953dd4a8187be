/*
 * Shows the drawable resource ids in stickerIds as images loaded by Glide, and reports the tapped
 * position to the listener. Each holder's click listener is a DelegatingClickListener of kind 0,
 * which reads the holder's adapter position at click time and calls listener.onStickerSelected.
 * The listener is public so that class can reach it.
 */
package colorpicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageCardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class StickerAdapter(val listener: StickerSelectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify RecyclerView by itself, so callers need a notify call
     * afterwards.
     */
    var stickerIds = (arrayListOf<Int>())

    override fun getItemCount(): Int = stickerIds.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageCardBinding.inflate(inflater, parent)
        return StickerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val stickerHolder = holder as StickerViewHolder
        val binding = stickerHolder.binding
        Glide.with(binding.image.context)
            .asDrawable()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .load(stickerIds[position])
            .fitCenter()
            .into(binding.image)
    }

    inner class StickerViewHolder(val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(DelegatingClickListener(0, this@StickerAdapter, this))
        }
    }

    interface StickerSelectListener {
        fun onStickerSelected(position: Int)
    }
}

/*
 * Supplies the cards of a color picker list: three fixed cards at positions 0 to 2, followed by
 * gradientCount gradient images loaded through Glide. Each view holder gets one
 * ColorItemClickListener when it is created. That listener reads the holder's adapter position at
 * click time and passes it to listener.onColorClick, so the adapter itself never records which
 * card was chosen. The caller sets gradientCount and selectedColor and must notify the adapter for
 * a change to show.
 */
package colorpicker

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat as ContextResources
import app.binding.ImageCardBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.nocropprofilepiccustomizer.R
import utils.CropModeUtils

/**
 * This class implements a recycler view adapter for a color selection recycler view.
 */
class ColorAdapter(iColorClickListener : ColorSelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val listener = iColorClickListener
    /**
     * Number of gradient cards after the three fixed ones; it only affects getItemCount and which
     * gradient names can be reached.
     */
    var gradientCount = 0
    /**
     * Tint for the position 2 circle; the default -1, read as an ARGB color int, is opaque white.
     */
    var selectedColor = -1

    val colorList = ArrayList<Int>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) : RecyclerView.ViewHolder {
        val binding = ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ColorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position : Int) {
        with(holder as ColorViewHolder) {
            with(binding) {
                when (position) {
                    // Position 0 shows the outline icon, tinted with the black outline color in
                    // light mode and the white one otherwise.
                    0 -> {
                        image.setImageDrawable(
                            ContextResources.getDrawable(
                                image.context,
                                R.drawable.no_outline
                            )
                        )
                        image.drawable.setTint(
                            try {
                                if (CropModeUtils.isLightMode(image.context)) ContextResources.getColor(
                                    image.context, R.color.blackOutline
                                ) else ContextResources.getColor(
                                    image.context, R.color.whiteOutline
                                )
                            } catch (e: Exception) {
                                // If the mode check or a color lookup throws, the error is logged
                                // and noBackgroundColor is used, so binding does not fail here.
                                Log.d("Lorna", "Exception: $e")
                                ContextResources.getColor(
                                    image.context, R.color.noBackgroundColor
                                )
                            }
                        )
                    }

                    1 -> {
                        image.setImageDrawable(
                            ContextResources.getDrawable(
                                image.context,
                                R.drawable.select_color
                            )
                        )
                    }

                    // Position 2 previews selectedColor; the safe call skips tinting when no
                    // drawable was set.
                    2 -> {
                        image.setImageDrawable(
                            ContextResources.getDrawable(
                                image.context,
                                R.drawable.visible_circle
                            )
                        )
                        image.drawable?.setTint(selectedColor)
                    }

                    else -> {
                        // Gradient names start at 1: position 3 loads gradient_1, and with
                        // gradientCount 4 the last position, 6, loads gradient_4.
                        val gradientName = "gradient_" + (position - 2).toString()
                        // The drawable is looked up by name at run time; getIdentifier returns 0
                        // when no drawable of that name exists.
                        val resourceId = image.context.resources.getIdentifier(
                            gradientName,
                            "drawable",
                            image.context.packageName
                        )
                        // Same RoundedCorners(40) transform as the pattern and texture adapters,
                        // so all cards share one corner style.
                        val requestOptions = RequestOptions()
                            .transform(
                                RoundedCorners(40)
                            )

                        Glide.with(image.context)
                            .`as`(Drawable::class.java)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .load(resourceId)
                            .apply(requestOptions)
                            .into(image)
                        }
                    }
                }
            }
        }

    override fun getItemCount(): Int {
        // Positions 0 to 2 always exist, even when gradientCount is 0.
        return gradientCount + 3
    }

    interface ColorSelectionListener {
        fun onColorClick(position : Int)
    }

    /**
     * Inner so the click listener can reach the adapter. The listener is built once per holder and
     * stays valid when the holder is rebound to another position.
     */
    inner class ColorViewHolder (binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding = binding
        init {
            binding.root.setOnClickListener(
                ColorItemClickListener(
                    this@ColorAdapter,
                    this
                )
            )
        }
    }
}

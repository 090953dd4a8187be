/*
 * Supplies texture cards for a RecyclerView. Position 0 is an outline card whose tint depends on
 * light or dark mode, and each later position loads a texture drawable by name through Glide with
 * rounded corners. A TextureItemClickListener attached to each holder sends the clicked adapter
 * position to listener.onTextureClick. The caller sets textureCount and notifies the adapter.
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
 * This class is an adapter for a recycler view that displays textures that the user can click on
 */
class TextureAdapter(iTextureClickListener : TextureClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val listener = iTextureClickListener
    /**
     * Item count including the outline card at position 0, so textureCount 0 shows nothing at all.
     */
    var textureCount = 0

    val textureList = ArrayList<Int>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) : RecyclerView.ViewHolder {
        val binding = ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent)
        return TextureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position : Int) {
        with(holder as TextureViewHolder) {
            with(binding) {
                when (position) {
                    0 -> {
                        image.setImageDrawable(
                            ContextResources.getDrawable(
                                image.context,
                                R.drawable.no_outline
                            )
                        )
                        image.drawable.setTint(
                            try {
                                // Black outline color in light mode, white otherwise; if the
                                // lookup throws, the error is logged and noBackgroundColor is
                                // used.
                                if (CropModeUtils.isLightMode(image.context)) ContextResources.getColor(
                                    image.context, R.color.blackOutline
                                ) else ContextResources.getColor(
                                    image.context, R.color.whiteOutline
                                )
                            } catch (e: Exception) {
                                Log.d("Lorna", "Exception: $e")
                                ContextResources.getColor(
                                    image.context, R.color.noBackgroundColor
                                )
                            }
                        )
                    }

                    else -> {
                        // Position is used directly as the texture number: position 1 loads
                        // texture_1, and textureCount 3 shows texture_1 and texture_2.
                        val textureName = "texture_" + position.toString()
                        // getIdentifier yields 0 when no drawable of that name exists.
                        val resourceId = image.context.resources.getIdentifier(
                            textureName,
                            "drawable",
                            image.context.packageName
                        )
                        // The 40 px rounded corners keep these cards consistent with the color and
                        // pattern lists.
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
        return textureCount
    }

    interface TextureClickListener {
        fun onTextureClick(position : Int)
    }

    inner class TextureViewHolder (binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding = binding
        /**
         * One listener per holder, set at creation; because it reads the adapter position on
         * click, rebinding the holder needs no new listener.
         */
        init {
            binding.root.setOnClickListener(
                TextureItemClickListener(
                    this@TextureAdapter,
                    this
                )
            )
        }
    }
}

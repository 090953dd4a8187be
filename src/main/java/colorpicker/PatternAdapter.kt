/*
 * Supplies pattern cards for a RecyclerView. Position 0 is an outline card tinted for the current
 * light or dark mode, and every later position loads a pattern drawable by name through Glide with
 * rounded corners. Clicks reach listener.onPatternClick through an ActivityCloseClickListener
 * created with the PATTERN_ITEM_CLICK kind, so that listener's activity-finishing branch is not
 * taken for these cards.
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
 * This class is an adapter for a recycler view that displays patterns that the user can click on
 */
class PatternAdapter(iPatternClickListener : PatternClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val listener = iPatternClickListener
    /**
     * Total item count, including the position 0 card; with patternCount 0 the list is empty and
     * even the outline card is not shown.
     */
    var patternCount = 0

    val patternList = ArrayList<Int>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) : RecyclerView.ViewHolder {
        val binding = ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent)
        return PatternViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position : Int) {
        with(holder as PatternViewHolder) {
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
                                // The outline tint follows the mode: the black outline color in
                                // light mode and the white one otherwise. Any exception is logged
                                // and noBackgroundColor is used instead.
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
                        // The position doubles as the pattern number, so names start at pattern_1;
                        // with patternCount 5 the cards after the outline card are pattern_1 to
                        // pattern_4.
                        val patternName = "pattern_" + position.toString()
                        // Resolved at run time; the result is 0 when no drawable has that name.
                        val resourceId = image.context.resources.getIdentifier(
                            patternName,
                            "drawable",
                            image.context.packageName
                        )
                        // A 40 px corner radius, matching the color and texture cards.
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
        return patternCount
    }

    interface PatternClickListener {
        fun onPatternClick(position : Int)
    }

    inner class PatternViewHolder (binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding = binding
        init {
            // Attached once when the holder is created; it reads getAdapterPosition at click time,
            // so it stays correct after the holder is rebound.
            binding.root.setOnClickListener(
                ActivityCloseClickListener(
                ActivityCloseClickListener.PATTERN_ITEM_CLICK,
                this@PatternAdapter,
                this
            ))
        }
    }
}

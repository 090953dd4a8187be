/*
 * Shows filter thumbnails with their names in a RecyclerView, pairing items[i] with bitmaps[i] by
 * index, and marks one selected entry by dimming it to half alpha. A tap in a holder restores the
 * previously dimmed view, dims the tapped one, records its position and passes the matching
 * FilterList to the listener. Binding re-applies the dimming from selectedPosition so that
 * recycled or rebound views stay consistent. Item width is itemWidth divided by 3.2, read when
 * each holder is built.
 */
package colorpicker

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTextBinding
import extensions.onClick
import com.example.nocropprofilepiccustomizer.R
import media.editor.FilterList
import utils.CropModeUtils
import views.ViewFinder

class FilterThumbAdapter(
    var items: ArrayList<FilterList> = arrayListOf(),
    var bitmaps: ArrayList<Bitmap>,
    private val listener: ThumbSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view that is currently dimmed, kept so the next tap can restore its alpha to 1.
     */
    var selectedView: View? = null

    /**
     * Position of the dimmed entry; it starts at 0, so the first item shows as selected before any
     * tap.
     */
    var selectedPosition = 0

    /**
     * Must be set before holders are created, because it is read only when a holder is built;
     * while it is 0 each item gets width 0. Example: itemWidth 1080 gives 1080 / 3.2 = 337.5,
     * truncated to 337.
     */
    var itemWidth = 0

    private val ratio = 3.2f

    /**
     * Returning the position as the view type gives each position its own type, so RecyclerView
     * reuses a holder only for the same position.
     */
    override fun getItemViewType(position: Int) = position
    
    inner class ThumbViewHolder(val binding: ItemTextBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The label color is chosen once per holder: white in dark theme, grey otherwise.
         */
        val textColor = itemView.context!!.let {
            if (CropModeUtils.isDarkTheme(it)) {
                ContextCompat.getColor(it, R.color.white)
            } else {
                ContextCompat.getColor(it, R.color.grey)
            }
        }

        init {
            binding.root.layoutParams.width = (itemWidth / ratio).toInt()
            binding.root.onClick {
                selectedView?.alpha = 1f
                selectedView = itemView
                // adapterPosition is read at tap time, so it follows moves made after binding.
                selectedPosition = adapterPosition
                selectedView?.alpha = 0.5f
                val selected = items[adapterPosition]
                listener.onItemSelected(selected)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_option_button, parent, false)
        // Every child the binding needs must be present, otherwise the first missing id is reported
        var missingId = R.id.guideline_1
        // missingId is advanced before each check, so a failing check still names that id; the
        // four guidelines are checked only for presence and are not kept in the binding.
        if (ViewFinder.findChild(R.id.guideline_1, view) != null) {
            missingId = R.id.guideline_2
            if (ViewFinder.findChild(R.id.guideline_2, view) != null) {
                missingId = R.id.guideline_3
                if (ViewFinder.findChild(R.id.guideline_3, view) != null) {
                    missingId = R.id.guideline_4
                    if (ViewFinder.findChild(R.id.guideline_4, view) != null) {
                        missingId = R.id.icon
                        val icon = ViewFinder.findChild(R.id.icon, view) as ImageView?
                        if (icon != null) {
                            missingId = R.id.label
                            val label = ViewFinder.findChild(R.id.label, view) as TextView?
                            if (label != null) {
                                val binding = ItemTextBinding(view as ConstraintLayout, icon, label)
                                return ThumbViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ThumbViewHolder).binding


        // Rebinding also resets the alpha of recycled views and points selectedView at whichever
        // view now shows the selected position.
        if (selectedPosition == position) {
            holder.itemView.alpha = 0.5f
            selectedView = holder.itemView
        } else {
            holder.itemView.alpha = 1f
        }


        val icon = binding.icon

        // bitmaps must hold at least as many entries as items, because the item count comes from
        // items alone.
        icon.setImageBitmap(bitmaps[position])
        icon.scaleType = ImageView.ScaleType.CENTER_CROP

        val label = items[position].filterName
        with(binding.label) {
            text = label
            isSelected = true
            setTextColor(holder.textColor)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface ThumbSelectListener {
        fun onItemSelected(filter: FilterList)
    }
}

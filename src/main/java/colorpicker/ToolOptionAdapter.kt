/*
 * Builds the option strip for one editor mode. The CropMode given at construction picks the item
 * layout and how each option string becomes an icon, and every item is width / ratio wide. Binding
 * lowercases the option name and turns it into a drawable name by mode-specific rules, loads
 * filter and sticker thumbnails through Glide with rounded corners, and tints the other icons with
 * a theme color. The label, when present, shows a localized string for known option names and the
 * raw name otherwise, and taps report only the position.
 */
package colorpicker

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.nocropprofilepiccustomizer.R
import extensions.onClick
import java.util.Locale
import utils.CropModeUtils

class ToolOptionAdapter(
    private val context: Context,
    private val typeOfAdapter: CropModeUtils.CropMode,
    private val options: List<String>,
    private val width: Int,
    private val listener: OptionClickListener,
    private val ratio: Float
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Resolved once at construction: white in dark theme, grey otherwise. If the theme check or a
     * lookup throws, the exception is logged and white_fallback is used.
     */
    private val color = try {
        if (CropModeUtils.isDarkTheme(context)) {
            ContextCompat.getColor(context, R.color.white)
        } else {
            ContextCompat.getColor(context, R.color.grey)
        }
    } catch (e: Exception) {
        Log.d("Petra", "Exception: $e")
        ContextCompat.getColor(context, R.color.white_fallback)
    }

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var icon: ImageView
        /**
         * findViewById may return null for the label, and the label steps in binding are then
         * skipped.
         */
        var label: TextView? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (typeOfAdapter) {
            CropModeUtils.CropMode.ASPECT -> LayoutInflater.from(parent.context)
                .inflate(R.layout.item_option_button_plain, parent, false)
            CropModeUtils.CropMode.STICKERS -> LayoutInflater.from(parent.context).inflate(R.layout.item_option_button_small, parent, false)
            else -> LayoutInflater.from(parent.context).inflate(R.layout.item_option_button, parent, false)
        }

        // Example: width 1080 with ratio 4 gives items 270 pixels wide, and any fraction is
        // truncated.
        view.layoutParams.width = (width / ratio).toInt()

        val holder = OptionViewHolder(view)
        val icon: ImageView = view.findViewById(R.id.icon)

        val label: TextView? = view.findViewById(R.id.label)

        holder.icon = icon
        holder.label = label
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as OptionViewHolder
        val icon = h.icon
        var name: String

        // Taps report the position passed to this bind.
        icon.onClick { listener.onItemClick(position) }

        name = options[position]
        // Example: "Blur X1" becomes "blur x1"; the raw options value is still used for the label
        // below.
        name = name.lowercase(Locale.getDefault())

        when (typeOfAdapter) {

            CropModeUtils.CropMode.FILTERS -> {
                // Spaces become underscores to form a drawable name, so "blur x1" looks up
                // drawable "blur_x1"; getIdentifier returns 0 when no such drawable exists.
                name = if (name.contains(' ')) {
                    name.replace(' ', '_')
                }
                else {
                    name
                }
                val resId = icon.context.resources.getIdentifier(
                    name,
                    "drawable",
                    icon.context.packageName
                )
                Glide.with(context)
                    .load(resId)
                    .apply(RequestOptions().transform(RoundedCorners(40)))
                    .into(icon)
            }

            CropModeUtils.CropMode.ASPECT -> {
                // Resource names can't contain ':' or '.', so ratios like "1.9:1" are mapped to "1_9x1"
                if (name.contains(':')) {
                    name = name.replace(':', 'x')
                    if (name.contains("1.9")) {
                        name = name.replace("1.9", "1_9")
                    }
                    if (name.contains("2.7")) {
                        name = name.replace("2.7", "2_7")
                    }
                }
                // Example: "16:9" gives "btn_aspect_16x9", and "1.9:1" gives "btn_aspect_1_9x1".
                // Names without ':' are used unchanged after lowercasing.
                val iconName = "btn_" + "aspect_$name"

                icon.setImageDrawable(CropModeUtils.getDrawableByName(icon.context, iconName))
                icon.setColorFilter(color)
            }

            CropModeUtils.CropMode.STICKERS -> {
                // Position 1 always uses the base name "gradient", whatever its option text. Every
                // name then gets "_1" appended, so "Pattern" at another position looks up
                // "pattern_1".
                val resName = if (position == 1) "gradient" else name
                val resId = icon.context.resources.getIdentifier(
                    resName.lowercase(Locale.getDefault()) + "_1",
                    "drawable",
                    icon.context.packageName)

                Glide.with(context)
                    .load(resId)
                    .apply(RequestOptions().transform(RoundedCorners(20)))
                    .into(icon)
            }

            else -> {
                // Other modes prefix the lowercased name with "btn_", so "rotate" becomes
                // "btn_rotate"; spaces are kept as they are.
                val iconName = "btn_$name"
                icon.setImageDrawable(CropModeUtils.getDrawableByName(icon.context, iconName))
                icon.setColorFilter(color)
            }
        }

        // Matching uses the original option text, not the lowercased name, so keys must match case
        // exactly; unknown options are shown as they are.
        holder.label?.let { label ->
                options[position].let {
                    label.text = when (it) {
                        "Stickers" -> context.getString(R.string.stickers)
                        "Blur" -> context.getString(R.string.blur_alpha)
                        "Blur X1" -> context.getString(R.string.blur_x1)
                        "Blur X2" -> context.getString(R.string.blur_x2)
                        "Screen" -> context.getString(R.string.screen)
                        "Pixelate" -> context.getString(R.string.pixelate)
                        "Aspect" -> context.getString(R.string.aspect)
                        "Text" -> context.getString(R.string.text)
                        "Texture" -> context.getString(R.string.texture)
                        "Pattern" -> context.getString(R.string.pattern)
                        "Flip" -> context.getString(R.string.flip)
                        "Rotate" -> context.getString(R.string.rotate)
                        "Filters" -> context.getString(R.string.filters)
                        "Fit" -> context.getString(R.string.fit)
                        "Background" -> context.getString(R.string.background)
                        "Reset" -> context.getString(R.string.reset)
                        "Color" -> context.getString(R.string.color)
                        else -> it
                    }
                }
        }
        holder.label?.isSelected = true
        holder.label?.setTextColor(color)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    interface OptionClickListener {
        fun onItemClick(position: Int)
    }

}

/*
 * Shows color strings as tinted swatches in a RecyclerView and passes a tapped swatch's string to
 * an optional listener. The screen width is read once at construction, and each swatch is sized to
 * that width divided by 5.5, so about five and a half fit across the screen.
 */
package colorpicker

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.nocropprofilepiccustomizer.R
import extensions.onClick

class ColorAdapter2(
    context: Context,
    private val colors: ArrayList<String>,
    private val listener: ColorSelectListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Screen width in pixels, fixed at construction, so later rotation or resizing does not change
     * item sizes.
     */
    private val width: Int

    init {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenWidth: Int
        // API 30 and later read the width from the current window's bounds; older versions read
        // widthPixels of the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            screenWidth = windowManager.currentWindowMetrics.bounds.width()
        } else {
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenWidth = displayMetrics.widthPixels
        }
        this.width = screenWidth
    }

    private val ratio = 5.5f


    interface ColorSelectListener {
        fun onColorSelected(color: String)
    }

    class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var swatch: ImageView
    }

    override fun getItemCount(): Int = colors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_option_button_small, parent, false)
        // Example: on a 1080-pixel-wide screen each item is 1080 / 5.5 = 196.36, truncated to 196
        // pixels.
        view.layoutParams.width = (width / ratio).toInt()
        val holder = ColorViewHolder(view)
        holder.swatch = view.findViewById(R.id.icon)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val colorHolder = holder as ColorViewHolder
        val swatch = colorHolder.swatch
        // parseColor throws IllegalArgumentException for strings it can't parse, such as a missing
        // '#'. A view without a drawable is left untinted. mutate() keeps each swatch's tint its own.
        swatch.drawable?.mutate()?.setTint(Color.parseColor(colors[position]))
        // The handler passes the item's string unchanged, and a null listener makes taps do
        // nothing.
        swatch.onClick {
            listener?.onColorSelected(colors[position])
        }
    }
}

/*
 * Lists typefaces as sample-text rows in a RecyclerView, each row showing the same good_day string
 * in its own typeface, and reports a tapped typeface to the listener. The secondary constructor
 * sets context and typefaces. With the no-argument constructor, both lateinit fields must be
 * assigned before the adapter is used, or their first read throws
 * UninitializedPropertyAccessException.
 */
package colorpicker

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.nocropprofilepiccustomizer.R
import extensions.onClick

class FontAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var typefaces: List<Typeface>
    lateinit var context: Context
    var listener: FontSelectListener? = null

    constructor(context: Context, typefaces: List<Typeface>, listener: FontSelectListener) : this() {
        this.context = context
        this.typefaces = typefaces
        this.listener = listener
    }

    interface FontSelectListener {
        fun onFontSelected(typeface: Typeface)
    }

    class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.font_text)
    }

    override fun getItemCount(): Int = typefaces.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FontViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_text, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fontHolder = holder as FontViewHolder
        // The sample string is fetched from the stored context on every bind rather than from the
        // parent's context.
        val label = context.getString(R.string.good_day)
        with(fontHolder.label) {
            text = label
            typeface = typefaces[position]
            // Each bind replaces the row's click handler, and a null listener makes taps do
            // nothing.
            onClick {
                listener?.onFontSelected(typefaces[position])
            }
        }
    }
}

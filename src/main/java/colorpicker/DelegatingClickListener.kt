/*
 * Lets one click listener class serve two callers, chosen by the kind code given at construction.
 * Kind 0 casts owner and holder to StickerAdapter and its view holder; any other kind casts them
 * to ps0 and eu.g_2 and hands them, with the clicked view, to ps0.d.
 */
package colorpicker

import android.view.View
import com.yandex.mobile.ads.impl.eu
import com.yandex.mobile.ads.impl.ps0

class DelegatingClickListener(
    private val kind: Int,
    private val owner: Any,
    private val holder: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adapter = owner as StickerAdapter
                val viewHolder = holder as StickerAdapter.StickerViewHolder
                // The position is read at click time, so it follows moves made after binding, and
                // it can be RecyclerView.NO_POSITION (-1) during layout changes.
                val position = viewHolder.adapterPosition
                adapter.listener.onStickerSelected(position)
            }
            else -> {
                val target = owner as ps0
                val item = holder as eu.g_2
                ps0.d(target, item, v)
            }
        }
    }
}

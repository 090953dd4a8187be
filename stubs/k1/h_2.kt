// The animation library's trim-path helper under the shortened name merged code uses: it trims
// the path (start and end as fractions, offset as a fraction of a turn) with Lottie's own util.
package k1

import android.graphics.Path
import com.airbnb.lottie.utils.Utils

object h_2 {
    fun a(path: Path, start: Float, end: Float, offset: Float) = Utils.applyTrimPathIfNeeded(path, start, end, offset)
}

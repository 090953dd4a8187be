/*
 * Bundles six unrelated no-argument actions into one callable, and tag picks the branch and how f
 * is cast. A tag that does not match f's real type fails with ClassCastException. Most branches
 * return Unit after a side effect, but tag 3 returns a DeepLinkPattern and the default branch
 * returns a certificate list. Tag 0 stamps the start time on the same render tracker that
 * ActionLambda's non-zero tag finishes.
 */
package app.core

import android.Manifest
import android.os.SystemClock
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import com.example.nocropprofilepiccustomizer.ui.home.HomeScreenFragment
import app.ui.observers.ShareImageAction
import connections.SecureConnection
import deeplinks.DeepLinkPattern
import media.editor.BackgroundType
import app.stickers.StickerItem
import sticker.ImageSticker
import viewstate.StateOwner
import java.security.cert.X509Certificate

class DispatchAction(val f: Any, val tag: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (tag) {
            0 -> {
                val v = f as DivViewGroup
                val p = v.renderTracker
                // uptimeMillis is a monotonic clock counted since boot that does not jump with
                // wall-clock changes, so it suits measuring durations.
                p.startedAt = SystemClock.uptimeMillis()
                return Unit
            }
            1 -> {
                val v = f as StateOwner
                val holder = v.holder
                // Replaces the holder's state with a copy whose first constructor property is
                // false, and the other fields carry over.
                holder.update(holder.state.copy(false))
                return Unit
            }
            2 -> {
                val f = f as EditScreenFragment
                // pendingInterstitialAd is set before the main image is hidden and refitted for
                // sharing.
                f.pendingInterstitialAd = true
                com.zipoapps.premiumhelper.PremiumHelper.getInstance().g()
                f.hideMainImage()
                // Width and height are read before fitImageToScreen runs, so ShareImageAction
                // receives the size from before the fit.
                val width = f.binding.mainImage.width
                val height = f.binding.mainImage.height
                f.fitImageToScreen { x, y -> ShareImageAction(f, width, height)(x, y) }
                if (!f.editViewModel.current.mediaTransformation.isFlippedX &&
                    !f.editViewModel.current.mediaTransformation.isFlippedY &&
                    !(f.editViewModel.current.background.intensity > 0f)) {
                    f.editViewModel.current.mediaTransformation.rotation.compareTo(0f)
                }
                if (f.editViewModel.current.background.type == BackgroundType.COLOR_HEX) {
                    f.editViewModel.current.background.colorHex
                } else if (f.editViewModel.current.background.type == BackgroundType.COLOR_GRADIENT ||
                    f.editViewModel.current.background.type == BackgroundType.PATTERN ||
                    f.editViewModel.current.background.type == BackgroundType.TEXTURE) {
                    f.editViewModel.current.background.drawableName
                } else {
                    f.editViewModel.current.background.intensity.toString()
                }
                for (sticker in f.editViewModel.stickerSource) {
                    sticker is StickerItem
                }
                for (sticker in f.editViewModel.stickerSource) {
                    sticker is ImageSticker
                }
                return Unit
            }
            3 -> {
                val f = f as String
                // Builds the pattern from the string alone, passing null for the other two
                // arguments.
                return DeepLinkPattern(f, null, null)
            }
            4 -> {
                val v = f as HomeScreenFragment
                // Requests the notification runtime permission through the fragment's launcher.
                v.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                return Unit
            }
            else -> {
                val v = f as SecureConnection
                // The !! requires an established TLS session, and a null session throws
                // NullPointerException here.
                val f = v.tlsSession!!
                val a = f.peerCertificates()
                // Each peer certificate is cast to X509Certificate in the order returned, so a
                // certificate of any other type throws ClassCastException.
                return a.map { it as X509Certificate }
            }
        }
    }
}

/*
 * Robolectric tests, run with native graphics, for branching dispatch code: a long-press runnable,
 * a status-guard insets listener, a bridge from Retrofit callbacks into a suspended coroutine,
 * Lottie trim paths applied to a Path, and an edit action that retries once. DelegateHolder is
 * built with a different argument in each test and exercised through the matching callback. The
 * log and the main looper are cleared or advanced by hand, so the timing checks are exact.
 */
package app.core

import android.app.Activity
import android.graphics.Rect
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import app.ui.observers.EditActionRunnable
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.animation.content.TrimPathContent
import com.airbnb.lottie.model.animatable.AnimatableFloatValue
import com.airbnb.lottie.model.content.ShapeTrimPath
import com.airbnb.lottie.model.layer.CompositionLayer
import com.airbnb.lottie.parser.LayerParser
import com.airbnb.lottie.value.Keyframe
import com.example.nocropprofilepiccustomizer.ui.edit.EditScreenFragment
import gestures.LongPressDetector
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import statusguard.StatusGuardDelegate
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DispatchBranchesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aHeldPressBecomesALongPressAndAReleasedOneOnlyClearsThePendingFlag() {
        val reported = ArrayList<View?>()
        val view = View(context)
        // This detector is both pressed and long-press pending, with a view recorded as pressed.
        val held = LongPressDetector { reported += it }.apply { isPressed = true; isLongPressPending = true; pressedView = view }
        DispatchRunnable2(held, 99).run()
        assertEquals(listOf<View?>(view), reported)
        // The run reports the pressed view once and performs a CONTEXT_CLICK haptic on it.
        assertEquals(HapticFeedbackConstants.CONTEXT_CLICK, shadowOf(view).lastHapticFeedbackPerformed())
        assertTrue(held.tapHandler.isLongPressed && held.scrollHandler.isLongPressed && held.dragHandler.isLongPressed)
        // All three handlers are marked as long-pressed, and both the pressed and pending flags
        // are cleared.
        assertFalse(held.isPressed || held.isLongPressPending)

        // This detector is only pending and not pressed, so running it must report nothing.
        val released = LongPressDetector { reported += it }.apply { isLongPressPending = true }
        DispatchRunnable2(released, 99).run()
        assertEquals(1, reported.size)
        // The report count stays at 1, the pending flag is cleared, and no handler is marked as
        // long-pressed.
        assertFalse(released.isLongPressPending || released.tapHandler.isLongPressed)
    }

    /** The status-guard listener's result for a window with a top inset of 50, overlaying or not. */
    private fun statusGuard(overlay: Boolean): Pair<StatusGuardDelegate, Int> {
        // setup drives the activity through to resumed, so content can be set on it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Like AppCompat's sub-decor, it lets the window insets through instead of consuming them.
        val subDecor = object : FrameLayout(activity) {
            override fun computeSystemWindowInsets(insets: WindowInsets, outLocalInsets: Rect): WindowInsets =
                insets.also { outLocalInsets.setEmpty() }
        }.also(activity::setContentView)
        val actionModeView = View(activity)
        subDecor.addView(actionModeView, ViewGroup.MarginLayoutParams(100, 20))
        val delegate = StatusGuardDelegate(activity, subDecor, actionModeView, overlay)
        // Only the top system-window inset is set, to 50.
        val insets = WindowInsetsCompat.Builder().setSystemWindowInsets(androidx.core.graphics.Insets.of(0, 50, 0, 0)).build()
        // Returns the delegate together with the top inset left after the listener ran.
        val result = DelegateHolder(delegate).onApplyWindowInsets(subDecor, insets)
        return delegate to result.systemWindowInsetTop
    }

    @Test
    fun theStatusGuardAppearsForATopInsetAndTakesItUnlessOverlaying() {
        val (delegate, top) = statusGuard(overlay = false)
        // Without overlay, the guard becomes visible at the inset's height of 50 and the top inset
        // is consumed, leaving 0.
        assertEquals(View.VISIBLE, delegate.mStatusGuard.visibility)
        assertEquals(50, delegate.mStatusGuard.layoutParams.height)
        assertEquals(0, top)
        // With overlay, the whole top inset of 50 passes through.
        assertEquals(50, statusGuard(overlay = true).second)
    }

    @Test
    fun theCallBridgeResumesWithTheBodyOrTheError() = runBlocking {
        // Every method of this proxy Call returns null.
        val call = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { _, _, _ -> null } as Call<Any?>
        // A successful response resumes the continuation with its body.
        val body = suspendCancellableCoroutine<Any?> { DelegateHolder(it).onResponse(call, Response.success("body")) }
        assertEquals("body", body)
        // A 500 response resumes with an HttpException, which runBlocking rethrows.
        assertThrows(HttpException::class.java) {
            runBlocking { suspendCancellableCoroutine<Any?> { DelegateHolder(it).onResponse(call, Response.error(500, ResponseBody.create(null, "no"))) } }
        }
        // A failure resumes with the same IOException.
        assertThrows(IOException::class.java) {
            runBlocking { suspendCancellableCoroutine<Any?> { DelegateHolder(it).onFailure(call, IOException("offline")) } }
        }
        // Makes the block yield Unit; otherwise it would yield the exception that assertThrows
        // returns, and JUnit only runs test methods that return nothing.
        Unit
    }

    /**
     * A single keyframe gives a constant value.
     */
    private fun percent(value: Float) = AnimatableFloatValue(listOf(Keyframe(value)))

    @Test
    fun trimPathsShortenThePath() {
        val path = Path().apply { moveTo(0f, 0f); lineTo(100f, 0f) }
        // A minimal composition with no layers, just enough to build a CompositionLayer.
        val composition = LottieCompositionFactory.fromJsonStringSync("""{"v":"5.5.2","w":1,"h":1,"ip":0,"op":1,"fr":1,"layers":[]}""", null).value
        val layer = CompositionLayer(LottieDrawable(), LayerParser.parse(composition), emptyList(), composition)
        // A trim that starts at 0, ends at the given percent and has no offset, hidden or not.
        fun trimPath(end: Float, hidden: Boolean) = TrimPathContent(
            layer,
            ShapeTrimPath("trim", ShapeTrimPath.Type.SIMULTANEOUSLY, percent(0f), percent(end), percent(0f), hidden),
        )
        // The list holds a hidden trim ending at 10, a null and a visible trim ending at 50; the
        // length of 50, within 0.5, shows that the null is skipped and the hidden trim leaves no
        // mark.
        DelegateHolder(arrayListOf(trimPath(10f, true), null, trimPath(50f, false))).applyTrimPaths(path)
        assertEquals(50f, PathMeasure(path, false).length, 0.5f)
    }

    @Test
    fun thePendingStepIsTriedOnceMoreAfterAFailure() {
        // The log is cleared so that only this run's entries are counted.
        ShadowLog.clear()
        EditActionRunnable(EditScreenFragment(), 0).run()
        ShadowLooper.idleMainLooper(199, TimeUnit.MILLISECONDS)
        // Nothing is logged under ActionRunnable within the first 199 ms.
        assertTrue(ShadowLog.getLogsForTag("ActionRunnable").isEmpty())
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        // Exactly one entry appears at 200 ms.
        assertEquals(1, ShadowLog.getLogsForTag("ActionRunnable").size)
        // The looper is then idle, so no further retry is queued.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle)
    }
}

/*
 * Wraps one untyped value whose role is fixed by which constructor or setter filled it and which
 * method reads it. Each method casts the value to the type it needs, so calling a method meant for
 * another role fails at that cast. The roles seen here are: an insets listener over a status-guard
 * delegate, a Retrofit callback resuming a coroutine continuation, a Provider reading a Lazy, and
 * a trim-path list applied to a Path. The others are an interstitial handler, a name-to-view-id
 * map, a per-card state map and an error collector.
 */
package app.core

import android.content.Context
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.airbnb.lottie.animation.content.TrimPathContent
import com.airbnb.lottie.utils.Utils
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Provider
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import statusguard.StatusGuardDelegate as AppCompatDelegateImpl
import statusguard.ViewUtils

/**
 * Holds a single object whose role depends on which of the methods below is used.
 */
class DelegateHolder : Provider<Any?>, Callback<Any?>, OnApplyWindowInsetsListener {
    /**
     * Null after the no-argument constructor. In that state, loadFromBid and setVideoListener do
     * nothing and the other methods fail at their casts.
     */
    var value: Any? = null

    /**
     * Kind 1 gives a concurrent queue, 5 a list, 10 a map that putState can lock on; any other
     * kind falls back to an ArrayMap.
     */
    constructor(kind: Int) {
        // Kind 5 suits applyTrimPaths, kind 10 suits putState and the default suits viewIdFor.
        this.value = when (kind) {
            1 -> ConcurrentLinkedQueue<Any?>()
            5 -> ArrayList<Any?>()
            10 -> LinkedHashMap<Any?, Any?>()
            else -> ArrayMap<Any?, Any?>()
        }
    }

    /**
     * Sets margins on the action-mode view, keeps a guard view sized to the top inset and passes
     * the insets on through ViewCompat.onApplyWindowInsets, with the top zeroed when the guard
     * takes it. The value must be the status-guard delegate.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kept to compare with top at the end, so a new insets object is built only if top
        // changed.
        val initialTop = insets.systemWindowInsetTop
        val delegate = value as AppCompatDelegateImpl
        var top = insets.systemWindowInsetTop
        var showStatusGuard = false
        val actionModeView = delegate.mActionModeView
        // Without an action-mode view that has margin params, only the closing visibility step
        // runs, and because showStatusGuard is still false an existing guard is hidden.
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.mActionModeView.layoutParams as ViewGroup.MarginLayoutParams
            var layoutChanged: Boolean
            if (delegate.mActionModeView.isShown) {
                // Both rects are created together and reused on later calls.
                if (delegate.mTempRect1 == null) {
                    delegate.mTempRect1 = Rect()
                    delegate.mTempRect2 = Rect()
                }
                val insetsRect = delegate.mTempRect1
                val localInsets = delegate.mTempRect2
                // insetsRect starts as the system window insets and is passed as the in-out rect
                // of computeFitSystemWindows, so its values after the call are what the margins
                // use.
                insetsRect.set(
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom,
                )
                val subDecor = delegate.mSubDecor
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ViewUtils.Api29Impl.computeFitSystemWindows(subDecor, insetsRect, localInsets)
                } else {
                    // Before API 29 the platform method is only reachable through reflection.
                    if (!ViewUtils.sInitComputeFitSystemWindowsMethod) {
                        // Set before the lookup so that a failed lookup is never retried; the
                        // method then stays null and the invoke below is skipped.
                        ViewUtils.sInitComputeFitSystemWindowsMethod = true
                        try {
                            ViewUtils.sComputeFitSystemWindowsMethod = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows",
                                Rect::class.java,
                                Rect::class.java,
                            )
                            if (!ViewUtils.sComputeFitSystemWindowsMethod.isAccessible) {
                                ViewUtils.sComputeFitSystemWindowsMethod.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method = ViewUtils.sComputeFitSystemWindowsMethod
                    if (method != null) {
                        try {
                            // If the call fails, insetsRect keeps the raw system insets, and those
                            // become the margins.
                            method.invoke(subDecor, insetsRect, localInsets)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val guardTop = insetsRect.top
                val guardLeft = insetsRect.left
                val guardRight = insetsRect.right
                val rootInsets = ViewCompat.getRootWindowInsets(delegate.mSubDecor)
                val systemLeft = if (rootInsets == null) 0 else rootInsets.systemWindowInsetLeft
                val systemRight = if (rootInsets == null) 0 else rootInsets.systemWindowInsetRight
                // Margins are written only when one differs, so a repeated pass with the same
                // insets, e.g. top 80 twice, leaves layoutChanged false.
                if (layoutParams.topMargin == guardTop && layoutParams.leftMargin == guardLeft
                    && layoutParams.rightMargin == guardRight
                ) {
                    layoutChanged = false
                } else {
                    layoutParams.topMargin = guardTop
                    layoutParams.leftMargin = guardLeft
                    layoutParams.rightMargin = guardRight
                    layoutChanged = true
                }
                val context = delegate.mContext
                // The guard is created only once a positive top inset appears, and starts GONE
                // until visibility is settled at the end.
                if (guardTop > 0 && delegate.mStatusGuard == null) {
                    delegate.mStatusGuard = View(context)
                    delegate.mStatusGuard.visibility = View.GONE
                    // The guard's height follows the top margin just set to guardTop. Its side
                    // margins come from the root window insets and are 0 when the sub-decor has
                    // none yet.
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        layoutParams.topMargin,
                        Gravity.TOP or Gravity.LEFT,
                    )
                    params.leftMargin = systemLeft
                    params.rightMargin = systemRight
                    delegate.mSubDecor.addView(delegate.mStatusGuard, -1, params)
                } else {
                    val statusGuard = delegate.mStatusGuard
                    if (statusGuard != null) {
                        val guardParams = statusGuard.layoutParams as ViewGroup.MarginLayoutParams
                        // An existing guard is updated the same way, and its params are reassigned
                        // only when the height or a side margin differs.
                        if (guardParams.height != layoutParams.topMargin || guardParams.leftMargin != systemLeft
                            || guardParams.rightMargin != systemRight
                        ) {
                            guardParams.height = layoutParams.topMargin
                            guardParams.leftMargin = systemLeft
                            guardParams.rightMargin = systemRight
                            delegate.mStatusGuard.layoutParams = guardParams
                        }
                    }
                }
                val statusGuard = delegate.mStatusGuard
                showStatusGuard = statusGuard != null
                // The colour is chosen only while the guard is not yet visible, between two colour
                // resources, by whether the window requests a light status bar.
                if (showStatusGuard && statusGuard.visibility != View.VISIBLE) {
                    val guard = delegate.mStatusGuard
                    guard.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            if ((guard.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) 2131099654 else 2131099653,
                        )
                    )
                }
                // With the guard shown and mOverlayActionMode false, the top inset is consumed so
                // that views below do not pad for it again.
                if (!delegate.mOverlayActionMode && showStatusGuard) {
                    top = 0
                }
            } else if (layoutParams.topMargin != 0) {
                // A hidden action-mode view keeps no top margin, and because showStatusGuard stays
                // false the guard is hidden below.
                layoutParams.topMargin = 0
                layoutChanged = true
            } else {
                layoutChanged = false
            }
            // Reassigning the same params object is what applies the edited margins to the view.
            if (layoutChanged) {
                delegate.mActionModeView.layoutParams = layoutParams
            }
        }
        val statusGuard = delegate.mStatusGuard
        if (statusGuard != null) {
            // Runs on every call, so the guard is hidden whenever this pass did not show the
            // action-mode view.
            statusGuard.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
        }
        // For example, with a system top of 72, the guard shown and no overlay, a copy with top 0
        // is dispatched; otherwise the original insets pass on unchanged.
        return ViewCompat.onApplyWindowInsets(
            view,
            if (initialTop != top) {
                insets.replaceSystemWindowInsets(
                    insets.systemWindowInsetLeft,
                    top,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom,
                )
            } else {
                insets
            },
        )
    }

    /**
     * The value must be a CancellableContinuation. The body is delivered only for a successful
     * response; any other response resumes with a failure wrapping it.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // A successful response with no body resumes with null rather than failing, and the
        // HttpException keeps the whole response for the caller.
        val successful = response.raw().isSuccessful

        (value as CancellableContinuation<Any?>).resumeWith(
            if (successful) Result.success(response.body()) else Result.failure(HttpException(response))
        )
    }

    /**
     * The list is walked from the end; null entries and hidden entries are skipped. Start
     * and end are scaled by 100 and offset by 360, so 25, 50 and 90 become 0.25, 0.5 and 0.25.
     */
    fun applyTrimPaths(path: Path) {
        // Each trim is applied to the path the previous ones left, so the result depends on the
        // order of the list.
        val contents = value as ArrayList<TrimPathContent?>

        for (i in contents.size - 1 downTo 0) {
            val trimPath = contents[i]
            if (trimPath != null && !trimPath.isHidden) {
                Utils.applyTrimPathIfNeeded(
                    path,
                    trimPath.start.value / 100.0f,
                    trimPath.end.value / 100.0f,
                    trimPath.offset.value / 360.0f,
                )
            }
        }
    }

    fun createInterstitialHandler(context: Context, placementId: String, adUnitId: String) {
        // Replaces any earlier value; loadFromBid and setVideoListener act on the handler made
        // here.
        this.value = MBBidNewInterstitialHandler(context, placementId, adUnitId)
    }

    override fun onFailure(call: Call<Any?>, e: Throwable) {
        // Errors that produce no response end here, and the continuation resumes with the
        // throwable itself rather than an HttpException.
        val failure = Result.failure<Any?>(e)

        (value as CancellableContinuation<Any?>).resumeWith(failure)
    }

    /**
     * Each name gets one generated id for the life of the holder: the first call for a name stores
     * an id from View.generateViewId, and later calls return that id. A null name gives -1 and
     * stores nothing. The value must be the ArrayMap from the default kind, and no lock is taken.
     */
    fun viewIdFor(name: String?): Int {
        if (name == null) {
            return -1
        }

        val ids = value as ArrayMap<String, Any>
        var id = ids.get(name)
        if (id == null) {
            id = View.generateViewId()
            ids.put(name, id)
        }
        return (id as Number).toInt()
    }

    fun loadFromBid(bidToken: String) {
        // With no handler created, the token is dropped.
        val handler = value as MBBidNewInterstitialHandler?

        handler?.loadFromBid(bidToken)
    }

    override fun get(): Any? {
        // Delegates to the Lazy, so each get returns whatever the Lazy has initialised or cached.
        return (value as Lazy<*>).value
    }

    fun putState(cardId: String, key: String?, state: String?) {
        // Locks on the map itself, so concurrent putState calls on one holder are serialised for
        // both the outer and inner maps.
        synchronized(value as LinkedHashMap<*, *>) {
            val cards = value as LinkedHashMap<String, MutableMap<String?, String?>>
            var card = cards[cardId]
            // A missing card gets an insertion-ordered inner map. A later state for the same key
            // replaces the earlier one, and null keys and states are stored as given.
            if (card == null) {
                card = LinkedHashMap()
                cards[cardId] = card
            }
            card[key] = state
        }
    }

    fun reportEmptyPadding(expressionContext: Z5.a_2) {
        val message = StringBuilder("Warning occurred while evaluating '").apply {
            append(expressionContext.a)
            append("': String for padding is empty.")
        }.toString()
        val warning = Throwable(message)
        // The warning is only recorded on the collector; nothing is thrown here.
        val errors = value as P5.e_2
        errors.d.add(warning)
        errors.b()
    }

    fun setVideoListener(listener: x2.c_2?) {
        // Does nothing while no handler exists, and a null listener is passed through as given.
        val handler = value as MBBidNewInterstitialHandler?
        handler?.setInterstitialVideoListener(listener)
    }

    /**
     * Leaves value null, so it must be filled, for example by createInterstitialHandler, before
     * any method that casts it.
     */
    constructor()

    /**
     * Stores the object as given, for roles the kind constructor does not create, such as the
     * continuation, the Lazy or the delegate.
     */
    constructor(value: Any?) {
        this.value = value
    }
}

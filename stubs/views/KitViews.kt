// Stand-ins for the view kit's views: a layout whose touches a listener may intercept
// (TouchInterceptor intercepts all of them).
package views

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptingLayout(context: Context) : FrameLayout(context) {
    fun interface OnInterceptTouchEventListener {
        fun onInterceptTouchEvent(layout: InterceptingLayout, event: MotionEvent): Boolean
    }

    private var interceptor: OnInterceptTouchEventListener? = null

    fun setOnInterceptTouchEventListener(listener: OnInterceptTouchEventListener?) {
        interceptor = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        interceptor?.onInterceptTouchEvent(this, event) ?: super.onInterceptTouchEvent(event)
}

object TouchInterceptor : InterceptingLayout.OnInterceptTouchEventListener {
    override fun onInterceptTouchEvent(layout: InterceptingLayout, event: MotionEvent) = true
}

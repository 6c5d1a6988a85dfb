package com.norvelin.whitelabel.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue

/**
 * Wraps a scrollable child (such as a nested ViewPager2) inside a parent ViewPager2 that scrolls
 * the same way, so a drag the child can still follow is not taken by the parent.
 */
class NestedScrollableHost : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Scaled to the display's density; a touch that moves less than this is not yet a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    // The nearest ViewPager2 above this host, not the child it wraps.
    private val parentPager: ViewPager2?
        get() {
            // Starts at the parent, so the walk stops at the first pager up the tree, or at null
            // once a parent is no longer a View.
            var view = parent as? View
            while (view != null && view !is ViewPager2) {
                view = view.parent as? View
            }
            return view as? ViewPager2
        }

    /**
     * Only the first child is asked whether it can scroll.
     */
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        // Only decides who may intercept; the event itself still goes to the child.
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(e: MotionEvent) {
        val pager = parentPager ?: return
        val horizontal = pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL
        // A child that cannot scroll along the parent's axis at all leaves the parent alone.
        if (!canChildScroll(horizontal, -1f) && !canChildScroll(horizontal, 1f)) return

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                // Holds the parent off until the drag's direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                // Half the slop on the cross axis, as ViewPager2 does, so slanted drags count
                // as along the pager.
                val along = if (horizontal) dx.absoluteValue else dy.absoluteValue * .5f
                val across = if (horizontal) dy.absoluteValue * .5f else dx.absoluteValue
                // With a horizontal pager, dx = 10 and dy = 16 give along 10 and across 8, so once
                // past touchSlop the drag counts as along the pager.
                if (along > touchSlop || across > touchSlop) {
                    if (across > along) {
                        // Across the pager's axis: neither pager scrolls, let the parents decide.
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Along the axis: the child keeps the drag while it can scroll that way,
                        // then the parent may page.
                        val delta = if (horizontal) dx else dy
                        parent.requestDisallowInterceptTouchEvent(canChildScroll(horizontal, delta))
                    }
                }
            }
        }
    }

    /**
     * A drag of delta moves the content the opposite way, so the child must scroll by -delta.
     */
    private fun canChildScroll(horizontal: Boolean, delta: Float): Boolean {
        // Dragging right (delta 10) asks whether the child can scroll left (direction -1); a delta
        // of 0 passes direction 0.
        val direction = -delta.sign()
        return when (horizontal) {
            true -> child?.canScrollHorizontally(direction) ?: false
            false -> child?.canScrollVertically(direction) ?: false
        }
    }

    /**
     * Returns an Int, the type canScrollHorizontally and canScrollVertically take.
     */
    private fun Float.sign(): Int = if (this > 0) 1 else if (this < 0) -1 else 0
}

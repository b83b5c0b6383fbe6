/*
 * Scrolls its content within a height cap read from the maxHeight attribute. When that content is
 * taller than the view, it decides on each move whether this view or its parent gets the drag. A
 * scroll listener keeps top and bottom flags current, and dispatchTouchEvent() reads them,
 * together with the finger's direction from the down point, to hand the gesture back to the parent
 * at either end.
 */
package com.qu.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.qu.core.R
import com.qu.core.utils.logE

class TextScrollView : NestedScrollView {
    /**
     * A value of 0 means no cap. wrap_content and match_parent come back from getLayoutDimension
     * as negative values and also leave the height uncapped.
     */
    private var mMaxHeight = 0

    private var mDownY = 0
    private var mIsTop = false
    private var mIsBottom = false

    /**
     * Both constructors read attributes; there is no code-only constructor.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initialize(context, attributeSet)
        initEvent()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        initialize(context, attributeSet)
        initEvent()
    }

    private fun initialize(context: Context, attributeSet: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.MyScrollView
        )
        mMaxHeight =
            typedArray.getLayoutDimension(R.styleable.MyScrollView_maxHeight, mMaxHeight)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // AT_MOST lets short content stay smaller. For example, a maxHeight of 200px with 500px of
        // content measures at 200px and scrolls the rest.
        val mHeightMeasureSpec =
            if (mMaxHeight > 0) MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, mHeightMeasureSpec)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logE("TextScrollView onAttachedToWindow")
        // Moves the content by 1px after attach, so the scroll listener runs with scrollY 1 and
        // mIsTop becomes false.
        postDelayed({ scrollY = 1 }, 20)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        logE("TextScrollView onDetachedFromWindow")
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // only fight the parent for touches when the content is taller than the view
        if (outSide()) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Direction is measured from this down point for the whole gesture, not from
                    // the previous move.
                    mDownY = ev.y.toInt()
                    setDisallowIntercept(false)
                }
                MotionEvent.ACTION_MOVE -> {
                    val yNext = ev.y.toInt()
                    // A finger moving up at the bottom, or down at the top, cannot scroll this
                    // view further, so the parent may take the drag. Any other move keeps the drag
                    // here.
                    if (mIsBottom && mDownY > yNext) {
                        setDisallowIntercept(false)
                    } else if (mIsTop && mDownY < yNext) {
                        setDisallowIntercept(false)
                    } else {
                        setDisallowIntercept(true)
                    }
                }
                MotionEvent.ACTION_UP -> {
                }
                MotionEvent.ACTION_CANCEL -> {
                }
                else -> {
                    // Other actions, such as a second pointer going down, let the parent intercept
                    // again.
                    setDisallowIntercept(false)
                }
            }
            return super.dispatchTouchEvent(ev)
        } else {
            return super.dispatchTouchEvent(ev)
        }
    }

    /**
     * Sums measured heights, so the result reflects the last measure pass and is 0 before one has
     * run.
     */
    private fun getChildHeight(): Int {
        if (childCount == 0) {
            return 0
        }
        var height = 0
        for (i in 0 until childCount) {
            height += getChildAt(i).measuredHeight
        }
        return height
    }

    private fun outSide(): Boolean {
        return getChildHeight() > measuredHeight
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        return super.onTouchEvent(motionEvent)
    }

    private fun setDisallowIntercept(arg: Boolean) {
        parent.requestDisallowInterceptTouchEvent(arg)
    }

    private fun initEvent() {
        setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            try {
                if (scrollY == 0) {
                    mIsTop = true
                } else {
                    mIsTop = false
                }

                // Bottom means scrollY equals the first child's height minus this view's height.
                // With no child, getChildAt(0) is null and the exception is swallowed, leaving
                // mIsBottom unchanged.
                if (scrollY == (v.getChildAt(0).measuredHeight - v.measuredHeight)) {
                    mIsBottom = true
                } else {
                    mIsBottom = false
                }
            } catch (ignore: Exception) {
            }
        }
    }
}

/*
 * Draws a row of page indicator items, shaped as circles, rectangles or lines, plus a highlighted
 * item that follows horizontal scrolling. The scroll listener drives it through setSelectedPage,
 * launchInteractiveAnimation and turnInteractiveAnimation. Scroll deltas accumulate into offset,
 * and animateInteractively divides offset by the screen width to get a fraction of a page, then
 * moves or stretches the selected rect. onDraw paints the unselected items first and that rect on
 * top. In expanding-dot mode the selected rect is unused, and expandingDotAnimation widens and
 * narrows the unselected items directly. currentPage, the page the animation starts from, catches
 * up with mSelectedPage only when invalidateAnimation runs.
 */
package ru.zalririx.sushiwok.ui.views.indicatorview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.AbsSavedState
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.core.os.bundleOf

import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.min
import kotlin.math.roundToInt

import ru.zalririx.sushiwok.R

class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    companion object {
        /* Animation types */
        private const val PLAIN_ANIMATION = 0
        private const val WORM_ANIMATION = 1
        private const val EXPANDING_DOT_ANIMATION = 2
        private const val SMOOTH_WORM_ANIMATION = 3

        /* Shape types */
        private const val CIRCLE_SHAPE = 0
        private const val RECTANGLE_SHAPE = 1
        private const val LINE_SHAPE = 2

        /* Defaults */
        private const val DEFAULT_COLOR_SELECTED = Color.RED
        private const val DEFAULT_COLOR_UNSELECTED = Color.GREEN
        private const val DEFAULT_ITEM_SPACE = 10f
        private const val DEFAULT_ITEM_SIZE = 10f
        private const val DEFAULT_WIDTH_MULTIPLIER_FACTOR = 2f
    }

    /**
     * Screen width in pixels; this much scrolling counts as one full page in the progress
     * calculations.
     */
    private val mWidth: Int by lazy { context.resources.displayMetrics?.widthPixels ?: 0 }
    /**
     * Scales the corner radius and, in smooth-worm mode, the selected rect's width; it stays
     * between 1 and 2.
     */
    private var multiplier: Float = 1f
    private val mSelectedPaint = Paint().apply { isAntiAlias = true }
    private var mUnselectedPaint = Paint().apply { isAntiAlias = true }
    private val rect = RectF()
    private var mItemCount: Int = 0
    private var mSelectedPage: Int = -1
    private var mItemSpace = 0f
    private var mItemSize = 0f
    private var mUnselectedColor = 0
    private var mSelectedColor = 0
    private var shapeType: Int = 0
    private var animationType: Int = 0

    private var mItemRect: RectF = RectF()
    private var mItemWidth = 0f
    /**
     * Sum of horizontal scroll deltas since the last reset; its sign gives the scroll direction.
     */
    private var offset = 0f
    /**
     * Page the selected rect is drawn from; it is set from mSelectedPage in invalidateAnimation
     * and from restored state.
     */
    private var currentPage = 0
    private var mTop = 0f
    private var mBottom = 0f
    private var mRadius = 0f
    private var dx = 0f
    private var mWidthExpandingFactor = 0f
    private var isRunning: Boolean = false

    val selected: Int get() = mSelectedPage

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        context.theme
            .obtainStyledAttributes(
                attrs,
                R.styleable.IndicatorView,
                0,
                0
            ).apply {
                try {
                    mUnselectedColor = getColor(
                        R.styleable.IndicatorView_color_unselected,
                        DEFAULT_COLOR_UNSELECTED
                    )
                    mSelectedColor = getColor(
                        R.styleable.IndicatorView_color_selected,
                        DEFAULT_COLOR_SELECTED
                    )
                    mItemSpace = getDimension(R.styleable.IndicatorView_item_space, DEFAULT_ITEM_SPACE)
                    mItemSize = getDimension(R.styleable.IndicatorView_item_size, DEFAULT_ITEM_SIZE)
                    animationType = getInteger(
                        R.styleable.IndicatorView_animation_type,
                        PLAIN_ANIMATION
                    )
                    shapeType = getInteger(R.styleable.IndicatorView_shape_type, CIRCLE_SHAPE)
                    mUnselectedPaint.color = mUnselectedColor
                    mSelectedPaint.color = mSelectedColor

                    mWidthExpandingFactor = getFloat(
                        R.styleable.IndicatorView_width_expanding_factor,
                        DEFAULT_WIDTH_MULTIPLIER_FACTOR
                    )
                    // Item width depends on the shape: a circle is as wide as its size, a
                    // rectangle three times that and a line six times, so a 10px item is 10, 30 or
                    // 60px wide. These attribute values are already in pixels, unlike the dp
                    // values the setters take.
                    mItemWidth = when (shapeType) {
                        CIRCLE_SHAPE -> mItemSize
                        RECTANGLE_SHAPE -> 3f * mItemSize
                        else -> 6f * mItemSize
                    }
                    mRadius = mItemSize / 2f
                } finally {
                    recycle()
                }
            }
        refreshView()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        val viewHeight = mItemSize + paddingTop + paddingBottom
        // Example: 5 items 10px wide with 10px spaces and no padding need 4*10 + 5*10 = 90px.
        // Expanding mode with factor 2 adds 10px for the one widened dot, giving 100.
        val viewWidth = (mItemSpace * (mItemCount - 1)) + (mItemCount * mItemWidth) + paddingLeft + paddingRight
        val originalAnimatedViewWidth = viewWidth + if (animationType == EXPANDING_DOT_ANIMATION) mItemWidth * (mWidthExpandingFactor - 1f) else 0f

        val measuredWidth = originalAnimatedViewWidth
            .run {
                measureSize(this, widthMeasureSpec)
            }
        val measuredHeight = measureSize(viewHeight, heightMeasureSpec)
        setMeasuredDimension(measuredWidth.roundToInt(), measuredHeight.roundToInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mTop = paddingTop.toFloat()
        mBottom = mItemSize + paddingTop
    }

    override fun onDraw(canvas: Canvas) {
        // Expanding mode draws every item itself and never paints the selected rect.
        if (animationType == EXPANDING_DOT_ANIMATION) {
            expandingDotAnimation(canvas)
            return
        }
        var itemLeft = paddingLeft.toFloat()
        for (i in 0 until mItemCount) {
            // draw item
            mItemRect.run {
                this.left = itemLeft
                this.right = itemLeft + mItemWidth
                // The corner radius is half the item size times multiplier, so at multiplier 1 a
                // circle item is fully round.
                canvas.drawRoundRect(
                    this.left,
                    mTop,
                    this.right,
                    mBottom,
                    multiplier * mRadius, multiplier * mRadius,
                    mUnselectedPaint
                )
            }
            itemLeft = mItemRect.right + mItemSpace
        }
        // draw active item
        canvas.drawRoundRect(
            rect.left,
            mTop,
            rect.right,
            mBottom,
            multiplier * mRadius, multiplier * mRadius,
            mSelectedPaint
        )
    }

    override fun onSaveInstanceState(): Parcelable = bundleOf(
        "pos" to mSelectedPage,
        "super" to super.onSaveInstanceState(),
    )

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        val pos = bundle?.getInt("pos") ?: 0
        // When no items are set yet or pos exceeds the count, restoring falls back to page 0; with
        // a zero count, setSelectedPage then does nothing.
        currentPage = if (mItemCount == 0 || mItemCount < pos) 0 else pos
        setSelectedPage(currentPage)
        super.onRestoreInstanceState(
            bundle?.let {
                @Suppress("DEPRECATION")
                if (Build.VERSION.SDK_INT >= 33)
                    it.getParcelable("super", AbsSavedState::class.java)
                else it.getParcelable("super")
            }
        )
    }

    private fun measureSize(sizeExpect: Float, measureSpec: Int): Float {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec).toFloat()

        // EXACTLY takes the parent's size, AT_MOST caps the wanted size by it, and UNSPECIFIED
        // takes the wanted size.
        return when (mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> min(size, sizeExpect)
            else -> sizeExpect
        }
    }

    /**
     * Walks the items in the scroll direction and gives each one the plain item width. The current
     * item and the one it moves toward are resized, so the expanded width passes from one to the
     * other as progress goes from 0 to 1.
     */
    private fun expandingDotAnimation(canvas: Canvas?) {
        val deltaSpace = mItemSpace

        var tempLeft = paddingLeft.toFloat()
        var tempRight = width.toFloat() - this.paddingRight

        // Extra width added to both the growing and the shrinking item: 85% of the smaller of
        // space and item width, so a 10px space and 10px width give 8.5.
        val velocitySpeed = deltaSpace.coerceAtMost(mItemWidth) * 0.85f

        val progress = abs(offset / mWidth)

        // leftSize2 is the current item's width, shrinking from itemWidth*factor as progress
        // grows; rightSize2 is the next item's width, growing. Both are clamped between itemWidth
        // and itemWidth*factor. With width 10, factor 2 and extra 8.5, progress 0 gives 20 and 10,
        // and progress 0.5 gives 18.5 and 18.5.
        val leftSize2 =
            ((1 - progress) * mItemWidth * mWidthExpandingFactor + velocitySpeed).coerceAtMost(
                mItemWidth * mWidthExpandingFactor
            ).coerceAtLeast(mItemWidth)

        val rightSize2 =
            (mItemWidth * mWidthExpandingFactor * progress + velocitySpeed).coerceAtMost(
                mItemWidth * mWidthExpandingFactor
            ).coerceAtLeast(mItemWidth)

        // Width the current item has given up; adding it after the current item keeps the
        // following items where they would sit if it were still fully expanded.
        val leftDeltaDp = mItemWidth * mWidthExpandingFactor - leftSize2

        // A non-negative offset lays items out forward from the left edge; a negative offset lays
        // them out backward from the right edge.
        val unselectingDirection = offset >= 0
        var x = if (unselectingDirection) 0 else mItemCount - 1
        val condition: (Int) -> Boolean = {
            if (unselectingDirection) it < mItemCount
            else it > -1
        }

        while (condition(x)) {
            // draw rect. of size itemWidth if it's not selected or selecting.
            if (unselectingDirection) {
                mItemRect.set(tempLeft, mTop, tempLeft + mItemWidth, mBottom)
                // On the last page, moving forward wraps around: the last item shrinks against the
                // right edge while item 0 grows from the left.
                if (currentPage == mItemCount - 1) {
                    if (currentPage == x) {
                        mItemRect.left = tempRight - leftSize2
                        mItemRect.right = tempRight
                    } else if (x == 0) {
                        mItemRect.set(tempLeft, mTop, tempLeft + rightSize2, mBottom)
                    }

                } else {
                    // The current item shrinks from its right side, and the next item grows
                    // leftward into the freed space.
                    if (currentPage == x) {
                        mItemRect.right = tempLeft + leftSize2
                    } else if (currentPage + 1 == x) {
                        mItemRect.left = mItemRect.right - rightSize2
                    }
                }
                tempLeft = mItemRect.right + deltaSpace
                if (currentPage == x) {
                    tempLeft += leftDeltaDp
                }
            } else {
                mItemRect.set(tempRight - mItemWidth, mTop, tempRight, mBottom)
                // On page 0, moving backward wraps around: item 0 shrinks against the left edge
                // and the last item grows from the right.
                if (currentPage == 0) {
                    if (x == 0) {
                        mItemRect.set(tempLeft, mTop, tempLeft + leftSize2, mBottom)
                    } else if (x == mItemCount - 1) {
                        mItemRect.set(tempRight - rightSize2, mTop, tempRight, mBottom)
                    }
                } else {
                    if (currentPage == x) {
                        mItemRect.left = mItemRect.right - leftSize2
                    } else if (currentPage - 1 == x) {
                        mItemRect.right = mItemRect.left + rightSize2
                    }
                }
                tempRight = mItemRect.left - deltaSpace
                if (currentPage == x) {
                    tempRight -= leftDeltaDp
                }
            }
            canvas?.drawRoundRect(mItemRect, mRadius, mRadius, mUnselectedPaint)
            x += if (unselectingDirection) 1 else -1
        }

    }

    /**
     * Ends a gesture: clears offset, moves the animation's start page to the selected page and
     * puts the selected rect in that slot.
     */
    private fun invalidateAnimation() {
        offset = 0f
        isRunning = false
        currentPage = mSelectedPage
        refreshView()
    }

    private fun animateInteractively() {
        if (animationType == EXPANDING_DOT_ANIMATION) {
            postInvalidateOnAnimation()
            return
        }
        val dragging = offset >= 0
        // Signed: one screen width of scrolling is 1.0 page, and a negative offset gives a
        // negative progress.
        val progress = offset / mWidth
        val directionOffset = if (dragging)
            1
        else
            -1

        val currentItemOffset = currentPage * (mItemWidth + mItemSpace)

        if (animationType == SMOOTH_WORM_ANIMATION) {
            // Folded so it peaks at half a page: progress 0.3 and 0.7 both give 0.3 and a
            // multiplier of 1.6, while 0.5 gives the maximum of 2.
            val progressValue = progress
                .absoluteValue
                .coerceAtLeast(0f)
                .coerceAtMost(1f)
                .let { if (it > .5f) 1 - it else it }
            multiplier = 1 + progressValue * 2
        }
        // Neighbour page in the scroll direction, clamped to the first and last page, so moving
        // past either end stays on that end page.
        val borderedPageIndex = (currentPage + if (dragging) 1 else -1).coerceAtLeast(0).coerceAtMost(mItemCount - 1)
        // Start offset of the selected rect, moved toward the neighbour in proportion to progress.
        // With width 10, space 10, currentPage 1 and half a page forward: 20 + (40 - 20) * 0.5 =
        // 30. Backward, both the direction and progress are negative, so the offset moves left.
        val mHorizontalOffset =
            currentItemOffset + directionOffset * (borderedPageIndex * (mItemWidth + mItemSpace) - currentItemOffset) * progress

        when {
            dragging -> {
                // The right edge is held between the current and neighbour slots. In the example
                // above, right is 30 + 10 = 40, so plain mode draws from 30 to 40 and worm mode
                // stretches left to 40 - 10 - 20*0.5 = 20.
                val right = paddingStart + mHorizontalOffset.coerceAtLeast(currentItemOffset).coerceAtMost((borderedPageIndex * (mItemWidth + mItemSpace))) + mItemWidth
                val left = when (animationType) {
                    PLAIN_ANIMATION -> right - mItemWidth
                    WORM_ANIMATION -> right - mItemWidth - (mItemWidth + mItemSpace) * progress
                    // Smooth-worm width is itemWidth times multiplier. The exception is when the
                    // selected page is first or last and currentPage is the last page; then the
                    // rect keeps the plain width.
                    SMOOTH_WORM_ANIMATION -> right - mItemWidth * if (mSelectedPage == mItemCount - 1 || mSelectedPage == 0) {
                        if (currentPage == mItemCount - 1) 1f else multiplier
                    } else multiplier
                    else -> 0f
                }
                rect.setAndObserve(
                    left,
                    mTop,
                    right,
                    mBottom
                )

            }

            else -> {
                val left = paddingStart + mHorizontalOffset.coerceAtMost(currentItemOffset).coerceAtLeast(borderedPageIndex * (mItemWidth + mItemSpace))
                val right = when (animationType) {
                    PLAIN_ANIMATION -> left + mItemWidth
                    // Moving backward in worm mode, the right edge stays at the end of the current
                    // slot while the left edge slides, which stretches the rect.
                    WORM_ANIMATION -> paddingStart + (currentItemOffset + mItemWidth)
                    SMOOTH_WORM_ANIMATION -> left + mItemWidth * if (mSelectedPage == mItemCount - 1 || mSelectedPage == 0) {
                        if (currentPage == 0) 1f else multiplier
                    } else multiplier
                    else -> 0f
                }
                rect.setAndObserve(
                    left,
                    mTop,
                    right,
                    mBottom
                )
            }
        }
    }

    private fun refreshView() {
        // Places the selected rect in the slot of currentPage rather than mSelectedPage, so a new
        // selection shows only after invalidateAnimation copies it over.
        val mHorizontalOffset = paddingLeft + (currentPage * (mItemWidth + mItemSpace))
        rect.setAndObserve(mHorizontalOffset, mTop, mHorizontalOffset + mItemWidth, mBottom)
    }

    fun setItemCount(items: Int) {
        mItemCount = items
        // Resets selection and animation to page 0. setSelectedPage skips the work if page 0 is
        // already selected, and invalidateAnimation then re-places the rect.
        setSelectedPage(0)
        requestLayout()
        invalidateAnimation()
    }

    fun setUnselectedColor(@ColorInt colorInt: Int) {
        mUnselectedColor = colorInt
        mUnselectedPaint.color = colorInt
        invalidate()
    }

    fun setSelectedColor(@ColorInt colorInt: Int) {
        mSelectedColor = colorInt
        mSelectedPaint.color = colorInt
        invalidate()
    }

    fun setItemSize(@FloatRange(from = 0.0) sizeDp: Float) {
        // Takes dp and converts it to pixels with the screen density.
        mItemSize = sizeDp * resources.displayMetrics.density
        mItemWidth = when (shapeType) {
            CIRCLE_SHAPE -> mItemSize
            RECTANGLE_SHAPE -> 3f * mItemSize
            else -> 6f * mItemSize
        }
        mRadius = mItemSize / 2f
        // mBottom is updated here as onSizeChanged would do, so the selected rect gets the new
        // height at once.
        mBottom = mItemSize + paddingTop
        requestLayout()
        refreshView()
    }

    fun setItemSpace(@FloatRange(from = 0.0) sizeDp: Float) {
        mItemSpace = sizeDp * resources.displayMetrics.density
        requestLayout()
        refreshView()
    }

    fun setSelectedPage(page: Int) {
        if (mItemCount <= 0) return
        // Wraps by the item count, so with 5 items page 7 becomes 2; without items the call is
        // ignored.
        val newPosition = page % mItemCount
        if (newPosition == mSelectedPage) return
        mSelectedPage = newPosition
        refreshView()
    }

    fun turnInteractiveAnimation(on: Boolean) {
        if (on) {
            isRunning = true
        } else {
            isRunning = false
            invalidateAnimation()
        }
    }

    fun launchInteractiveAnimation(dx: Int) {
        this.dx = dx.toFloat()
        // Deltas add up until invalidateAnimation clears offset, so progress covers the whole
        // scroll since the last reset.
        offset += this.dx
        animateInteractively()
    }

    private fun RectF.setAndObserve(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ) {
        set(
            left,
            top,
            right,
            bottom,
        )
        // Schedules a redraw on the next animation frame, so each change to the selected rect gets
        // drawn.
        postInvalidateOnAnimation()
    }
}

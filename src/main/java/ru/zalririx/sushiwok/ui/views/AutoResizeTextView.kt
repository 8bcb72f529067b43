/*
 * Single-line text view that shrinks its text until it fits inside its padding. Sizes come from
 * styled attributes as pixel dimensions. A text change resets the size to the desired one, and a
 * text or size change marks a resize. The next layout pass then steps the size down on a scratch
 * paint and writes the final size to the view's paint.
 */
package ru.zalririx.sushiwok.ui.views

import android.content.Context
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.max
import kotlin.math.min
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.DisplayInfo
import ru.zalririx.sushiwok.extensions.setTextSizeInSp

class AutoResizeTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
  /**
   * Falls back to 1 when DisplayInfo gives no density; pixel sizes are divided by it before being
   * passed to setTextSizeInSp.
   */
  private val density: Float = DisplayInfo.density(context)?.toFloat() ?: 1.0f
  private var mNeedsResize = false
  private val mRect = Rect()
  private var textWidth = mRect.width()
  private var textHeight = mRect.height()
  private var mTextSize = 0f
  private var mMaxTextSize = 0f
  private var mMinTextSize = 0f
  private var mFontSizeStep = 0f

  init {
    textWidth = mRect.width()
    textHeight = mRect.height()

    isSingleLine = true

    context.theme.obtainStyledAttributes(attrs, R.styleable.AutoResizeTextView, 0, 0).run {
      try {
        // getDimension returns pixels for attributes that are set, but the fallback constants come
        // back unconverted, so the 40, 8 and 2 defaults act as raw pixels.
        mTextSize = getDimension(R.styleable.AutoResizeTextView_desired_font_size, MAX_TEXT_SIZE)
        mMaxTextSize = getDimension(R.styleable.AutoResizeTextView_max_font_size, MAX_TEXT_SIZE)
        mMinTextSize = getDimension(R.styleable.AutoResizeTextView_min_font_size, MIN_TEXT_SIZE)
        mFontSizeStep = getDimension(R.styleable.AutoResizeTextView_font_size_step, DEFAULT_STEP)
      } finally {
        recycle()
      }
    }
    setTextSizeInSp(mMaxTextSize / density)
  }

  override fun onTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {
    mNeedsResize = true
    resetTextSize()
    super.onTextChanged(text, start, before, after)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    if (changed || mNeedsResize) {
      // Compound padding includes the space taken by compound drawables, so these limits are the
      // area left for the text itself.
      val widthLimit =
        measuredWidth - (compoundPaddingStart + compoundPaddingEnd)
      val heightLimit =
        measuredHeight - (compoundPaddingTop + compoundPaddingBottom)
      val transformedText = transformationMethod.getTransformation(text, this).toString()
      var textSize = mTextSize
      updateRect(transformedText, mRect, textSize)
      textWidth = mRect.width()
      textHeight = mRect.height()
      // Shrink the text step by step until it fits or the minimum size is reached
      while (textWidth > widthLimit || textHeight > heightLimit) {
        // With desired 40, step 2 and min 8, sizes go 38, 36 and so on. A desired size above the
        // max is pulled down to the max on the first step. The loop stops at the min even if the
        // text still overflows.
        textSize = min(max(mMinTextSize, textSize - mFontSizeStep), mMaxTextSize)
        updateRect(transformedText, mRect, textSize)
        textWidth = mRect.width()
        textHeight = mRect.height()
        if (textSize <= mMinTextSize)
          break
      }
      paint.textSize = textSize
      mNeedsResize = false
    }
    super.onLayout(changed, left, top, right, bottom)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    if (w != oldw || h != oldh) {
      mNeedsResize = true
    }
  }

  private fun resetTextSize() {
    if (mTextSize > 0) {
      setTextSizeInSp(mTextSize / density)
    }
  }

  private fun updateRect(transformedText: CharSequence, rect: Rect, textSize: Float) {
    // Measures on a copy so trial sizes never touch the view's own paint until the final size is
    // chosen.
    val copy = TextPaint(paint)
    copy.textSize = textSize
    copy.getTextBounds(transformedText.toString(), 0, transformedText.length, rect)
  }

  companion object {
    private const val MAX_TEXT_SIZE = 40f
    private const val MIN_TEXT_SIZE = 8f
    private const val DEFAULT_STEP = 2f
  }
}

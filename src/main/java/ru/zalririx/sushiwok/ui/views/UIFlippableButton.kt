/*
 * A ConstraintLayout that stacks two caller-supplied views in the same place and swaps which one
 * is visible and clickable. The swap runs either through two inflated AnimatorSets or by setting
 * alpha directly. setButtons must run first: it reparents both views with back below front, sets
 * camera distance and constraints, and hides the back view. flipButtons does nothing until both
 * views exist. Styling is left to a weakly held Delegate that toggle calls.
 */
package ru.zalririx.sushiwok.ui.views

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import java.lang.ref.WeakReference
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.constrainToParent

class UIFlippableButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Styles the buttons of a [UIFlippableButton].
     */
    interface Delegate {
        /**
         * Called when the button is toggled.
         */
        fun provideStyle(front: View?, back: View?, enable: Boolean)
    }

    private val mFrontToBackAnimator: AnimatorSet = AnimatorInflater.loadAnimator(context, R.animator.flip_front_to_back_animator) as AnimatorSet
    private val mBackToFrontAnimator: AnimatorSet = AnimatorInflater.loadAnimator(context, R.animator.flip_back_to_front_animator) as AnimatorSet
    /**
     * True while the front view is the one shown and clickable.
     */
    private var mIsFront = true

    /**
     * Held weakly so the button does not keep its delegate alive; once the delegate is collected,
     * toggle does nothing.
     */
    private var mDelegate: WeakReference<Delegate>? = null

    private var frontButton: View? = null
    private var backButton: View? = null

    fun setDecoratorDelegate(delegate: Delegate) {
        mDelegate = WeakReference(delegate)
    }

    /**
     * newValue is the wanted front state, so a call equal to the current state does nothing. The
     * same two animators serve both directions by swapping targets: from front, the front view
     * gets the front-to-back animation and the back view gets back-to-front.
     */
    fun flipButtons(newValue: Boolean, animate: Boolean = true) {
        if(newValue != mIsFront && frontButton != null && backButton != null) {
            if (animate) {
                if (mIsFront) {
                    mFrontToBackAnimator.setTarget(frontButton)
                    mBackToFrontAnimator.setTarget(backButton)
                } else {
                    mFrontToBackAnimator.setTarget(backButton)
                    mBackToFrontAnimator.setTarget(frontButton)
                }
                mFrontToBackAnimator.start()
                mBackToFrontAnimator.start()
            } else {
                frontButton?.alpha = if (mIsFront) 0f else 1f
                backButton?.alpha = if (mIsFront) 1f else 0f
            }
            // After the swap, only the view being revealed stays clickable.
            frontButton?.isClickable = !mIsFront
            backButton?.isClickable = mIsFront
            mIsFront = !mIsFront
        }
    }

    fun setButtons(front: View?, back: View?) {
        this.frontButton = front
        this.backButton = back

        front?.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.state_animator)
        this.backButton?.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.state_animator)

        // Detaches both views from any previous parent, since addView rejects a child that already
        // has one; back is added first so front is drawn over it.
        removeExistingViews()
        addView(this.backButton)
        addView(this.frontButton)

        setupCameraDistance()
        setupConstraints()

        this.backButton?.alpha = 0f
    }

    fun toggle(enable: Boolean) {
        mDelegate?.get()?.provideStyle(frontButton, backButton, enable)
    }

    private fun removeExistingViews() {
        frontButton.removeSelf()
        backButton.removeSelf()
    }

    private fun setupCameraDistance() {
        val scale = context?.resources?.displayMetrics?.density ?: 1f
        // cameraDistance sets how far the camera sits from views turned by rotationX or rotationY;
        // e.g. density 2 gives 16000.
        val cameraDistance = 8000 * scale

        frontButton?.cameraDistance = cameraDistance
        backButton?.cameraDistance = cameraDistance
    }

    private fun setupConstraints() {
        val constraintSet = ConstraintSet()
        frontButton?.let {
            constraintSet.constrainToParent(
                    it.id,
                    ConstraintSet.TOP,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.START,
                    ConstraintSet.END
            )
        }
        backButton?.let {
            constraintSet.constrainToParent(
                    it.id,
                    ConstraintSet.TOP,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.START,
                    ConstraintSet.END
            )
        }
        constraintSet.applyTo(this)
    }
}

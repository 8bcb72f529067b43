/*
 * Draws a row of numbered round step buttons joined by short dividers, and switches the row, the
 * previous and next arrows and a result image as the wok constructor's step changes. A parent
 * fragment implementing Listener is required: onAttach takes it, and onCreateView builds the row
 * from its step count and opens the first step for a wok. Arrow and button clicks pick a WokStep,
 * restyle the row through applyStep and ask the parent to turn its pager.
 */
package ru.zalririx.sushiwok.ui.fragments.constructor

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import kotlin.math.roundToInt

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.pagers.ConstructorPagerAdapter
import ru.zalririx.sushiwok.adapters.pagers.WokPagerAdapter
import ru.zalririx.sushiwok.db.AggregatorWok
import ru.zalririx.sushiwok.enums.WokStep
import ru.zalririx.sushiwok.extensions.setCornerRadius
import ru.zalririx.sushiwok.extensions.setPadding
import ru.zalririx.sushiwok.extensions.setTextSizeInSp
import ru.zalririx.sushiwok.ui.interfaces.ConstructorStepsFragmentInterface
import ru.zalririx.sushiwok.util.Logger

class ConstructorStepsFragment : Fragment(), ConstructorStepsFragmentInterface {

    private var previousStep: ImageView? = null
    private var nextStep: ImageView? = null
    private var constructorSteps: LinearLayout? = null
    private var resultImage: ImageView? = null
    private var listener: Listener? = null

    // Ids of the views belonging to each step: its button and the divider leading to it
    private val viewStepsIds = mutableListOf<MutableList<Int>>()

    /**
     * Pixel sizes come from dimension resources; without a context they fall back to the bare
     * numbers, which are then pixels, not dp.
     */
    private val dp1 by lazy {
        context?.resources?.getDimension(R.dimen.dp_1)?.roundToInt()
            ?: 1
    }
    private val dp16 by lazy {
        context?.resources?.getDimension(R.dimen.dp_16)?.roundToInt()
            ?: 16
    }
    private val dp28 by lazy {
        context?.resources?.getDimension(R.dimen.dp_28)?.roundToInt()
            ?: 28
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment can be the listener; with none, listener stays null and
        // onCreateView returns the bare layout. A parent that is not a Listener makes attaching
        // throw.
        parentFragment?.apply {
            listener = when {
                this is Listener -> this
                else -> throw RuntimeException("$this must implement Listener")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_constructor_steps, container, false)

        if (listener == null) return view

        bindViews(view)
        initUi()

        return view
    }

    /**
     * Restyles this row, then passes the same step to the parent, because inside listener?.apply
     * the unqualified applyStep call resolves to the Listener receiver. With no listener nothing
     * happens.
     */
    override fun applyStep(wokStep: WokStep) {
        listener?.apply {
            when (wokStep) {
                // The overall step hides the step row and the next arrow and shows the box image
                // in their place, keeping previous for going back.
                WokStep.OVERALL -> {
                    context?.apply {
                        resultImage?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.wok_box))
                    }
                    previousStep?.visibility = View.VISIBLE
                    nextStep?.visibility = View.INVISIBLE
                    constructorSteps?.visibility = View.INVISIBLE
                    resultImage?.visibility = View.VISIBLE
                }

                else -> {
                    applyCommonStepLogic(getStepPosition(wokStep))
                }
            }

            applyStep(wokStep)
        }
    }

    private fun bindViews(view: View) {
        previousStep = view.findViewById(R.id.previousStep)
        nextStep = view.findViewById(R.id.nextStep)
        constructorSteps = view.findViewById(R.id.constructorSteps)
        resultImage = view.findViewById(R.id.resultImage)
    }

    private fun initUi() {
        previousStep?.setOnClickListener(::nextPreviousStepClicked)
        nextStep?.setOnClickListener(::nextPreviousStepClicked)

        // Builds one button fewer than the parent's stepsCount: stepsCount 4 gives buttons
        // labelled 1, 2, 3.
        processStepsCount(listener?.let { it.stepsCount - 1 } ?: 0)

        listener?.apply {
            if (constructorType?.isWok() == true) {
                // Qualified so this fragment's applyStep runs; inside apply the unqualified call
                // would resolve to the listener's.
                this@ConstructorStepsFragment.applyStep(WokStep.BASE)
            }
        }
    }

    /**
     * Rebuilds the row from scratch. createDivider(index) opens group index + 1 before
     * createBtn(index + 1) joins it, so for 3 steps the groups are [b0], [d0, b1], [d1, b2].
     */
    private fun processStepsCount(stepsCount: Int) {
        constructorSteps?.removeAllViews()
        viewStepsIds.clear()

        (0 until stepsCount).forEachIndexed { index, _ ->
            createBtn(index)

            // No divider follows the last button.
            if (index != stepsCount - 1) {
                createDivider(index)
            }
        }
    }

    /**
     * Makes a circular button: the corner radius is half the size, with no insets or padding. The
     * tag holds the zero-based position for selectPositionClicked, and the label shows position +
     * 1.
     */
    private fun createBtn(position: Int) {
        context?.let {
            val size = dp28
            val margin = dp1

            val textColor = ContextCompat.getColorStateList(it, R.color.constructor_color)
            val strokeColor = ContextCompat.getColorStateList(it, R.color.constructor_stroke_color)
            val backgroundTintList = ContextCompat.getColorStateList(it, R.color.constructor_bg_color)

            MaterialCustomStateButton(it).apply {
                id = View.generateViewId()

                layoutParams = LinearLayout.LayoutParams(size, size)

                insetTop = 0
                insetBottom = 0
                tag = position

                setPadding(0)
                setCornerRadius(size / 2f)

                strokeWidth = margin
                setTextSizeInSp(16f)
                gravity = Gravity.CENTER
                text = (position + 1).toString()
                this.backgroundTintList = backgroundTintList
                this.strokeColor = strokeColor
                setTextColor(textColor)
                setOnClickListener(::selectPositionClicked)
            }.apply {
                viewStepsIds.getOrNull(position)?.add(id) ?: viewStepsIds.add(mutableListOf(id))
                constructorSteps?.addView(this)
            }
        }
    }

    /**
     * Draws a 16 by 1 dp line that keeps the FIRST state until applyCommonStepLogic restyles it.
     */
    private fun createDivider(pos: Int) {
        context?.let {
            val margin = dp1
            val size = dp16

            MaterialCustomStateButton(it).apply {
                id = View.generateViewId()

                layoutParams = LinearLayout.LayoutParams(size, margin)

                backgroundTintList = ContextCompat.getColorStateList(it, R.color.constructor_stroke_color)

                position = Position.FIRST
            }.apply {
                viewStepsIds.getOrNull(pos + 1)?.add(id) ?: viewStepsIds.add(mutableListOf(id))
                constructorSteps?.addView(this)
            }
        }
    }

    /**
     * Views in groups before the step get FIRST, views in the step's group get MIDDLE and later
     * views get LAST, so a divider shares the state of the step it leads into. For position 1: b0
     * is FIRST, d0 and b1 are MIDDLE, d1 and b2 are LAST. Errors are only logged, so the
     * visibility changes below still run.
     */
    private fun applyCommonStepLogic(position: Int) {
        try {
            viewStepsIds.forEachIndexed { index, it ->
                it.forEach { viewId ->
                    constructorSteps?.findViewById<MaterialCustomStateButton>(viewId)?.apply {
                        this.position = when {
                            position > index -> Position.FIRST
                            position == index -> Position.MIDDLE
                            else -> Position.LAST
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(message = e.localizedMessage)
        }

        constructorSteps?.visibility = View.VISIBLE
        // The first step has no previous arrow.
        previousStep?.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        nextStep?.visibility = View.VISIBLE
        resultImage?.visibility = View.GONE
    }

    /**
     * Stops only when the constructor type is known and is not a wok. The next arrow increments
     * the current step and any other view decrements it; a null result stops here. The row is
     * restyled and the page turned before the new step is stored as current.
     */
    private fun nextPreviousStepClicked(view: View?) {
        listener?.apply {
            if (constructorType?.isWok() == false) return
        }

        val step: WokStep = when (view?.id) {
            R.id.nextStep -> listener?.currentWokStep?.increment(listener?.wokComponents)
            else -> listener?.currentWokStep?.decrement(listener?.wokComponents)
        } ?: return

        applyStep(step)

        listener?.apply {
            turnPage(step)

            currentWokStep = step
        }
    }

    /**
     * Maps the tapped button's tag, its zero-based position or 0 if missing, to a step through the
     * wok pager adapter, then restyles the row and turns the page.
     */
    private fun selectPositionClicked(view: View?) {
        listener?.apply {
            if (constructorType?.isWok() == false) return
        }

        val step = with(listener?.adapter as WokPagerAdapter) {
            getStep(view?.tag as? Int ?: 0)
        }

        applyStep(step)
        listener?.turnPage(step)
    }

    /**
     * The parent supplies the adapter, the constructor type, the components and the step count,
     * owns the current step, and receives each applied step and page turn.
     */
    interface Listener {
        val adapter: ConstructorPagerAdapter?
        val constructorType: ConstructorFragment.ConstructorType?
        val wokComponents: AggregatorWok?
        val stepsCount: Int
        var currentWokStep: WokStep?

        fun getStepPosition(wokStep: WokStep): Int
        fun applyStep(wokStep: WokStep)
        fun turnPage(wokStep: WokStep?)
    }
}

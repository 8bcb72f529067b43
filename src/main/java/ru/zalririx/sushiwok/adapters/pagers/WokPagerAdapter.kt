/*
 * Step-by-step wok constructor pager whose pages depend on what the AggregatorWok offers. Base and
 * sauce pages always come first and the overall page always comes last. Between them come the
 * optional meat, topping and extra-sauce pages, in that order. getCount, getItem, getStep and
 * getStepPosition all rebuild this order from the same hasMeat, hasToppings and hasExtraSauces
 * checks, so changing one of them means changing all of them. Checkbox pages get their
 * ComponentType by turning a position into a step.
 */
package ru.zalririx.sushiwok.adapters.pagers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.zalririx.sushiwok.ComponentType
import ru.zalririx.sushiwok.db.AggregatorWok
import ru.zalririx.sushiwok.enums.WokStep
import ru.zalririx.sushiwok.ui.fragments.constructor.CheckBoxesListFragment
import ru.zalririx.sushiwok.ui.fragments.constructor.ConstructorOverallFragment
import ru.zalririx.sushiwok.ui.fragments.constructor.RadioListFragment
import ru.zalririx.sushiwok.ui.fragments.constructor.WokBasesFragment
import ru.zalririx.sushiwok.util.Logger

class WokPagerAdapter(
    fragmentManager: FragmentManager,
    private val wokAggregator: AggregatorWok
) : ConstructorPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        // Base, sauce and overall are always present. Each optional step adds one, so meat,
        // toppings and extra sauces together give 6.
        var result = 3
        if (wokAggregator.hasMeat()) {
            result++
        }
        if (wokAggregator.hasToppings()) {
            result++
        }
        if (wokAggregator.hasExtraSauces()) {
            result += 1
        }
        return result
    }

    override fun getItem(position: Int): Fragment {
        val fragment = when {
            // The last position is checked first, so with count 3, position 2 becomes the overall
            // page rather than a checkbox page.
            count == position + 1 -> ConstructorOverallFragment()
            position == 0 -> WokBasesFragment.newInstance()
            position == 1 -> RadioListFragment()
            position == 2 ||
                    position == 3 ||
                    position == 4 -> {
                CheckBoxesListFragment.newInstance(getWokComponentType(position))
            }
            else -> WokBasesFragment.newInstance()
        }

        Logger.debug(message = "getItem. position=$position, fragment=$fragment for wokComponentType=${getWokComponentType(position)}")
        return fragment
    }

    /**
     * Inverse of getStep. It assumes the requested step is actually present in the current page
     * set.
     */
    fun getStepPosition(wokStep: WokStep?): Int {
        return when (wokStep) {
            null, WokStep.BASE -> 0
            WokStep.SAUCE -> 1
            WokStep.MEAT -> 2
            // Topping comes right after meat when meat exists; otherwise it takes the meat slot.
            WokStep.TOPPING -> if (wokAggregator.hasMeat()) 3 else 2
            // Extra sauce is always the page just before overall. With toppings and extra sauces
            // but no meat, count is 5, so extra sauce is at 3, which matches getStep(3).
            WokStep.EXTRA_SAUCE -> count - 2
            WokStep.OVERALL -> count - 1
        }
    }

    fun getStep(position: Int): WokStep {
        val result = if (count == position + 1)
            WokStep.OVERALL
        else when (position) {
            0 -> WokStep.BASE
            1 -> WokStep.SAUCE
            2 -> {
                if (wokAggregator.hasMeat()) {
                    WokStep.MEAT
                } else if (wokAggregator.hasToppings()) {
                    WokStep.TOPPING
                } else {
                    WokStep.EXTRA_SAUCE
                }
            }
            // Position 3 is topping only when meat took position 2. Otherwise it can only be extra
            // sauce, because the last position was already handled above.
            3 -> {
                if (wokAggregator.hasMeat() && wokAggregator.hasToppings()) {
                    WokStep.TOPPING
                } else {
                    WokStep.EXTRA_SAUCE
                }
            }
            4 -> WokStep.EXTRA_SAUCE
            else -> WokStep.BASE
        }

        Logger.debug(message = "getStep. wokStep=$result for position=$position")
        return result
    }

    /**
     * Gives null for base, sauce and overall, which do not use a checkbox component type.
     */
    private fun getWokComponentType(position: Int): ComponentType? {
        return when (getStep(position)) {
            WokStep.MEAT -> ComponentType.WOK_MEAT
            WokStep.TOPPING -> ComponentType.WOK_TOPPING
            WokStep.EXTRA_SAUCE -> ComponentType.WOK_ADD_SAUCE
            else -> null
        }
    }
}

/*
 * Orders the steps of the wok builder and moves forward or back between them, skipping steps the
 * aggregator has no items for. BASE and SAUCE are never skipped, and OVERALL is always the last
 * step. Both moves return null when the aggregator is null.
 */
package ru.zalririx.sushiwok.enums

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.db.AggregatorWok

enum class WokStep(var titleStringResId: Int) {
    BASE(R.string.constructor_choose_base),
    SAUCE(R.string.constructor_choose_sauce),
    MEAT(R.string.constructor_add_meat_title),
    TOPPING(R.string.constructor_toppings_page),
    EXTRA_SAUCE(R.string.constructor_add_more_sauce_label),
    OVERALL(R.string.constructor_ready_wok);

    /**
     * Takes the next step that has content. For example, from SAUCE with no meat but some
     * toppings, the result is TOPPING.
     */
    fun increment(aggregator: AggregatorWok?): WokStep? {
        if (aggregator == null)
            return null
        if (this == BASE) {
            return SAUCE
        }
        if (this == SAUCE) {
            if (aggregator.hasMeat())
                return MEAT
            if (aggregator.hasToppings())
                return TOPPING
            if (aggregator.hasExtraSauces())
                return EXTRA_SAUCE
            return OVERALL
        }
        if (this == MEAT) {
            if (aggregator.hasToppings())
                return TOPPING
            if (aggregator.hasExtraSauces())
                return EXTRA_SAUCE
            return OVERALL
        }
        if (this == TOPPING) {
            if (aggregator.hasExtraSauces())
                return EXTRA_SAUCE
            return OVERALL
        }
        // EXTRA_SAUCE and OVERALL both advance to OVERALL.
        return OVERALL
    }

    /**
     * Mirrors increment in reverse. For example, from OVERALL with only meat, the result is MEAT.
     */
    fun decrement(aggregator: AggregatorWok?): WokStep? {
        if (aggregator == null)
            return null
        if (this == OVERALL) {
            if (aggregator.hasExtraSauces())
                return EXTRA_SAUCE
            if (aggregator.hasToppings())
                return TOPPING
            if (aggregator.hasMeat())
                return MEAT
            return SAUCE
        }
        if (this == EXTRA_SAUCE) {
            if (aggregator.hasToppings())
                return TOPPING
            if (aggregator.hasMeat())
                return MEAT
            return SAUCE
        }
        if (this == TOPPING) {
            if (aggregator.hasMeat())
                return MEAT
            return SAUCE
        }
        if (this == MEAT)
            return SAUCE
        // SAUCE and BASE both step back to BASE.
        return BASE
    }
}

/*
 * Property delegate that accepts a cutlery count only within the fragment's minCutlery to
 * maxCutlery range and writes each accepted count into cutleryQty. For example, with a range of 1
 * to 5, a value of 6 returns false and the old value is kept.
 */
package ru.zalririx.sushiwok.ui.fragments.order

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class OrderFragmentCutleryVetoable(initialValue: Any?, private val fragment: OrderFragment) :
    ObservableProperty<Any?>(initialValue) {

    override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        val newQty = (newValue as Number).toInt()
        (oldValue as Number).toInt()
        if (newQty > fragment.maxCutlery) {
            return false
        }
        return if (newQty < fragment.minCutlery) {
            false
        } else {
            fragment.cutleryQty?.text = newQty.toString()
            true
        }
    }
}

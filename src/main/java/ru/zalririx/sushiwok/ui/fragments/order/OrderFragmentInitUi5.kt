/*
 * No-argument callback that casts its receiver to OrderFragment and opens the allergy policy on
 * each call.
 */
package ru.zalririx.sushiwok.ui.fragments.order

// Bound reference to OrderFragment.openAllergyPolicy.
internal class OrderFragmentInitUi5(private val receiver: Any?) : () -> Unit {

    override fun invoke() {
        (receiver as OrderFragment).openAllergyPolicy()
    }
}

/*
 * Holds the complectation list and the paid-section flag in one StateFlow and changes counts per
 * item. Single count changes go through updateCurrentCount, which clamps the count, forwards the
 * signed delta to the interactor for paid items with a product, and hands the old and new item to
 * copyButReplace. Clearing by product ids zeroes counts without calling the interactor and
 * recomputes the paid-section flag.
 */
package ru.zalririx.sushiwok.cart

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.zalririx.sushiwok.domain.shoppingCart.Complectation
import ru.zalririx.sushiwok.extensions.copyButReplace
import kotlin.math.max
import kotlin.math.min

class ComplectationController(
    private val setToCartProductInteractor: SetToCartProductInteractor,
) {

    data class State(
        val isPaidShown: Boolean,
        val complectations: List<Complectation>
    ) {
        companion object {
            val INITIAL = State(isPaidShown = false, complectations = emptyList())
        }

        /**
         * isPaid and isFree are separate flags, so these two lists are filtered independently.
         */
        val paidComplectations get() = complectations.filter { it.isPaid }
        val freeComplectations get() = complectations.filter { it.isFree }
    }

    private val _complectationState =
        MutableStateFlow(State.INITIAL)
    val complectationState: StateFlow<State> = _complectationState.asStateFlow()

    val complectations
        get() = complectationState.value.complectations

    val freeComplectations
        get() = complectations.filter { it.isFree }

    fun togglePaidSection() {
        // When the section is shown, hiding it zeroes every paid item with a positive count in one
        // state update; otherwise it only sets the flag.
        if (_complectationState.value.isPaidShown) {
            // Hiding _all_ added complectations
            val addedComplectations = complectations
                .filter { it.isPaid && it.currentCount > 0 }
            val newComplectations = complectations
                .filter { it.isPaid && it.currentCount > 0 }
                .map { it.copy(currentCount = 0) }
            updateComplectations(
                isPaidShown = false,
                complectations =
                    complectations.copyButReplace(
                        targetItems = addedComplectations,
                        newItems = newComplectations
                    )
            )
            // These are the items as they were before zeroing, so each delta is minus the old
            // count; for example, a count of 3 sends -3 to the interactor.
            addedComplectations.forEach { clearComplectation(it) }
        } else {
            _complectationState.update { it.copy(isPaidShown = true) }
        }
    }

    fun updateComplectations(isPaidShown: Boolean, complectations: List<Complectation>) {
        _complectationState.update { it.copy(isPaidShown = isPaidShown, complectations = complectations) }
    }

    fun addComplectation(complectation: Complectation) = updateCurrentCount(complectation, +1)

    fun removeComplectation(complectation: Complectation) = updateCurrentCount(complectation, -1)

    fun clearComplectation(complectation: Complectation) =
        updateCurrentCount(complectation, -complectation.currentCount)

    fun removeComplectationsWithProductIds(ids: List<Long>) {
        // An item with a null product never matches, so it keeps its count.
        clearComplectations(complectations.filter { it.product?.id in ids })
    }

    fun reset() {
        // Back to an empty list with the paid section hidden.
        _complectationState.update { State.INITIAL }
    }

    private fun clearComplectations(toBeRemoved: List<Complectation>) {
        val mutated = toBeRemoved.map { it.copy(currentCount = 0) }
        val newComplectations =
            complectations.copyButReplace(targetItems = toBeRemoved, newItems = mutated)
        // The section stays shown only if all items are paid by default or a paid item still has a
        // positive count.
        updateComplectations(
            isPaidShown = newComplectations.hasDefaultPaidOrPaidAdded(),
            complectations = newComplectations
        )
    }

    /**
     * Paid counts have only a floor of 0, while free counts are also capped at max; for example, a
     * free item with max 2 and count 2 stays at 2 after +1.
     */
    private fun updateCurrentCount(complectation: Complectation, delta: Int) {
        val newComplectation = complectation.copy(
            currentCount =
                if (complectation.isPaid) {
                    max(0, complectation.currentCount + delta)
                } else {
                    max(0, min(complectation.max, complectation.currentCount + delta))
                }
        )

        if (newComplectation.isPaid) {
            // Paid complectations are also passed on to the cart as products.
            newComplectation.product?.let {
                // The raw delta is sent even when clamping changed the count by less; for example,
                // a paid count of 0 with -1 stays 0 but still sends -1.
                setToCartProductInteractor.setProduct(it, delta)
            }
        }

        _complectationState.update {
            it.copy(
                complectations = complectations.copyButReplace(
                    targetItem = complectation,
                    newItem = newComplectation
                )
            )
        }
    }
}

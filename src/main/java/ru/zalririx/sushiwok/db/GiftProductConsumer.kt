/*
 * Passes each list of gift and product pairs unchanged to the wrapped delegate Consumer, adding no
 * filtering or state.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Consumer

import ru.zalririx.sushiwok.db.domain.GiftAndProductDto

internal class GiftProductConsumer(
    private val delegate: Consumer<List<GiftAndProductDto>>,
) : Consumer<List<GiftAndProductDto>> {
    
    override fun accept(gifts: List<GiftAndProductDto>) {
        return delegate.accept(gifts)
    }
}

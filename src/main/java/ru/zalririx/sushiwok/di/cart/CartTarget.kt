/*
 * Models where a cart order goes: pickup from a store by id, or delivery to an address. Delivery
 * edits a copy of its address and saves the whole target under CART_TARGET. decode tries Delivery
 * before PickUp and drops results that fail their checks.
 */
package ru.zalririx.sushiwok.di.cart

import androidx.annotation.Keep
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.model.Address
import ru.zalririx.sushiwok.model.Address.AddressUnit
import ru.zalririx.sushiwok.util.Codable
import ru.zalririx.sushiwok.util.CodingKey

sealed class CartTarget : Codable() {

    @Keep
    data class PickUp(@CodingKey(serializableField = "storeId") var storeId: Int? = null) : CartTarget() {
        enum class CodingKeys { @CodingKey(serializableField = "storeId") STORE_ID }
    }
    @Keep
    data class Delivery(
        @CodingKey(serializableField = "_address") var _address: Address? = null
    ) :
        CartTarget() {
        val address get() = _address

        /**
         * Does nothing when _address is null; otherwise it changes one unit on a copy and saves a
         * new Delivery. FLOOR parses the value as an Int, so "3a" becomes null.
         */
        fun set(value: String?, unit: AddressUnit) {
            _address?.let { a->
                val address = a.copy()
                when(unit) {
                    AddressUnit.APARTMENT -> address.apartment = value
                    AddressUnit.ENTRANCE -> address.entrance = value
                    AddressUnit.FLOOR -> address.floor = value?.toIntOrNull()
                }
                _address  = address
                AppModule.appDic.prefManager.storeObject(CART_TARGET, Delivery(_address)) }
            }

        enum class CodingKeys { @CodingKey(serializableField = "_address") ADDRESS }
    }

    companion object {
        const val CART_TARGET = "CART_TARGET"
        /**
         * Returns null for null input, for a PickUp without storeId, or for a Delivery whose
         * address is set but not valid. A null address still passes.
         */
        fun decode(stringValue: String?): CartTarget? =
            stringValue ?.let {
                (Codable.decode(Delivery::class, it) as? Delivery ?:
                (Codable.decode(PickUp::class, it) as? PickUp))?.let {
                    when(it) {
                        is PickUp -> it.takeIf { p->p.storeId!=null }
                        is Delivery -> it.takeIf { d->d.address==null || d.address?.isValid() == true } } }
            }
    }
}

/*
 * Holds the wok that the constructor puts in the cart and an option list for each kind of wok
 * part. AggregatorFullMenu fills it, and callers check it through isFullyAssembled and the has
 * methods. clone replaces every field of the copy with the result of copy or Product.cloneList,
 * and falls back to an empty instance if cloning throws.
 */
package ru.zalririx.sushiwok.db

import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.util.Logger

class AggregatorWok : Cloneable {

    var wokForCart: Product? = null
    var wokBases: MutableList<Product> = mutableListOf()
    var wokVegetables: MutableList<Product> = mutableListOf()
    var wokSauces: MutableList<Product> = mutableListOf()
    var wokMeat: MutableList<Product> = mutableListOf()
    var wokToppings: MutableList<Product> = mutableListOf()
    var wokExtraSauces: MutableList<Product> = mutableListOf()

    public override fun clone(): AggregatorWok {
        return try {
            // super.clone copies only field references, so each field is reassigned below to avoid
            // sharing the original's objects.
            val new = super.clone() as AggregatorWok
            new.wokForCart = wokForCart?.copy()
            new.wokBases = Product.cloneList(wokBases)
            new.wokVegetables = Product.cloneList(wokVegetables)
            new.wokSauces = Product.cloneList(wokSauces)
            new.wokMeat = Product.cloneList(wokMeat)
            new.wokToppings = Product.cloneList(wokToppings)
            new.wokExtraSauces = Product.cloneList(wokExtraSauces)
            new
        } catch (e: CloneNotSupportedException) {
            // The fallback has no wok and empty lists, so isFullyAssembled is false for it.
            val new = AggregatorWok()
            e.printStackTrace()
            Logger.debug(message = "$e")
            // новый объект из-за фатальной ошибки клонирования
            new
        }
    }

    /**
     * может быть нуль, если целиком вок не собран
     */
    fun getMaxToppings(): Int? {
        // Delegates to the wok product, so it returns null whenever wokForCart is unset.
        return wokForCart?.getMaxWokToppings()
    }

    /**
     * True only with a wok product, at least one base, at least one sauce and a non-null topping
     * limit; vegetables, meat, toppings and extra sauces may be empty. The result is logged before
     * it is returned.
     */
    fun isFullyAssembled(): Boolean {
        return (wokForCart != null && wokBases.isNotEmpty() && wokSauces.isNotEmpty() && wokForCart?.getMaxWokToppings() != null)
                .also {
                    Logger.debug(message = "isFullyAssembled = $it wokForCart: ${wokForCart?.textId}" +
                            " + wokBases: ${wokBases}" +
                            " + wokSauces: ${wokSauces}, max toppings: ${wokForCart?.getMaxWokToppings()}")
                }
    }

    fun hasMeat(): Boolean {
        return wokMeat.isNotEmpty()
    }

    fun hasToppings(): Boolean {
        return wokToppings.isNotEmpty()
    }

    fun hasExtraSauces(): Boolean {
        return wokExtraSauces.isNotEmpty()
    }
}

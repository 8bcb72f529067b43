/*
 * Pairs each payment method with a short code and two string resources, and converts between
 * codes, localized labels and list positions. getDefault and getApplicable return label resource
 * ids, and getRawValue turns a resolved label back into its code by comparing strings. GOOGLE_PAY
 * uses one resource for both labels.
 */
package ru.zalririx.sushiwok.enums

import android.content.Context
import android.text.TextUtils
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.model.DeliveryConditions

enum class PaymentType(var rawValue: String) {
    CASH_COURIER(("ch")) {
        override val textLong: Int = R.string.post_order_pay_by_cash
        override val textShort: Int = R.string.order_reg_pay_by_cash
    },
    CARD_COURIER(("cc")) {
        override  val textLong: Int = R.string.post_order_pay_by_card_to_courier
        override  val textShort: Int = R.string.order_reg_pay_by_card_to_courier
    },
    CARD_ONLINE(("co")) {
        override  val textLong: Int = R.string.post_order_pay_by_card
        override  val textShort: Int = R.string.order_reg_pay_by_card_online
    },
    /**
     * Shares its code with CASH_COURIER, so the two cannot be told apart by code alone.
     */
    AT_SHOP(("ch")) {
        override  val textLong: Int = R.string.post_order_pay_in_store
        override  val textShort: Int = R.string.order_reg_pay_in_store
    },
    GOOGLE_PAY(("gp")) {
        override  val textLong: Int = R.string.post_order_pay_by_gp
        override  val textShort: Int = R.string.post_order_pay_by_gp
    };

    abstract val textLong: Int
    abstract val textShort: Int

    companion object {

        /**
         * Checks CASH_COURIER before AT_SHOP, so "ch" always resolves to CASH_COURIER. Any unknown
         * code yields null.
         */
        fun init(string: String): PaymentType? {
            if (string == CASH_COURIER.rawValue) {
                return CASH_COURIER
            } else if (string == CARD_COURIER.rawValue) {
                return CARD_COURIER
            } else if (string == CARD_ONLINE.rawValue) {
                return CARD_ONLINE
            } else if (string == AT_SHOP.rawValue) {
                return AT_SHOP
            } else if (string == GOOGLE_PAY.rawValue) {
                return GOOGLE_PAY
            }
            return null
        }

        /**
         * Returns "" when no short label matches. With a null context every comparison is against
         * null, so non-null text also gives "".
         */
        fun getRawValue(context: Context?, text: String): String {
            if (text == context?.getString(CASH_COURIER.textShort)) {
                return CASH_COURIER.rawValue
            } else if (text == context?.getString(CARD_COURIER.textShort)) {
                return CARD_COURIER.rawValue
            } else if (text == context?.getString(CARD_ONLINE.textShort)) {
                return CARD_ONLINE.rawValue
            } else if (text == context?.getString(AT_SHOP.textShort)) {
                return AT_SHOP.rawValue
            } else if (text == context?.getString(GOOGLE_PAY.textShort)) {
                return GOOGLE_PAY.rawValue
            }
            return ""
        }

        /**
         * Always a single-element list: the in-shop label for self-catering, the cash label for
         * any other order type.
         */
        fun getDefault(orderType: OrderType): ArrayList<Int> {
            val list = ArrayList<Int>()
            if (orderType == OrderType.SELF_CATERING) {
                list.add(AT_SHOP.textShort)
            } else {
                list.add(CASH_COURIER.textShort)
            }
            return list
        }

        /**
         * Leaves out AT_SHOP, whose code duplicates cash, so the four entries are distinct.
         */
        fun getDefaultAbbrevs(): List<String> {
            return listOf(
                CASH_COURIER.rawValue,
                CARD_COURIER.rawValue,
                CARD_ONLINE.rawValue,
                GOOGLE_PAY.rawValue
            )
        }

        /**
         * Order is cash, card to courier, card online; Google Pay is never added, and null
         * conditions or all flags false give an empty list.
         */
        fun getApplicable(conditions: DeliveryConditions?): List<Int> {
            val list = ArrayList<Int>()
            if (conditions?.isCash == true)
                list.add(CASH_COURIER.textShort)
            if (conditions?.isCardCourier == true)
                list.add(CARD_COURIER.textShort)
            if (conditions?.isCardOnline == true)
                list.add(CARD_ONLINE.textShort)
            return list
        }

        /**
         * Index of the first equal entry, e.g. "co" in getDefaultAbbrevs() gives 2. A null or
         * absent abbrev, or an empty list, also gives 0, the same as a match at the first
         * position.
         */
        fun getAbbrevPosition(abbrev: String?, paymentTypes: List<String>): Int {
            val size = paymentTypes.size
            for (i in 0 until size) {
                if (TextUtils.equals(abbrev, paymentTypes[i]))
                    return i
            }
            return 0
        }
    }
}

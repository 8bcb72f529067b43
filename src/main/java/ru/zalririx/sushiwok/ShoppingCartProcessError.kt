/*
 * Defines the closed set of cart-processing errors and gives each one a numeric code and a
 * localized message. Both properties are derived on demand from the runtime subtype through when
 * expressions, so no per-instance state is needed. Several subtypes share one code, so the code
 * alone cannot always tell them apart; the message can.
 */
package ru.zalririx.sushiwok

import android.content.Context
import android.os.Parcelable
import ru.zalririx.sushiwok.util.AppUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implements Error through code and description, and Parcelable so that any subtype can be placed
 * in a Bundle or Intent.
 */
sealed class ShoppingCartProcessError: Error, Parcelable {

    /**
     * Raw values have gaps (no 102, 103, 110), so an entry's ordinal never equals its code; read
     * the number through rawValue.
     */
    enum class ErrorCode(override val rawValue: Int): ErrorCodeInterface {
        ORDER_NOT_DELIVERY(101),
        ORDER_STORE_NOT_WORK(104),
        ORDER_NOT_FOUND_PRODUCT(105),
        ORDER_NOT_FOUND_TOPPING(106),
        ORDER_PAYMENT_ORDER_NOT_FOUND(107),
        ORDER_PAYMENT_TRANSACTION_EXIST(108),
        ORDER_PAYMENT_TRANSACTION_REGISTER_ERROR(109),
        ORDER_PICKUP_NOT_AVAILABLE(112),
        ORDER_DELIVERY_NOT_AVAILABLE(113),
        ORDER_NEED_PROMO_CODE(115),
        ORDER_PHONE_PAY_CODE_INVALID(201),
        ORDER_PROMO_CODE_INVALID(210)
    }

    /**
     * Recomputed on each read. OrderNotDelivery, OrderNotDeliveryUntil and OrderInsufficientSum
     * all report ORDER_NOT_DELIVERY (101), so a caller that needs the exact case must check the
     * subtype.
     */
    override val code: ErrorCodeInterface get() {
        // There is no else branch: because the class is sealed, this when is exhaustive, so a new
        // subtype will not compile until it is mapped here.
        return when(this) {
            is OrderNotDelivery, is OrderNotDeliveryUntil, is OrderInsufficientSum -> ErrorCode.ORDER_NOT_DELIVERY
            is OrderNotFoundProduct -> ErrorCode.ORDER_NOT_FOUND_PRODUCT
            is OrderPickupNotAvailable -> ErrorCode.ORDER_PICKUP_NOT_AVAILABLE
            is OrderDeliveryNotAvailable -> ErrorCode.ORDER_DELIVERY_NOT_AVAILABLE
            is OrderStoreNotWork -> ErrorCode.ORDER_STORE_NOT_WORK
            is OrderPaymentTransactionRegisterError -> ErrorCode.ORDER_PAYMENT_TRANSACTION_REGISTER_ERROR
            is OrderPhonePayCodeInvalid -> ErrorCode.ORDER_PHONE_PAY_CODE_INVALID
            is OrderPromoCodeInvalid -> ErrorCode.ORDER_PROMO_CODE_INVALID
            is OrderNeedPromoCode -> ErrorCode.ORDER_NEED_PROMO_CODE
            is OrderNotFoundTopping -> ErrorCode.ORDER_NOT_FOUND_TOPPING
            is OrderPaymentOrderNotFound -> ErrorCode.ORDER_PAYMENT_ORDER_NOT_FOUND
            is OrderPaymentTransactionExist -> ErrorCode.ORDER_PAYMENT_TRANSACTION_EXIST
        }
    }

    /**
     * Resolves the message from string resources, and two subtypes fill a format placeholder with
     * data they carry.
     */
    override fun description(context: Context?): String {
        // No resource can be read without a Context, so a null Context yields an empty string
        // instead of an exception.
        if (context == null) return ""
        // OrderPaymentOrderNotFound, OrderPaymentTransactionExist and OrderNotFoundTopping fall
        // back to the generic sc_error text. OrderInsufficientSum inserts minSum after passing it
        // through AppUtils.formatPrice. OrderNotDeliveryUntil inserts minDate as 24-hour HH:mm in
        // the default locale, so a time of 9:05 pm appears as 21:05.
        return when(this) {
            is OrderNotDelivery -> context.getString(R.string.sc_error_order_not_delivery)
            is OrderNotFoundProduct -> context.getString(R.string.sc_error_order_not_found_product)
            is OrderPickupNotAvailable -> context.getString(R.string.sc_error_order_pickup_not_available)
            is OrderDeliveryNotAvailable -> context.getString(R.string.sc_error_order_delivery_not_available)
            is OrderStoreNotWork -> context.getString(R.string.sc_error_order_store_not_work)
            is OrderPaymentTransactionRegisterError -> context.getString(R.string.sc_error_order_payment_transaction_register_error)
            is OrderPhonePayCodeInvalid -> context.getString(R.string.sc_error_order_phone_pay_code_invalid)
            is OrderPromoCodeInvalid -> context.getString(R.string.sc_error_order_promo_code_invalid)
            is OrderNeedPromoCode -> context.getString(R.string.sc_error_order_need_promo_code)
            is OrderPaymentOrderNotFound -> context.getString(R.string.sc_error)
            is OrderPaymentTransactionExist -> context.getString(R.string.sc_error)
            is OrderNotFoundTopping -> context.getString(R.string.sc_error)
            is OrderInsufficientSum -> context.getString(R.string.sc_error_order_insufficient_sum).format(AppUtils.formatPrice(minSum, context, false))
            is OrderNotDeliveryUntil -> context.getString(R.string.sc_error_order_not_delivery_until).format(SimpleDateFormat("HH:mm", Locale.getDefault()).format(minDate) ?: "")
        }
    }
}

/*
 * Turns order API responses into typed ShoppingCartProcessError values. Both error hooks rebuild a
 * NetBaseErrorResponse as an OrderBaseResponse, copying the payload and code and adding an empty
 * Data. This lets extractShoppingCartError read an error exactly as it reads a successful body
 * through the inherited processData. A recognized code is sent to processShoppingCartError;
 * anything else goes to the subclass's handleError.
 */
package ru.zalririx.sushiwok.net.core

import java.text.SimpleDateFormat
import java.util.Locale

import ru.zalririx.sushiwok.OrderDeliveryNotAvailable
import ru.zalririx.sushiwok.OrderInsufficientSum
import ru.zalririx.sushiwok.OrderNeedPromoCode
import ru.zalririx.sushiwok.OrderNotDelivery
import ru.zalririx.sushiwok.OrderNotDeliveryUntil
import ru.zalririx.sushiwok.OrderNotFoundProduct
import ru.zalririx.sushiwok.OrderNotFoundTopping
import ru.zalririx.sushiwok.OrderPaymentOrderNotFound
import ru.zalririx.sushiwok.OrderPaymentTransactionExist
import ru.zalririx.sushiwok.OrderPhonePayCodeInvalid
import ru.zalririx.sushiwok.OrderPickupNotAvailable
import ru.zalririx.sushiwok.OrderPromoCodeInvalid
import ru.zalririx.sushiwok.OrderStoreNotWork
import ru.zalririx.sushiwok.ShoppingCartProcessError
import ru.zalririx.sushiwok.net.base.NetBaseErrorResponse
import ru.zalririx.sushiwok.net.base.NetworkError
import ru.zalririx.sushiwok.net.response.OrderBaseResponse

abstract class OrderBaseCallback<T: OrderBaseResponse<D>, D: OrderBaseResponse.Data>: BaseCartCallback<T>() {

    override fun processApiError(error: NetworkError) {
        // Error bodies from BaseCallback's parser arrive as NetBaseErrorResponse and need
        // converting before the extractor can read them.
        if (error.response is NetBaseErrorResponse) {
            val response: OrderBaseResponse<OrderBaseResponse.Data> = OrderBaseResponse()
            // The rebuilt response carries only the error payload and code, so the extractor's
            // choice here depends on those plus whatever OrderBaseResponse derives from them.
            response.rawPayload = (error.response as NetBaseErrorResponse).payload
            response.code = (error.response as NetBaseErrorResponse).code
            response.data = OrderBaseResponse.Data()
            extractShoppingCartError(response as T)?.let {
                processShoppingCartError(it)
            } ?: run {
                handleError(error)
            }
        } else {
            // Any other response is used as-is if it is an OrderBaseResponse; otherwise the
            // extractor gets null, returns null, and handleError runs.
            extractShoppingCartError(error.response as? OrderBaseResponse<*> as T?)?.let {
                processShoppingCartError(it)
            } ?: run {
                handleError(error)
            }
        }
    }

    abstract fun handleError(error: NetworkError)

    override fun processError(error: NetworkError) {
        if (error.response is NetBaseErrorResponse) {
            val response: OrderBaseResponse<OrderBaseResponse.Data> = OrderBaseResponse()
            response.rawPayload = (error.response as NetBaseErrorResponse).payload
            response.code = (error.response as NetBaseErrorResponse).code
            response.data = OrderBaseResponse.Data()
            extractShoppingCartError(response as T)?.let {
                processShoppingCartError(it)
            } ?: run {
                handleError(error)
            }
        }
    }

    /**
     * A null body gives null; a known code maps to its error type, and an unknown code gives null
     * so the caller falls back to its generic path.
     */
    override fun extractShoppingCartError(errorBody: T?): ShoppingCartProcessError? {
        val stoppedProducts = errorBody?.stoppedProducts
        errorBody?.let { body ->
            return when (body.code) {
                ShoppingCartProcessError.ErrorCode.ORDER_NOT_DELIVERY.rawValue -> {
                    // ORDER_NOT_DELIVERY is resolved in order: a minimum order sum first, then a
                    // parsable opening time, and otherwise plain OrderNotDelivery.
                    if (body.errorOrderMin != null) {
                        OrderInsufficientSum(body.errorOrderMin!!)
                    } else {
                        if (body.openTime != null) {
                            val locale = Locale.getDefault()
                            // The opening time is read with this fixed pattern, using the device's
                            // default locale and time zone.
                            val timeFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
                            val time = timeFormatter.parse(body.openTime!!)
                            time?.let { date ->
                                OrderNotDeliveryUntil(date)
                            } ?: run {
                                OrderNotDelivery
                            }
                        } else {
                            OrderNotDelivery
                        }
                    }
                }
                ShoppingCartProcessError.ErrorCode.ORDER_STORE_NOT_WORK.rawValue ->
                    OrderStoreNotWork
                ShoppingCartProcessError.ErrorCode.ORDER_NOT_FOUND_PRODUCT.rawValue ->
                    OrderNotFoundProduct(stoppedProducts)
                ShoppingCartProcessError.ErrorCode.ORDER_NOT_FOUND_TOPPING.rawValue ->
                    OrderNotFoundTopping
                ShoppingCartProcessError.ErrorCode.ORDER_PAYMENT_ORDER_NOT_FOUND.rawValue ->
                    OrderPaymentOrderNotFound
                ShoppingCartProcessError.ErrorCode.ORDER_PAYMENT_TRANSACTION_EXIST.rawValue ->
                    OrderPaymentTransactionExist
                // A transaction registration error is reported as the same
                // OrderPaymentTransactionExist as an existing transaction.
                ShoppingCartProcessError.ErrorCode.ORDER_PAYMENT_TRANSACTION_REGISTER_ERROR.rawValue ->
                    OrderPaymentTransactionExist
                ShoppingCartProcessError.ErrorCode.ORDER_PICKUP_NOT_AVAILABLE.rawValue ->
                    OrderPickupNotAvailable(stoppedProducts)
                ShoppingCartProcessError.ErrorCode.ORDER_DELIVERY_NOT_AVAILABLE.rawValue -> {
                    // A non-empty stopped-product list gives OrderDeliveryNotAvailable with that
                    // list; a null or empty list gives OrderNotDelivery.
                    if (stoppedProducts?.isNullOrEmpty() == false) {
                        OrderDeliveryNotAvailable(stoppedProducts)
                    } else {
                        OrderNotDelivery
                    }
                }
                ShoppingCartProcessError.ErrorCode.ORDER_NEED_PROMO_CODE.rawValue ->
                    OrderNeedPromoCode(stoppedProducts)
                ShoppingCartProcessError.ErrorCode.ORDER_PHONE_PAY_CODE_INVALID.rawValue ->
                    OrderPhonePayCodeInvalid
                ShoppingCartProcessError.ErrorCode.ORDER_PROMO_CODE_INVALID.rawValue ->
                    OrderPromoCodeInvalid
                else -> null
            }
        }
        // Reached only when errorBody is null, because the let block returns a value for every
        // code.
        return null
    }
}

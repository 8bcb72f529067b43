/*
 * Holds the data for a Google Pay request: merchant ids, the order hash and a device-availability
 * flag. It turns them into JSON through GooglePayUtils. GooglePayClient sets the flag from its
 * readiness check and reads the fields when building a payment request. The merchant ids and order
 * hash must be set through the setters before createGooglePayRequest can succeed.
 */
package ru.zalririx.sushiwok.googlepay

import java.util.Currency
import java.util.Locale
import org.json.JSONObject
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.util.Logger

class GooglePayRequest {
    /* Переменные. */
    /**
     *  Базовый запрос к GooglePAY. Создается лишь при обращении к нему.
     *  Использует параметры {@see GooglePayUtils}.
     */
    private val mBaseRequest: JSONObject by lazy { JSONObject(GooglePayUtils.createBaseRequest()) }

    private var mGatewayMerchantId: String? = null
    private var mMerchantId: String? = null
    private var mOrderHash: String? = null

    /**
     * Only this flag is read and written under mLock, since it is set from the readiness-check
     * completion listener.
     */
    private var mPaymentAvailable = false
    private val mLock = Any()

    /* Методы. */
    /**
     * Проверка заполненности данных для запроса. Готовы ли данные отправлять.
     * @return bool
     */
    fun isReadyToProceed() = mOrderHash != null && mMerchantId != null && mGatewayMerchantId != null

    /**
     * Доступность GooglePAY на устройстве.
     */
    fun isPaymentAvailable() = synchronized(mLock) { mPaymentAvailable}

    /**
     * Сохранить при инициализации GooglePayClient.
     */
    fun setPaymentAvailable(value: Boolean) { synchronized(mLock) { mPaymentAvailable = value } }

    fun setAcquiredOrderHash(hash: String?) {
        mOrderHash = hash
    }

    fun setMerchantId(id: String?) {
        mMerchantId = id
    }

    fun getOrderHash(): String?{
        return mOrderHash
    }

    fun setGatewayMerchantId(id: String?) {
        mGatewayMerchantId = id
    }

    fun isReadyToPayRequest(): JSONObject {
        return GooglePayUtils.isReadyToPayRequest(mBaseRequest)
    }

    fun createGooglePayRequest(
        totalOrder: Float,
        countryCode: String
    ): JSONObject? {
        val currency: Currency? = getCurrency(countryCode)

        // Both conditions are needed: the currency must be known, and isReadyToProceed must have
        // just confirmed the fields that the !! operators below dereference.
        return if (currency != null && isReadyToProceed()) {
            GooglePayUtils.createPaymentRequest(
                mBaseRequest,
                mMerchantId!!,
                mGatewayMerchantId!!,
                totalOrder,
                currency.currencyCode,
                countryCode
            )
            // The value returned is the lazily built mBaseRequest instance itself, so every
            // successful call hands back the same object.
            mBaseRequest
        } else {
            Logger.debug(
                "GooglePay",
                "Payment is unavailable orderHash = $mOrderHash, merchantId = $mMerchantId, " +
                        "mGatewayMerchantId = $mGatewayMerchantId."
            )
            null
        }
    }

    /**
     * Вычисление кода валюты из кода страны.
     * @param countryCode
     * @return Currency
     */
    private fun getCurrency(countryCode: String): Currency?{
        // Combines the app's language with the country to find its currency: country "RU" gives
        // RUB. An unknown country code makes getInstance throw, which is turned into null.
        val locale = Locale(AppModule.appDic.localization.appLocale.language, countryCode)
        return try {
            Currency.getInstance(locale);
        } catch (exception: Exception){ null }
    }
}

/*
 * Builds Google Pay request JSON. It provides a base version pair and a readiness check that lists
 * the accepted card networks and auth methods. It also builds a payment request that adds merchant
 * info, a final total and alfabank gateway tokenization. The two JSONObject builders add keys to
 * the object passed in and overwrite keys with the same name.
 */
package ru.zalririx.sushiwok.googlepay

import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONArray
import org.json.JSONObject
import ru.zalririx.sushiwok.application.AppModule

object GooglePayUtils {

  private val allowedCardNetworks = listOf("MASTERCARD", "VISA")
  private val allowedCardAuthMethods = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")

  private val GATEWAY = "alfabank"
  private val MERCHANT_NAME = "Sushi Wok"

  private fun getTokenizationSpecification(gatewayMerchantId: String): Map<String, Any> {
    return mapOf(
      "type" to "PAYMENT_GATEWAY",
      "parameters" to mapOf(
            "gateway" to GATEWAY,
            "gatewayMerchantId" to gatewayMerchantId
        )
    )
  }

  /**
   * The getter builds a new map on each access, so getCardPaymentMethod can add a tokenization key
   * to its copy without changing the map used for readiness checks.
   */
  private val baseCardPaymentMethods: Map<String, Any>
    get() {
      return mapOf(
        "type" to "CARD",
        "parameters" to mapOf(
          "allowedAuthMethods" to allowedCardAuthMethods,
          "allowedCardNetworks" to allowedCardNetworks
          )
      )
    }

  private fun getCardPaymentMethod(gatewayMerchantId: String): Map<String, Any> {
    val cardPaymentMethod: MutableMap<String, Any> = baseCardPaymentMethods.toMutableMap()
    cardPaymentMethod["tokenizationSpecification"] = getTokenizationSpecification(gatewayMerchantId)
    return cardPaymentMethod
  }

  private fun getTransactionInfo(total: Float, countryCode: String, currencyCode: String) : Map<String, String> {
    return mapOf(
      "totalPrice" to centsToString(total),
      "totalPriceStatus" to "FINAL",
      "countryCode" to countryCode,
      "currencyCode" to currencyCode
    )
  }

  private fun getMerchantInfo(merchantId : String): Map<String, String> {
    return mapOf(
      "merchantId" to merchantId,
      "merchantName" to MERCHANT_NAME
    )
  }

  /**
   * Truncates to whole hundredths and then prints two decimals: 12.345f becomes "12.345", times
   * 100 is 1234.500, rounded down to 1234, divided by 100 is 12.34, printed as "12.34". Going
   * through toString uses the float's printed digits rather than its exact binary value.
   */
  private fun centsToString(amount: Float): String {
    return BigDecimal(amount.toString()).multiply(BigDecimal(100)).setScale(0, RoundingMode.DOWN)
      .divide(BigDecimal(100))
      .setScale(2, RoundingMode.HALF_EVEN).toString()
  }

  fun createBaseRequest(): Map<String, Int> {
    return mapOf(
      "apiVersion" to 2,
      "apiVersionMinor" to 0
    )
  }

  fun isReadyToPayRequest(baseRequest: JSONObject): JSONObject {
      // Debug builds use the TEST environment; all other builds use PRODUCTION.
      val environment = if (AppModule.configuration.isDebug) "TEST" else "PRODUCTION"
      baseRequest.put("allowedPaymentMethods", JSONArray(listOf(baseCardPaymentMethods)))
      baseRequest.put("environment", environment)
      return baseRequest
  }

  /**
   * Returns nothing: the results are written into the caller's baseRequest, and
   * allowedPaymentMethods here carries the tokenization specification.
   */
  fun createPaymentRequest(baseRequest: JSONObject, mMerchantId: String, mGatewayMerchantId: String, totalOrder: Float, currencyCode: String, countryCode: String) {
    baseRequest.put("merchantInfo", JSONObject(getMerchantInfo(mMerchantId)))
    baseRequest.put("transactionInfo", JSONObject(getTransactionInfo(totalOrder, countryCode, currencyCode)))
    baseRequest.put("allowedPaymentMethods", JSONArray(listOf(getCardPaymentMethod(mGatewayMerchantId))))
  }

}

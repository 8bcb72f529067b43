/*
 * Exposes the tokens list from a config response's data, each entry pairing an integer type with a
 * token string; null when data or tokens are absent.
 */
package ru.zalririx.sushiwok.net.response

import com.google.gson.annotations.SerializedName
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class ConfigInfoResponse : NetBaseResponse() {
    /**
     * Public so callers can read entries of the tokens list.
     */
    class TokensDict(
        @SerializedName("type") val type: Int,
        @SerializedName("token") val token: String
    )

    private val data: Data? = null

    private class Data(
        @SerializedName("tokens") val tokens: List<TokensDict>?
    )

    val tokens: List<TokensDict>?
        get() = if (data != null) {
            data.tokens
        } else {
            null
        }
}

/*
 * Turns the favorite-toggle reply's state string into a starred flag.
 */
package ru.zalririx.sushiwok.net.response

import androidx.annotation.Keep
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class ToggleFavoriteResponse : NetBaseResponse() {

    private var data: Data? = null

    /**
     * State "inserted" gives true; any other string, a null state or a missing data object gives
     * false.
     */
    val isStarred
        get() = data?.state?.let {
            it == "inserted"
        } ?: false

    @Keep
    private data class Data(
        val state: String? = null
    )
}

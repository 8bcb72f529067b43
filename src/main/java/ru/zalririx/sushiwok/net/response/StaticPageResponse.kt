/*
 * Reads static page records from the "page" array inside the reply's data object.
 */
package ru.zalririx.sushiwok.net.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.zalririx.sushiwok.db.entities.StaticPageDto
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class StaticPageResponse : NetBaseResponse() {

    private var data: Data? = null

    val pages get() = data?.pages

    /**
     * pages is declared non-null, yet the pages getter above still yields null when data itself is
     * missing.
     */
    @Keep
    private data class Data(
        @SerializedName("page")
        val pages : List<StaticPageDto>
    )
}

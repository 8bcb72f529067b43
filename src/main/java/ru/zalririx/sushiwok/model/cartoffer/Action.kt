/*
 * Gson-mapped cart offer action whose gift choices arrive as nested product lists.
 */
package ru.zalririx.sushiwok.model.cartoffer

import com.google.gson.annotations.SerializedName

data class Action(
    @SerializedName("gift_select")
    val giftSelect: List<List<ProductInAction>>
)

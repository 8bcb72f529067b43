/*
 * Gson-mapped offer rule, optionally carrying an action with gift choices.
 */
package ru.zalririx.sushiwok.model.cartoffer

import com.google.gson.annotations.SerializedName

data class UserRule(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String?,
    @SerializedName("gift_multiply")
    var giftMultiply: Int,
    @SerializedName("action")
    val action: Action?
)

package ru.zalririx.sushiwok.model

import ru.zalririx.sushiwok.net.base.request.signing.CodingValue

/**
 * The signed-in user as the backend sends it and as UserEntity stores it; the fields follow
 * UserEntity's order.
 */
data class UserDto(
    @CodingValue(decoded = "id") val id: Long,
    @CodingValue(decoded = "name") val name: String?,
    @CodingValue(decoded = "phone") val phone: String?,
    @CodingValue(decoded = "email") val email: String?,
    @CodingValue(decoded = "birth_day") val birthDay: String?,
    @CodingValue(decoded = "sex") val sex: String?,
    @CodingValue(decoded = "sms_subscription") val smsSubscription: Boolean,
    @CodingValue(decoded = "email_subscription") val emailSubscription: Boolean,
    @CodingValue(decoded = "email_confirmed") val emailConfirmed: String?,
    @CodingValue(decoded = "phone_confirmed") val phoneConfirmed: String?,
    @CodingValue(decoded = "vk_id") val vkId: String?,
    @CodingValue(decoded = "fb_id") val fbId: String?,
    @CodingValue(decoded = "ok_id") val okId: String?,
    @CodingValue(decoded = "tw_id") val twId: String?,
    @CodingValue(decoded = "has_franchise") val hasFranchise: Boolean,
    @CodingValue(decoded = "phone_subscription") val phoneSubscription: Boolean,
    @CodingValue(decoded = "uber") val uber: Boolean,
    @CodingValue(decoded = "order_count") val orderCount: Int
)

package ru.zalririx.sushiwok.model

import ru.zalririx.sushiwok.net.base.request.signing.CodingValue

/**
 * The signed-in user as the API sends it; read by SignedObjectDeserializer under the decoded keys.
 * UserEntity passes its values positionally, so the parameter order must follow its fields.
 */
data class UserDto(
    @CodingValue(decoded = "id") val id: Long,
    @CodingValue(decoded = "name") val name: String? = null,
    @CodingValue(decoded = "phone") val phone: String? = null,
    @CodingValue(decoded = "email") val email: String? = null,
    @CodingValue(decoded = "birth_day") val birthDay: String? = null,
    @CodingValue(decoded = "sex") val sex: String? = null,
    @CodingValue(decoded = "sms_subscription") val smsSubscription: Boolean = true,
    @CodingValue(decoded = "email_subscription") val emailSubscription: Boolean = true,
    @CodingValue(decoded = "email_confirmed") val emailConfirmed: String? = null,
    @CodingValue(decoded = "phone_confirmed") val phoneConfirmed: String? = null,
    @CodingValue(decoded = "vk_id") val vkId: String? = null,
    @CodingValue(decoded = "fb_id") val fbId: String? = null,
    @CodingValue(decoded = "ok_id") val okId: String? = null,
    @CodingValue(decoded = "tw_id") val twId: String? = null,
    @CodingValue(decoded = "has_franchise") val hasFranchise: Boolean = false,
    @CodingValue(decoded = "phone_subscription") val phoneSubscription: Boolean = true,
    @CodingValue(decoded = "uber") val uber: Boolean = false,
    @CodingValue(decoded = "order_count") val orderCount: Int = 0
)

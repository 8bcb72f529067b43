/*
 * Holds a user's editable profile fields for an update request. The companion's createFrom fills
 * one from a UserDto, turning its three Boolean subscription flags into the 1 or 0 integers this
 * object stores. Profile fields are nullable, and callers may also build an instance directly and
 * set only what they need.
 */
package ru.zalririx.sushiwok.net.requestBody

import ru.zalririx.sushiwok.model.UserDto
import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

/**
 * Every property is mutable and defaulted, so an empty instance has null name, email, birthDay and
 * sex, with each subscription set to 1.
 */
class UserUpdateBodyRequest(@CodingValue(encoded = "name") var name: String? = null,
                            @CodingValue(encoded = "email") var email: String? = null,
                            @CodingValue(encoded = "birth_day") var birthDay: String? = null,
                            @CodingValue(encoded = "sex") var sex: String? = null,
                            @CodingValue(encoded = "sms_subscription") var smsSubscription: Int = 1,
                            @CodingValue(encoded = "email_subscription") var emailSubscription: Int = 1,
                            @CodingValue(encoded = "phone_subscription") var phoneSubscription: Int = 1) : UrlEncodedSignedObject {
    companion object {
        /**
         * Maps true to 1 and false to 0 for each subscription, so sms true, email false and phone
         * true give 1, 0 and 1. Name, email, birthDay and sex are copied unchanged from the
         * UserDto.
         */
        fun createFrom(userDto: UserDto): UserUpdateBodyRequest {
            val smsSubscription = if (userDto.smsSubscription) 1 else 0
            val emailSubscription = if (userDto.emailSubscription) 1 else 0
            val phoneSubscription = if (userDto.phoneSubscription) 1 else 0
            val request = UserUpdateBodyRequest()
            request.name = userDto.name
            request.email = userDto.email
            request.birthDay = userDto.birthDay
            request.sex = userDto.sex
            request.smsSubscription = smsSubscription
            request.emailSubscription = emailSubscription
            request.phoneSubscription = phoneSubscription
            return request
        }
    }
}

/*
 * Holds one user's profile, with nullable name, email, phone and birth date, plus three non-null
 * subscription flags.
 */
package ru.zalririx.sushiwok.domain.user

import ru.zalririx.sushiwok.libphonenumber.PhoneNumber

data class User(
    val name: String?,
    val email: String?,
    val phoneNumber: PhoneNumber?,
    val birthDate: String?,
    val smsSubscription: Boolean,
    val phoneSubscription: Boolean,
    val emailSubscription: Boolean
)

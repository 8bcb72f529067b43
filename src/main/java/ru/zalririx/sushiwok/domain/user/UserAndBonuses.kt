/*
 * Pairs a User with an integer phone discount so both travel as one value.
 */
package ru.zalririx.sushiwok.domain.user

data class UserAndBonuses(
    val user: User,
    val userPhoneDiscount: Int
)

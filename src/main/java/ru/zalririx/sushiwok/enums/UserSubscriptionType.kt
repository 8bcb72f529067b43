/*
 * Three channels a user subscription can use.
 */
package ru.zalririx.sushiwok.enums

enum class UserSubscriptionType {
    SMS, EMAIL, PHONE
}

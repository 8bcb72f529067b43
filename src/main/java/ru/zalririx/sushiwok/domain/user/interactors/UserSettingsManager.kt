/*
 * Holds one mutable subscription flag, false unless given at construction.
 */
package ru.zalririx.sushiwok.domain.user.interactors

class UserSettingsManager(
    var isSubscriptionEnabled: Boolean = false,
)

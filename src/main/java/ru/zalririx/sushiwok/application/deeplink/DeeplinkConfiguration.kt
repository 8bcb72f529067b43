/*
 * Declares the scheme string that deep-link configuration implementations supply.
 */
package ru.zalririx.sushiwok.application.deeplink

interface DeeplinkConfiguration {
    val scheme: String
}

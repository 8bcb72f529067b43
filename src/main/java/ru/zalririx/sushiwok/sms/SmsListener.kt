/*
 * Callback that receives the six-digit code found by SmsCodeReceiver.
 */
package ru.zalririx.sushiwok.sms

interface SmsListener {
    fun messageReceived(messageText: String)
}

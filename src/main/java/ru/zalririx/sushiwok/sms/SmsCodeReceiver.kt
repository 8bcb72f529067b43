/*
 * Pulls a six-digit code out of incoming SMS broadcasts and passes it to a bound SmsListener.
 * onReceive ignores other actions and decodes each PDU extra into an SmsMessage. It sends the
 * first six-digit run in each body to the listener, and it shows a toast with sender and body for
 * every decoded message, whether or not it matched.
 */
package ru.zalririx.sushiwok.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.telephony.SmsMessage
import android.widget.Toast
import java.util.regex.Pattern

class SmsCodeReceiver : BroadcastReceiver() {

    var mListener: SmsListener? = null
    /**
     * find() stops at the first run of six digits anywhere, so "Code 1234567" yields "123456".
     */
    var p: Pattern = Pattern.compile("(|^)\\d{6}")

    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return
        val objects = intent.extras?.get("pdus") as? Array<*> ?: return
        for (byteMessage in objects) {
            // Entries that are not byte arrays, or that do not decode, are skipped.
            val pdu = byteMessage as? ByteArray ?: continue
            val currentMessage = SmsMessage.createFromPdu(pdu) ?: continue
            val senderNum = currentMessage.displayOriginatingAddress
            val message = currentMessage.messageBody
            try {
                val m = p.matcher(message)
                if (m.find()) {
                    val str = m.group(0)
                    if (str != null) {
                        mListener?.messageReceived(str)
                    }
                }

            } catch (e: Exception) {
            }

            Toast.makeText(context, "$senderNum: $message", Toast.LENGTH_LONG).show()
        }
    }

    fun bindListener(listener: SmsListener) {
        mListener = listener
    }
}

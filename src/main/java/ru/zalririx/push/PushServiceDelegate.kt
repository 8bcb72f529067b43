/*
 * Callbacks a push service uses to hand over new tokens and parsed notifications with its Context.
 */
package ru.zalririx.push

import android.content.Context

interface PushServiceDelegate {
    fun onNewToken(token: String, context: Context)
    fun onMessageReceived(remoteNotification: RemoteNotification, context: Context)
}

/*
 * Fetches the current push registration token asynchronously and passes it to the callback, or
 * passes null and logs a warning when the fetch fails.
 */
package ru.zalririx.sushiwok.push

import com.google.firebase.messaging.FirebaseMessaging

import ru.zalririx.sushiwok.util.Logger

fun FirebaseMessaging.getPushToken(completion: (String?) -> Unit) {
    token.addOnCompleteListener { task ->
        if (!task.isSuccessful) {
            completion(null)
            Logger.warn(message = "Fetching FCM registration token failed ${task.exception}")
            return@addOnCompleteListener
        }

        completion(task.result)
    }
}

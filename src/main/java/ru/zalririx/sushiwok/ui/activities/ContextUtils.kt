/*
 * Holds the intent extra keys and a helper that sends a deep link to MainActivity, reusing an
 * instance that is already open.
 */
package ru.zalririx.sushiwok.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import ru.zalririx.sushiwok.application.deeplink.DeepLink

object ContextUtils {
    const val CLEAR_TO_TOP_KEY = "clear_to_top_key"
    const val DEEPLINK_INTENT_KEY = "deeplink_intent_key"

    /**
     * Opens the deep link in MainActivity, which takes it in onNewIntent when it is running.
     */
    fun deeplinkIntent(context: Context, deepLink: DeepLink) {
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Starting an activity from a context that is not an activity, such as a service or the
        // application, requires a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(DEEPLINK_INTENT_KEY, deepLink)
        context.startActivity(intent)
    }
}

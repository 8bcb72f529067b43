/*
 * Wipes stored support-chat visitor data by building a Webim session for the account and location
 * in string resources, then destroying it with visitor data cleared.
 */
package ru.zalririx.sushiwok.domain.support_chat

import android.content.Context
import ru.zalririx.sushiwok.R
import ru.webim.android.sdk.Webim

class DeleteSupportChatSessionInteractor(
    val context: Context
) {
    suspend fun clearSessionData() {
        Webim.newSessionBuilder()
            .setContext(context)
            .setAccountName(context.getString(R.string.support_chat_account))
            .setLocation(context.getString(R.string.support_chat_location))
            .setClearVisitorData(true)
            .build()
            .destroyWithClearVisitorData()
    }
}

// Stand-in for the Webim chat SDK (ru.webim.sdk.android:webimclientsdkandroid and its ChatView, not served by any
// registry): a chat service with no operator connected. Written from the app's callers
// (SupportChatFragment, FragmentSupportChatBinding, DeleteSupportChatSessionInteractor).
package ru.webim.android.sdk

import android.content.Context

object Webim {
    @JvmStatic
    fun newSessionBuilder() = SessionBuilder()

    class SessionBuilder internal constructor() {
        private var context: Context? = null
        private var accountName: String? = null
        private var location: String? = null
        private var clearVisitorData = false

        fun setContext(context: Context) = apply { this.context = context }

        fun setAccountName(accountName: String) = apply { this.accountName = accountName }

        fun setLocation(location: String) = apply { this.location = location }

        fun setClearVisitorData(clear: Boolean) = apply { clearVisitorData = clear }

        fun build(): WebimSession {
            requireNotNull(context) { "A chat session needs a context" }
            val account = requireNotNull(accountName) { "A chat session needs an account name" }
            val location = requireNotNull(location) { "A chat session needs a location" }
            return WebimSession(account, location)
        }
    }
}

/** A visitor's chat session. No operator ever joins it; it keeps its own state and what the visitor sent. */
class WebimSession internal constructor(val accountName: String, val location: String) {
    enum class State { PAUSED, RUNNING, DESTROYED }

    /** The visitor's messages as the chat service received them, oldest first. */
    val sentMessages = mutableListOf<String>()

    var state = State.PAUSED
        private set
    var pushToken: String? = null
        private set

    fun resume() {
        if (state != State.DESTROYED) state = State.RUNNING
    }

    fun pause() {
        if (state != State.DESTROYED) state = State.PAUSED
    }

    fun destroy() {
        state = State.DESTROYED
    }

    fun destroyWithClearVisitorData() {
        pushToken = null
        destroy()
    }

    /** Only a running session reaches the chat service. */
    fun sendMessage(text: String): Boolean {
        if (state != State.RUNNING || text.isBlank()) return false
        sentMessages += text
        return true
    }

    fun setPushToken(token: String) {
        if (state != State.DESTROYED) pushToken = token
    }
}

/*
 * Holds the chat account name and location as fixed read-only strings.
 */
package ru.zalririx.sushiwok.ui.fragments.chat

import androidx.lifecycle.ViewModel

class SupportChatViewModel : ViewModel() {
    val accountName = "WEBIM_ACCOUNT_PLACEHOLDER"
    val location = "default"
}

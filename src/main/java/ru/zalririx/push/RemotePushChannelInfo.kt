package ru.zalririx.push

/**
 * The notification channel a push is shown in: its id, its user-visible name and description.
 */
class RemotePushChannelInfo(
    channelId: String,
    channelName: String,
    channelDescription: String,
) {
    val id = channelId
    val name = channelName
    val description = channelDescription
}

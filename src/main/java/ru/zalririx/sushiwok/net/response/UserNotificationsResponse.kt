/*
 * Reads the user's notifications from the "messages" array in the reply's data object.
 */
package ru.zalririx.sushiwok.net.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.zalririx.sushiwok.model.UserNotificationDto
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class UserNotificationsResponse : NetBaseResponse() {

    private var data: Data? = null

    val notificationsList get() = data?.notificationsList

    /**
     * The JSON key comes from SerializedName, so renaming the property does not change parsing.
     */
    @Keep
    private data class Data(
        @SerializedName("messages")
        val notificationsList: List<UserNotificationDto>? = null
    )
}

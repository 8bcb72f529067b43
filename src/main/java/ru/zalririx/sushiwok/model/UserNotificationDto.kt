package ru.zalririx.sushiwok.model

/**
 * One in-app message of the user as the API sends it. The dates are strings that
 * StringDateConverter turns into Date values for the stored entity.
 */
data class UserNotificationDto(
    val id: Long = 0,
    val title: String? = null,
    val body: String? = null,
    val link: String? = null,
    val image: String? = null,
    val created: String? = null,
    val expired: String? = null,
    val viewed: Boolean = false
)

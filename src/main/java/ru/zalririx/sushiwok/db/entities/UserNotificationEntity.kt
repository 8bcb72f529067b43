/*
 * Holds one notification: a local id defaulting to 0 plus a separate apiId, its content, dates,
 * and viewed defaulting to false.
 */
package ru.zalririx.sushiwok.db.entities

import java.util.Date

data class UserNotificationEntity(
        var id: Long = 0,
        var apiId: Long,
        val title: String?,
        val body: String?,
        val image: String? = null,
        val link: String? = null,
        val created: Date?,
        val expired: Date? = null,
        val viewed: Boolean = false
)

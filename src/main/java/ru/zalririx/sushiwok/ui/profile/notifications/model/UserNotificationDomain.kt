/*
 * Maps notifications across three layers: the network DTO becomes a database entity, with its date
 * strings parsed by StringDateConverter, and the entity becomes the UI model, with its stored link
 * string parsed into a DeepLink. Fields are renamed along the way, so body becomes content, image
 * becomes imageLink, apiId becomes id and viewed becomes isViewed.
 */
package ru.zalririx.sushiwok.ui.profile.notifications.model

import java.util.Date

import ru.zalririx.sushiwok.application.deeplink.DeepLink
import ru.zalririx.sushiwok.db.converters.StringDateConverter
import ru.zalririx.sushiwok.db.entities.UserNotificationEntity
import ru.zalririx.sushiwok.model.UserNotificationDto

data class UserNotificationDomain(
    var id: Long,
    val title: String? = null,
    val content: String? = null,
    var imageLink: String? = null,
    var deeplink: DeepLink? = null,
    val created: Date? = null,
    val expired: Date? = null,
    val isViewed: Boolean = false,
)

fun UserNotificationEntity.asUserNotification(deeplinkParser: DeepLink.Companion) =
    UserNotificationDomain(
        id = apiId,
        title = title,
        content = body,
        imageLink = image,
        deeplink = link?.let { deeplinkParser.parse(it) },
        created = created,
        expired = expired,
        isViewed = viewed
    )

fun UserNotificationDto.asUserNotificationEntity() = UserNotificationEntity(
    apiId = id,
    title = title,
    body = body,
    link = link,
    image = image,
    created = StringDateConverter.stringToDate(created),
    expired = StringDateConverter.stringToDate(expired),
    viewed = viewed,
)

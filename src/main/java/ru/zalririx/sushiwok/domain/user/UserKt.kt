/*
 * Maps a network UserDto and a stored UserEntity onto the domain User field for field; the phone
 * number comes from the caller rather than from either source, so each caller must parse or look
 * it up first.
 */
@file:JvmName("UserKt")

package ru.zalririx.sushiwok.domain.user

import ru.zalririx.sushiwok.db.entities.UserEntity
import ru.zalririx.sushiwok.libphonenumber.PhoneNumber
import ru.zalririx.sushiwok.model.UserDto

/**
 * Only the birthDay to birthDate rename differs; every other field copies unchanged.
 */
fun UserDto.asUser(phoneNumber: PhoneNumber?) = User(
    name = name,
    email = email,
    phoneNumber = phoneNumber,
    birthDate = birthDay,
    smsSubscription = smsSubscription,
    phoneSubscription = phoneSubscription,
    emailSubscription = emailSubscription
)

fun UserEntity.asUser(phoneNumber: PhoneNumber?) = User(
    name = name,
    email = email,
    phoneNumber = phoneNumber,
    birthDate = birthDay,
    smsSubscription = smsSubscription,
    phoneSubscription = phoneSubscription,
    emailSubscription = emailSubscription
)

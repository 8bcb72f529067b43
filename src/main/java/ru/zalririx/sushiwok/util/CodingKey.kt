package ru.zalririx.sushiwok.util

/**
 * Kotlin's default retention is RUNTIME, so the key stays readable through reflection.
 */
annotation class CodingKey
(
    /** Key under which the annotated field is serialized. */
    val serializableField: String
)

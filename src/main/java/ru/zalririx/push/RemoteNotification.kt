/*
 * Provider-neutral push message: title and body, possibly empty strings, plus the raw data map.
 */
package ru.zalririx.push

class RemoteNotification(
    val title: String,
    val body: String,
    val data: Map<String,String>,
)

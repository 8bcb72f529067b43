/*
 * Parses an OkHttp body's text into a map; a null body gives an empty map.
 */
package ru.zalririx.sushiwok.net.util

import okhttp3.ResponseBody

fun ResponseBody?.toHashMap() =
    this?.string()?.toHashMap() ?: HashMap()

/*
 * Wraps get so that a missing key, or one mapped to null, yields null.
 */
package ru.zalririx.sushiwok.extensions

import java.util.HashMap

fun <K, V> HashMap<K, V>.getOrNull(key: K): V? = get(key)

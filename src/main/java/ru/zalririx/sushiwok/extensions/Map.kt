/*
 * Wraps get so that a missing key yields null.
 */
package ru.zalririx.sushiwok.extensions

fun <K, V> Map<K, V>.getOrNull(key: K): V? = get(key)

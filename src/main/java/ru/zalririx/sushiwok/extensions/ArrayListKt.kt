/*
 * Removes the first element that matches a predicate from an ArrayList or a HashSet. Scanning
 * stops at the first match, and the result tells whether anything was removed.
 */
package ru.zalririx.sushiwok.extensions

import java.util.ArrayList
import java.util.HashSet

fun <E> ArrayList<E>.removeFirst(condition: (E) -> Boolean): Boolean {
    for (i in 0 until size) {
        val item = get(i)
        if (condition(item)) {
            removeAt(i)
            return true
        }
    }
    return false
}

fun <E> HashSet<E>.removeFirst(condition: (E) -> Boolean): Boolean {
    val iterator = iterator()
    while (iterator.hasNext()) {
        val element = iterator.next()
        if (condition(element)) {
            // Returns right after the removal, so the iterator is never advanced after the set has
            // changed.
            remove(element)
            return true
        }
    }
    return false
}

/*
 * Finds the first index that matches a predicate, and builds copies of a list with some items
 * swapped out. Every copy is a new list, and the receiver is never changed.
 */
package ru.zalririx.sushiwok.extensions

fun <T> List<T>.firstIndexOrNull(predicate: (T) -> Boolean): Int? {
    var k = 0
    for (v in this) {
        if (predicate(v)) return k
        k++
    }
    return null
}

fun <T> List<T>.copyButReplace(targetItem: T, newItem: T): List<T> {
    return map { item -> if (item == targetItem) newItem else item }
}

fun <T> List<T>.copyButReplace(targetItems: List<T>, newItems: List<T>): List<T> {
    // The sizes are checked before any mapping, so mismatched lists throw without doing partial
    // work.
    if (targetItems.size != newItems.size) {
        throw RuntimeException("targetItems and newItems' counts should be equal!")
    }
    return map { item ->
        val indexInList = targetItems.indexOf(item)
        if (indexInList == -1)
            item
        else
            newItems.getOrNull(indexInList) ?: item
    }
}

package ru.zalririx.sushiwok.db

const val TAG = "DataSourceImpl"

/**
 * Receiver items matched by an oldCollection item go to toUpdate. Unmatched oldCollection items go
 * to toInsert, and the remaining receiver items go to toDelete.
 */
fun <Type> Iterable<Type>.compareTo(
    oldCollection: Iterable<Type>,
    updatePredicate: (oldValue: Type, newValue: Type) -> Boolean,
    completion: (
        toDelete: Set<Type>,
        toUpdate: Set<Type>,
        toInsert: Set<Type>
    ) -> Unit
) {
    val toInsert = mutableSetOf<Type>()
    val toUpdate = mutableSetOf<Type>()
    // Duplicates in the receiver collapse here, so each result set holds an item at most once.
    val newCollection = this.toSet()

    oldCollection.forEach { oldValue ->
        newCollection
            .firstOrNull { newObject ->
                updatePredicate(newObject, oldValue)
            }
            ?.also { toUpdate.add(it) }
            ?: toInsert.add(oldValue)
    }

    // With equality as the predicate, receiver {1,2} and old {2,3} give toUpdate {2}, toInsert {3}
    // and toDelete {1}.
    val toDelete = newCollection - toUpdate - toInsert
    completion(toDelete, toUpdate, toInsert)
}

// Stands in for androidx.room.rxjava3.EmptyResultSetException of androidx.room:room-rxjava3 (Room 2.7), which no
// registry serves: the error a Single query ends with when it finds no row.
package androidx.room.rxjava3

class EmptyResultSetException(message: String) : RuntimeException(message)

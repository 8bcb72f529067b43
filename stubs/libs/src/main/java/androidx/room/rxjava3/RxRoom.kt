// Stands in for androidx.room.rxjava3.RxRoom of androidx.room:room-rxjava3 (Room 2.7), which no registry serves:
// the Completable, Single and Flowable forms of a DAO's blocking database work, in the Room 2.7 shape the generated
// *_Impl classes call (RxRoom.createX and the top-level createX). Only the members those classes call.
package androidx.room.rxjava3

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class RxRoom private constructor() {
    companion object {
        /** Runs [block] on subscription; completes when it returns, fails with what it throws. */
        @JvmStatic
        fun createCompletable(
            db: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: (SQLiteConnection) -> Unit
        ): Completable = Completable.fromAction { performBlocking(db, isReadOnly, inTransaction, block) }

        /** Runs [block] on subscription; a null result ends the Single with [EmptyResultSetException]. */
        @JvmStatic
        fun <T : Any> createSingle(
            db: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: (SQLiteConnection) -> T?
        ): Single<T> = Single.create { emitter ->
            val result = performBlocking(db, isReadOnly, inTransaction, block)
            if (result != null) emitter.onSuccess(result)
            else emitter.tryOnError(EmptyResultSetException("Query returned empty result set"))
        }

        /**
         * Runs [block] once on subscription and again each time the invalidation tracker reports a change in one of
         * [tableNames], until the subscription is cancelled. Null results are skipped. The queries run on the
         * database's query executor.
         */
        @JvmStatic
        fun <T : Any> createFlowable(
            db: RoomDatabase,
            inTransaction: Boolean,
            tableNames: Array<String>,
            block: (SQLiteConnection) -> T?
        ): Flowable<T> {
            val scheduler = Schedulers.from(db.queryExecutor)
            return Flowable.create<Any>({ emitter ->
                val observer = object : InvalidationTracker.Observer(tableNames) {
                    override fun onInvalidated(tables: Set<String>) {
                        if (!emitter.isCancelled) emitter.onNext(tables)
                    }
                }
                if (!emitter.isCancelled) {
                    db.invalidationTracker.addObserver(observer)
                    emitter.setCancellable { db.invalidationTracker.removeObserver(observer) }
                }
                if (!emitter.isCancelled) emitter.onNext(Unit)
            }, BackpressureStrategy.LATEST)
                .observeOn(scheduler)
                .concatMapMaybe { Maybe.fromCallable<T> { performBlocking(db, true, inTransaction, block) } }
        }
    }
}

fun createCompletable(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (SQLiteConnection) -> Unit
): Completable = RxRoom.createCompletable(db, isReadOnly, inTransaction, block)

fun <T : Any> createSingle(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (SQLiteConnection) -> T?
): Single<T> = RxRoom.createSingle(db, isReadOnly, inTransaction, block)

fun <T : Any> createFlowable(
    db: RoomDatabase,
    inTransaction: Boolean,
    tableNames: Array<String>,
    block: (SQLiteConnection) -> T?
): Flowable<T> = RxRoom.createFlowable(db, inTransaction, tableNames, block)

/*
 * Lazily creates one shared instance from the first call's argument, using a volatile check and
 * then a synchronized recheck; arguments passed on later calls are ignored.
 */
package ru.zalririx.sushiwok.util

open class SingletonHolder<T, in A>(creator: (A) -> T) {
    @Volatile
    protected var instance: @UnsafeVariance T? = null

    private var creator: ((A) -> T)? = creator

    fun instance(arg: A): T {
        val i = instance
        if (i != null) return i

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // Releases the lambda and anything it captured.
                creator = null
                created
            }
        }
    }
}

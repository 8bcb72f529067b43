/*
 * Property delegate that keeps its value behind a weak reference, so reading returns null once the
 * object has been collected.
 */
package ru.zalririx.sushiwok.util

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T: Any> weak(obj: T? = null): ReadWriteProperty<Any?, T?> = object : ReadWriteProperty<Any?, T?> {
    private var weakReference: WeakReference<T>? = WeakReference(obj)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = weakReference?.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        if (value != null) {
            weakReference = WeakReference(value)
        } else {
            weakReference = null
        }
    }
}

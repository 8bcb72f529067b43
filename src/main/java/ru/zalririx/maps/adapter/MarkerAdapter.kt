/*
 * Base wrapper pairing a platform marker object with its implementation-defined tag.
 */
package ru.zalririx.maps.adapter

abstract class MarkerAdapter<T>(val marker: T) {

    abstract val tag: Any?

}

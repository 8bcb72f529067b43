/*
 * Base wrapper around a possibly null platform polygon, exposing its tag.
 */
package ru.zalririx.maps.adapter

abstract class PolygonAdapter<T>(val polygon: T?) {
    abstract val tag: Any?
}

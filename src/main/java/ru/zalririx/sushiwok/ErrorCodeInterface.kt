/*
 * Contract for error codes that expose an integer raw value.
 */
package ru.zalririx.sushiwok

interface ErrorCodeInterface {

    val rawValue: Int
}

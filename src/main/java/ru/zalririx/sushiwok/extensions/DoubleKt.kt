/*
 * Rounds a Double to the given number of decimal places. For example, 3.14159 with 2 gives 314 /
 * 100.0 = 3.14.
 */
package ru.zalririx.sushiwok.extensions

import kotlin.math.roundToInt

fun Double.truncateTo(zeros: Int): Double {
    return if (zeros == 0) {
        roundToInt().toDouble()
    } else {
        var powerOfTen = 10.0
        for (i in 1 until zeros) {
            powerOfTen *= 10.0
        }
        ((this * powerOfTen).roundToInt() / powerOfTen)
    }
}

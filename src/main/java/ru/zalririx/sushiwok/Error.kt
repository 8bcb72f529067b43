/*
 * Contract for errors exposing a code and a context-dependent description.
 */
package ru.zalririx.sushiwok

import android.content.Context

interface Error {

    val code: ErrorCodeInterface

    fun description(context: Context?): String
}

/*
 * Groups four integers for the enter and exit transitions.
 */
package ru.zalririx.sushiwok.ui.core

data class Animation(
    val toEnter : Int,
    val fromEnter: Int,
    val toExit: Int,
    val fromExit: Int
)

package ru.zalririx.sushiwok

/**
 * isMapsEnabled is a var, so it can be changed at runtime.
 */
@Suppress("MayBeConstant", "MemberVisibilityCanBePrivate")
object DebugController {

    /** Whether the application uses maps. */
    var isMapsEnabled = true
}

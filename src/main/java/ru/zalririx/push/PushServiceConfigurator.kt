/*
 * Setup hook a push provider implements in configure.
 */
package ru.zalririx.push

interface PushServiceConfigurator {
    fun configure()
}

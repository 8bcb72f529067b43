/*
 * Push configurator for plain Firebase; configure does nothing.
 */
package ru.zalririx.push

internal class GooglePushServiceConfigurator: PushServiceConfigurator {
    override fun configure() {
    }

}

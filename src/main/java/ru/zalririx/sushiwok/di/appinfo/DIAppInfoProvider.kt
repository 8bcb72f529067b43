/*
 * Supplies an AppInfoInterface through a single read-only property.
 */
package ru.zalririx.sushiwok.di.appinfo

interface DIAppInfoProvider {

    val appInfo: AppInfoInterface

}

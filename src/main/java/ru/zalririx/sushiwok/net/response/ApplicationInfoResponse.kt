/*
 * Wraps a parsed network response whose data payload is an ApplicationInfo, exposed read-only as
 * appInfo.
 */
package ru.zalririx.sushiwok.net.response

import ru.zalririx.sushiwok.model.ApplicationInfo
import ru.zalririx.sushiwok.net.base.NetBaseResponse

class ApplicationInfoResponse : NetBaseResponse() {
    private val data: ApplicationInfo? = null

    val appInfo: ApplicationInfo?
        get() = data
}

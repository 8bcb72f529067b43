/*
 * Level methods write to Logcat only when the configuration reports debug mode, while error also
 * forwards to the crash logger when debug is off. log drops empty messages, appends any
 * throwable's stack trace and prints long text in chunks. When no tag is given, one is built from
 * a stack frame's file, line and method.
 */
package ru.zalririx.sushiwok.util

import android.os.Bundle
import android.os.Parcel
import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import ru.zalririx.sushiwok.application.AppModule

object Logger {
    private const val MAX_LOG_LENGTH = 4000
    private const val CALL_STACK_INDEX = 4
    /**
     * Read once at initialisation; if reading the configuration throws, debug mode is off.
     */
    private var isDebug = try {
        AppModule.configuration.isDebug
    } catch (e: Exception) {
        false
    }

    private fun getElementTag(element: StackTraceElement): String {
        return "(${element.fileName}:${element.lineNumber}) on ${element.methodName}"
    }

    private fun getLogTag(): String? {
        // Uses the frame at CALL_STACK_INDEX of a fresh stack trace; a shorter stack gives
        // "unknown_tag".
        return Throwable().stackTrace.getOrNull(CALL_STACK_INDEX)?.let { getElementTag(it) } ?:
            "unknown_tag"
    }

    fun debug(tag: String? = null, message: String?, throwable: Throwable? = null) {
        if (isDebug) Logger.log(tag, Log.DEBUG, throwable, message)
    }

    fun verbose(tag: String? = null, message: String?, throwable: Throwable? = null) {
        if (isDebug) Logger.log(tag, Log.VERBOSE, throwable, message)
    }

    fun info(tag: String? = null, message: String?, throwable: Throwable? = null) {
        if (isDebug) Logger.log(tag, Log.INFO, throwable, message)
    }

    fun warn(tag: String? = null, message: String?, throwable: Throwable? = null) {
        if (isDebug) Logger.log(tag, Log.WARN, throwable, message)
    }

    fun error(tag: String? = null, message: String?, throwable: Throwable? = null) {
        if (isDebug) Logger.log(tag, Log.ERROR, throwable, message)
        // This call is made in every mode, but logFabric returns early in debug mode, so only
        // non-debug errors reach the crash logger.
        logFabric(tag, message, throwable)
    }

    fun logBundleSize(bundle: Bundle, tag: String? = null) {
        val fabricTag: String? = tag ?: getLogTag()
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            // The bundle's parceled size in KB decides the route: 150000 bytes gives 146, which is
            // over 100 and goes to logFabric; 50000 bytes gives 48 and goes to info; below 1 KB
            // the size prints as "< 1".
            val dataSizeKB = parcel.dataSize() / 1024F
            val strDataSizeKB = if(dataSizeKB < 1) "< 1" else dataSizeKB.toInt().toString()
            if (dataSizeKB > 100) {
                Logger.logFabric(fabricTag, "parcel size: $strDataSizeKB KB", null)
            } else {
                Logger.info(tag = fabricTag, message = "parcel size: $strDataSizeKB KB")
            }

        } finally {
            // The parcel is returned to its pool even if writeBundle throws.
            parcel.recycle()
        }
    }

    fun recordException(exception: Exception) {
        AppModule.crashlyticsLogger.log(exception)
    }

    private fun log(tag: String?, priority: Int, t: Throwable?, message: String?,
                    vararg args: Any?) {
        var msg = message
        val properTag = tag ?: getLogTag()
        // An empty message counts as absent: with no throwable nothing is logged, otherwise the
        // stack trace becomes the message.
        if (msg != null && msg.isEmpty()) msg = null
        if (msg == null)
            if (t == null) return
            else msg = getStackTraceString(t)
        else {
            if (!args.isEmpty()) {
                msg = msg.format(*args)
            }
            if (t != null) {
                msg += """
                    ${getStackTraceString(t)}
                    """.trimIndent()
            }
        }
        // Messages shorter than MAX_LOG_LENGTH are printed whole; longer ones are printed in chunks.
        if (msg!!.length < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) Log.wtf(properTag, msg) else Log.println(priority, properTag, msg)
            return
        }
        var i = 0
        // A 9000-character message prints as chunks of 4000, 4000 and 1000.
        while (i < msg.length) {
            val end = minOf(i + MAX_LOG_LENGTH, msg.length)
            val part = msg.substring(i, end)
            if (priority == Log.ASSERT) Log.wtf(properTag, part) else Log.println(priority, properTag, part)
            i = end
        }
    }

    private fun getStackTraceString(t: Throwable): String? {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    private fun logFabric(tag: String?, errorMsg: String?, throwable: Throwable?) {
        if (isDebug) return
        val stringBuilder = StringBuilder()
        // Walks frames 3 up to but not including this length, so at most four frames.
        val length = if ((Thread.currentThread().stackTrace.size > 7)) 7 else (Thread.currentThread().stackTrace.size)
        try {
            var divider = ""
            for (j in 3 until length) {
                stringBuilder.append(divider)
                divider = " - "
                val name = Thread.currentThread().stackTrace[j].toString()
                // Takes the text inside the parentheses, for example "Foo.kt:42", and keeps the
                // part before the first dot plus the part after the colon, giving "Foo.42".
                val trace = name.substring(name.indexOf('(') + 1, name.length - 1)
                val indexDot = trace.indexOf('.')
                val indexTwoDots = trace.indexOf(':')
                val className = trace.substring(0, indexDot)
                val lineNumber = trace.substring(indexTwoDots + 1)
                stringBuilder.append(className).append('.')
                stringBuilder.append(lineNumber)
            }
            val stackTrace = stringBuilder.toString()
            val errorDesc = "Error msg: \n$errorMsg\n\nStackTrace:\n$stackTrace"
            AppModule.crashlyticsLogger.log(errorDesc)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

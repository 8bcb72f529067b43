/*
 * Collects names from locale tags of an XML resource by walking pull-parser events to the document
 * end.
 */
@file:JvmName("AppCommonLocalizationKt")

package ru.zalririx.sushiwok.di

import android.content.Context
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

internal fun getLocaleNames(context: Context, resId: Int): List<String> {
    val list = mutableListOf<String>()

    val parser = context.resources.getXml(resId)

    try {
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            val name = parser.name

            if (parser.eventType == XmlPullParser.START_TAG) {
                // Only the first attribute is checked, so a locale tag whose name is not its first
                // attribute is skipped.
                if (name == "locale" && parser.attributeCount > 0) {
                    if (parser.getAttributeName(0) == "name") {
                        val tagName = parser.getAttributeValue(0)
                        list.add(tagName)
                    }
                }
            }

            parser.next()
        }
    } catch (e: XmlPullParserException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        parser.close()
    }

    return list
}

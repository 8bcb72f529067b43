/*
 * Supplies an input filter that keeps only name-like text: runs of letters, each optionally
 * followed by one whitespace, pipe or hyphen.
 */
package ru.zalririx.sushiwok.util

import android.os.Build
import android.text.InputFilter
import android.text.Spanned
import android.text.SpannableString
import android.text.TextUtils

object TextViewFilter {
    private val nameRegex = "(?:\\p{L}[\\s|-]?)+".toRegex()

    val nameFilter: InputFilter
        get() {
            return InputFilter { source, start, end, dest, dstart, dend ->
                // Samsung keyboards pass the whole text, so check it together with the existing content
                val fullVal = if (Build.MANUFACTURER == "samsung") dest.toString() + source.toString() else source

                // Returning null accepts the input unchanged.
                if (nameRegex.matches(fullVal)) return@InputFilter null

                val sb = StringBuilder()

                // Otherwise only the matching fragments of the source are kept, so typing "a1b"
                // yields "ab".
                nameRegex.findAll(source).forEach { matchResult ->
                    sb.append(matchResult.value)
                }

                // A lone space matches nothing, so it is added back unless the field is empty or
                // the cursor is at position zero.
                if (fullVal.toString() == " " && !(dest.isNullOrEmpty() || dstart == 0)) {
                    sb.append(" ")
                }

                if (source is Spanned) {
                    val sp = SpannableString(sb)
                    TextUtils.copySpansFrom(source, start, sb.length, null, sp, 0)
                    sp
                } else
                    sb
            }
        }

}

/*
 * Input filter for user names that accepts only letters, combining marks, spaces and hyphens, and
 * blocks leading or doubled separators.
 */
package ru.zalririx.sushiwok.util

import android.text.InputFilter
import android.text.Spanned

class UserNameFilter: InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // The whole inserted text must match or it is dropped, so inserting "Ann2" yields an empty
        // result.
        val matchResult = Regex("^[\\p{L}\\p{M} \\-]+").matchEntire(source ?: "") ?: return ""
        val filtered = matchResult.value

        if (filtered.isNotEmpty() && (filtered[start].isWhitespace() || filtered[start] == '-') && dstart == 0) {
            return ""
        }

        val dstr = dest?.toString()
        if (filtered.toString() == " ") {
            if (dstr.isNullOrEmpty()) {
                return ""
            } else if (dstart > 0 && dstr[dstart - 1] == ' ' || dstr.length > dstart && dstr[dstart] == ' ' || dstart == 0) {
                return ""
            }
        }

        val dstr2 = dest?.toString()
        if (filtered.toString() == "-") {
            if (dstr2.isNullOrEmpty()) {
                return ""
            } else if (dstart > 0 && dstr2[dstart - 1] == '-' || dstr2.length > dstart && dstr2[dstart] == '-' || dstart == 0) {
                return ""
            }
        }

        return filtered
    }
}

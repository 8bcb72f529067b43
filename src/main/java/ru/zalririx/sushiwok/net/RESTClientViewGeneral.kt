/*
 * Requires a Context, plus toast, dialog and resetUserData members, from implementers.
 */
package ru.zalririx.sushiwok.net

import android.content.Context

interface RESTClientViewGeneral {
    val context: Context
    fun showToast(msgId: Int)
    fun showToast(msg: String)
    fun showDialog(msgId: Int)
    fun showDialog(msg: String)
    fun resetUserData()
}

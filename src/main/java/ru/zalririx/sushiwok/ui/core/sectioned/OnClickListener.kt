/*
 * Callback receiving a clicked adapter position and the clicked view's id.
 */
package ru.zalririx.sushiwok.ui.core.sectioned

import android.content.Context

interface OnClickListener {

    fun didSelectItemAt(context: Context?, position: Int, viewId: Int)

}

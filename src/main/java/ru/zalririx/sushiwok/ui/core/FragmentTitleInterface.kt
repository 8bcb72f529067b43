/*
 * Lets a fragment expose a title, set as text or a string resource.
 */
package ru.zalririx.sushiwok.ui.core

import androidx.annotation.StringRes

interface FragmentTitleInterface {

    fun setFragmentTitle(title: String)

    fun setFragmentTitle(@StringRes titleId: Int)

    fun getFragmentTitle(): String?
}

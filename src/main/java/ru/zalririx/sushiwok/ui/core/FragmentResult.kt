/*
 * The serializable outcome a fragment reports: Ok, Cancel, or Neutral carrying an id.
 */
package ru.zalririx.sushiwok.ui.core

import kotlinx.serialization.Serializable

@Serializable
sealed class FragmentResult {

    @Serializable
    data object Ok : FragmentResult()

    @Serializable
    data object Cancel : FragmentResult()

    @Serializable
    class Neutral(val id: Int) : FragmentResult()

    /**
     * Returns this so calls chain, as in result.onOk {}.onCancel {}; Neutral triggers neither
     * handler.
     */
    fun onOk(handler: () -> Unit): FragmentResult {
        if (this is Ok) {
            handler()
        }

        return this
    }

    fun onCancel(handler: () -> Unit): FragmentResult {
        if (this is Cancel) {
            handler()
        }

        return this
    }
}

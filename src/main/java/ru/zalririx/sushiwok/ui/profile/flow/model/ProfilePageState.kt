/*
 * Pairs a profile page with a flag saying whether to show it.
 */
package ru.zalririx.sushiwok.ui.profile.flow.model

data class ProfilePageState(
    val page: ProfilePage,
    val shouldShow: Boolean
)

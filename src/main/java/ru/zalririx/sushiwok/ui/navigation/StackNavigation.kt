/*
 * Models stack navigation commands: push a screen, go back, or finish the flow.
 */
package ru.zalririx.sushiwok.ui.navigation

import com.tznz.navigation.Screen

sealed class StackNavigation {
    data class Push(val screen: Screen) : StackNavigation()
    data object Back : StackNavigation()
    data object FinishFlow : StackNavigation()
}

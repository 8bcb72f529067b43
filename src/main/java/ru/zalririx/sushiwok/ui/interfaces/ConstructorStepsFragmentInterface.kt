/*
 * Declares one callback through which a screen receives a WokStep to apply.
 */
package ru.zalririx.sushiwok.ui.interfaces

import ru.zalririx.sushiwok.enums.WokStep

interface ConstructorStepsFragmentInterface {
    fun applyStep(wokStep: WokStep)
}

/*
 * Declares an integer equality id alongside an equals contract.
 */
package ru.zalririx.sushiwok.util

interface Equatable {

  val equalityId: Int

  override fun equals(other: Any?): Boolean
}

/*
 * Combines the hashes of the values, multiplying by 31 each step and counting nulls as zero.
 */
package ru.zalririx.sushiwok.util

fun hashValue(vararg props: Any?): Int {
  if (props.isEmpty()) return props.hashCode()
  var result = 1
  props.forEach { result = result * 31 + (it?.hashCode() ?: 0) }
  return result
}

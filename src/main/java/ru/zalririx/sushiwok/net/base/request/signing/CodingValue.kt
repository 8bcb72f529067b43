/*
 * Runtime field annotation whose encoded name becomes the field's signature key.
 */
package ru.zalririx.sushiwok.net.base.request.signing

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class CodingValue(
    val decoded: String = "", val encoded: String = ""
)

package ru.zalririx.sushiwok.util.serialization

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Аннотация для служебного использования. Служим для пометки свойств,
 * которые не фигурируют в REST-представлении свойств и иных данных.
 *
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Transient

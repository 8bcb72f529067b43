/*
 * Pairs a Country with a City in one immutable value.
 */
package ru.zalririx.sushiwok.domain.city

import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.model.Country

class CountryAndCity(val country: Country, val city: City)

/*
 * Marker interface for request outcomes, implemented by the success and error results.
 */
package ru.zalririx.sushiwok.net.base

internal interface NetRequestResult

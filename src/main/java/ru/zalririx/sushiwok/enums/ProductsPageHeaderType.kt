/*
 * Two header variants for a products page.
 */
package ru.zalririx.sushiwok.enums

enum class ProductsPageHeaderType {
    NONE,
    WOK
}

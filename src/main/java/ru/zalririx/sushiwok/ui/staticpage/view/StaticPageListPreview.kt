/*
 * Shows StaticPageListContentView in the Compose preview with two sample pages, whose textIds are
 * "terms" and "rules".
 */
package ru.zalririx.sushiwok.ui.staticpage.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ru.zalririx.sushiwok.domain.staticpage.StaticPage

@Preview(name = "StaticPageList", showBackground = true)
@Composable
fun StaticPageListPreview() =
    StaticPageListContentView(
        listOf(
            StaticPage(
                textId = "terms",
                "",
                "Политика конфиденциальности в области обработки и обеспечения безопасности" +
                        "персональных данных",
                emptyList(),
            ),
            StaticPage(
                textId = "rules",
                "",
                "Политика конфиденциальности",
                emptyList(),
            )
        )
    ) { }

/*
 * Shows a scrollable list of static pages, where each row holds the page title and a tinted
 * chevron, and passes the tapped page's textId back to the caller. StaticPageListView collects a
 * StateFlow into Compose state and hands the current list to StaticPageListContentView, which lays
 * out one StaticPageItemView per page. Because the content view takes a plain list, the previews
 * can feed it a fixed list without any flow.
 */
package ru.zalririx.sushiwok.ui.staticpage.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.domain.staticpage.StaticPage
import ru.zalririx.sushiwok.ui.compose.theme.AppTheme
import ru.zalririx.sushiwok.ui.compose.theme.extraColors
import ru.zalririx.sushiwok.ui.compose.theme.extraTypography

@Composable
fun StaticPageListView(stateFlow: StateFlow<List<StaticPage>>, onPageClicked: (String) -> Unit) {
    // collectAsState starts from the flow's current value, so the first frame never waits for an
    // emission, and each new list triggers a recomposition.
    val list: List<StaticPage> by stateFlow.collectAsState()

    StaticPageListContentView(list, onPageClicked)
}

@Composable
internal fun StaticPageListContentView(list: List<StaticPage>, onPageClicked: (String) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .background(colorResource(id = R.color.colorWhite))
            .fillMaxHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Rows have no key, so they are tracked by position; an empty list draws only the white
        // background.
        items(list) { page ->
            StaticPageItemView(
                title = page.title,
                modifier = Modifier.clickable { onPageClicked(page.textId) },
            )
        }
    }
}

@Composable
internal fun StaticPageItemView(title: String, modifier: Modifier = Modifier) {
    // The two padding calls add up to 24dp start, 16dp end and 8dp top and bottom, and heightIn
    // keeps the content at least 24dp tall, so every row is at least 40dp high.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 16.dp)
            .padding(vertical = 8.dp)
            .heightIn(min = 24.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.extraTypography.regular,
            )
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .height(24.dp)
                    .padding(end = 16.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.extraColors.primaryColor)
            )
        }
    }
}

@Composable
@PreviewDefaultValuesDark
fun StaticPageListContentViewPreview() {
    AppTheme {
        StaticPageListContentView(
            list = listOf(
                StaticPage("school", "", "О школе", emptyList()),
                StaticPage("contacts", "", "Контакты", emptyList()),
                StaticPage("rules", "", "Правила скидок", emptyList()),
            ),
            onPageClicked = {},
        )
    }
}

@Composable
@PreviewFullDevice
fun StaticPageItemViewPreview() {
    // A very long title shows how the weighted Text wraps beside the chevron; this preview has no
    // AppTheme wrapper.
    StaticPageItemView(
        title = "Политика конфиденциальности в области обработки и обеспечения безопасности персональных данных",
    )
}

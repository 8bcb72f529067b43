/*
 * Renders a full-size, scrollable list of countries in Jetpack Compose and marks the selected one
 * with an icon. CountryListView collects a StateFlow of countries and passes each emitted list to
 * CountryListContentView, which lays out one tappable row per country. A tap reports the tapped
 * Country through onSelectCountry. The mark comes only from each Country's isSelected flag, so it
 * moves only when the flow emits a new list. Two previews render a single row and a two-country
 * list.
 */
package ru.zalririx.sushiwok.ui.countrycity.country.list.view

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.flow.StateFlow

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.model.Country
import ru.zalririx.sushiwok.ui.compose.theme.extraTypography

@Composable
fun CountryListView(
    stateFlow: StateFlow<List<Country>>,
    onSelectCountry: (country: Country) -> Unit
) {
    // Recomposes on each emission, and collection pauses while the lifecycle is below STARTED,
    // which is the default for collectAsStateWithLifecycle.
    val countryList: List<Country> by stateFlow.collectAsStateWithLifecycle()
    CountryListContentView(countryList, onSelectCountry)
}

@Composable
private fun CountryListContentView(
    countryList: List<Country>,
    onSelectCountry: (country: Country) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        itemsIndexed(countryList) { index, item ->
            CountryListItemView(
                title = item.name ?: "", isSelected = item.isSelected
            ) {
                onSelectCountry(item)
            }

            // Dividers go only between rows: in a two-item list, index 0 gets one and index 1 does
            // not. The 30dp start inset matches the icon width, so dividers line up with the
            // titles.
            if (index != countryList.size - 1) {
                HorizontalDivider(modifier = Modifier.padding(start = 30.dp))
            }
        }
    }
}

@Composable
internal fun CountryListItemView(
    title: String,
    isSelected: Boolean,
    onTapAction: (() -> Unit)
) {
    // The whole 44dp row is the tap target, not just the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable { onTapAction() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.common_mark_ic),
            contentDescription = null,
            modifier = Modifier
                .width(30.dp)
                .height(30.dp)
                .alpha(if (isSelected) 1f else 0f),
            contentScale = ContentScale.None
        )

        Text(title, style = MaterialTheme.extraTypography.regular)
    }
}

@Composable
@Preview
@VisibleForTesting
private fun CountryListItemView_Preview() {
    CountryListItemView(title = "Russia", isSelected = true, onTapAction = {})
}

@Composable
@Preview
@VisibleForTesting
private fun CountryListContentView_Preview() {
    val countryList = listOf(
        Country(1, "Russia", null, "RUS"),
        Country(3, "Belarus", null, "BY")
    )
    CountryListContentView(countryList = countryList, onSelectCountry = {})
}

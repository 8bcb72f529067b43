/*
 * Shows a searchable list of cities and marks the selected one. CityListView collects a StateFlow
 * of cities and hands the current list to CityListContentView. CityListContentView keeps the
 * search text in local state and reports each edit upward through onQueryChange. Any filtering
 * happens in the caller, which sends the result back as a new list through the same flow. Tapping
 * a row passes that City to onSelectCity.
 */
package ru.zalririx.sushiwok.ui.countrycity.city.list.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.ui.compose.theme.AppTheme
import ru.zalririx.sushiwok.ui.compose.theme.extraTypography

@Composable
fun CityListView(stateFlow: StateFlow<List<City>>, onQueryChange: (String) -> Unit, onSelectCity: (City) -> Unit) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
    // new list recomposes the content below.
    val cityState = stateFlow.collectAsStateWithLifecycle()

    // The content takes a plain list, so it does not depend on a StateFlow.
    CityListContentView(cityState = cityState.value, onQueryChange = onQueryChange, onSelectCity = onSelectCity)
}
@Composable
internal fun CityListContentView(
    cityState: List<City>, onQueryChange: (String) -> Unit, onSelectCity: (City) -> Unit) {
    // remember keeps the text across recompositions but not across configuration changes, because
    // this is not rememberSaveable.
    var searchQuery by remember { mutableStateOf("") }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .fillMaxHeight()) {

        // The SearchBar acts only as a text field. active is fixed to false and the search
        // callbacks do nothing, so it never expands. Each keystroke stores the new text, then
        // forwards that same value to onQueryChange.
        SearchBar(
            query = searchQuery,
            onQueryChange = { searchQuery = it; onQueryChange(searchQuery) },
            onSearch = {},
            active = false,
            onActiveChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .drawBehind {
                    // Lower border
                    drawLine(
                        Color.LightGray,
                        Offset(0f, size.height),
                        Offset(size.width, size.height)
                    )
                },
            placeholder = { Text(text = stringResource(id = android.R.string.search_go)) },
            leadingIcon = {
                Icon(painter = painterResource(id = android.R.drawable.ic_menu_search), contentDescription = null)
            },
            colors = SearchBarDefaults.colors(containerColor = colorResource(id = R.color.colorWhite)),
            windowInsets = WindowInsets(0, 0, 0, 0)
        ) {

        }
        // This explanation sits between the search field and the list, and it does not scroll with
        // the list.
        Text(
            text = stringResource(id = R.string.city_act_explanation_choosing_city),
            style = MaterialTheme.extraTypography.bold,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
        )
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()) {
            // The index is used only to decide where dividers go.
            itemsIndexed(cityState) { index, city ->
                CityListItemView(title = city.cityName, isSelected = city.isSelected, onTapAction = { onSelectCity(city) })
                // Dividers are skipped after the last row. For example, three cities get dividers
                // after rows 0 and 1 only. The 30.dp start inset matches the mark's width, so each
                // line begins under the titles.
                if (index != cityState.size - 1) { HorizontalDivider(modifier = Modifier.padding(start = 30.dp)) }
            }
        }

    }
}

/**
 * A row is 44.dp high and the whole row is clickable, not just the text.
 */
@Composable
private fun CityListItemView(title: String, isSelected: Boolean, onTapAction: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable { onTapAction() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The mark is always laid out at 30 by 30 dp. For unselected rows, alpha 0 hides it, so
        // every title starts at the same x position.
        Image(
            painter = painterResource(id = R.drawable.common_mark_ic),
            contentDescription = null,
            contentScale = ContentScale.None,
            modifier = Modifier
                .width(30.dp)
                .height(30.dp)
                .alpha(if (isSelected) 1.0f else 0.0f)
        )
        Text(
            text = title,
            style = MaterialTheme.extraTypography.regular
        )
    }

}

@Preview
@Composable
private fun CityListItemView_Preview() {
    // This previews a single row in its selected state, with a no-op tap action.
    CityListItemView(title = "Saint-Petersburg", isSelected = true, {})
}
@Preview
@Composable
private fun CityListContentView_Preview() {
    AppTheme {

    }
}

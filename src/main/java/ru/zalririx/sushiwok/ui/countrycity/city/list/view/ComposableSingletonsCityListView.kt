package ru.zalririx.sushiwok.ui.countrycity.city.list.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.ui.compose.theme.extraTypography

// Search field placeholder
internal val `lambda-1`: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.city_act_search_city),
        modifier = Modifier,
        fontSize = 18.sp,
        color = Color.Gray,
        style = MaterialTheme.extraTypography.regular,
    )
}

// Search field leading icon
internal val `lambda-2`: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = android.R.drawable.ic_menu_search),
        contentDescription = null,
    )
}

// Empty search bar content
internal val `lambda-3`: @Composable ColumnScope.() -> Unit = {
}

// Preview content with sample cities
internal val `lambda-4`: @Composable () -> Unit = {
    val cities = listOf(City("Санкт-Петербург", "spb", 0x7L),
        City("Москва", "msk", 0x7L).copy(isSelected = true))
    CityListContentView(
        cities,
        { Unit },
        { Unit },
    )
}

/*
 * Holds the order screen's state: the selected city and the current user, loaded once at creation
 * into a state flow. The suspend getters wait on that flow until the fields they need are filled.
 * getCityAndSatellitesList groups a parent city with its satellites, and the two setters replace
 * the whole state value.
 */
package ru.zalririx.sushiwok.ui.fragments.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.domain.city.interactors.CityFetchOption
import ru.zalririx.sushiwok.domain.city.interactors.GetCityListInteractor
import ru.zalririx.sushiwok.domain.city.interactors.GetSelectedCityInteractor
import ru.zalririx.sushiwok.domain.user.User
import ru.zalririx.sushiwok.domain.user.interactors.GetUserFlowInteractor
import ru.zalririx.sushiwok.model.City

class OrderViewModel(
    private val getCityListInteractor: GetCityListInteractor,
    getUserFlowInteractor: GetUserFlowInteractor,
    private val getSelectedCityInteractor: GetSelectedCityInteractor,
) : ViewModel() {

    data class OrderState(val city: City?, val user: User?)

    private val _stateFlow = MutableStateFlow(OrderState(null, null))

    val stateFlow: StateFlow<OrderState> = _stateFlow.asStateFlow()


    init {
        /**
         * Until this finishes, both fields stay null; if the user flow completes without emitting,
         * user stays null.
         */
        viewModelScope.launch {
            val selectedCity = getSelectedCityInteractor.get()
            val user = getUserFlowInteractor.getUserFlow().firstOrNull()
            _stateFlow.value = OrderState(city = selectedCity, user = user)
        }
    }

    /**
     * Running in viewModelScope's context ties this wait to the view model, so clearing it cancels
     * the call.
     */
    suspend fun getState() = withContext(viewModelScope.coroutineContext) {
        // Suspends until both city and user are non-null, so it never returns if either stays
        // null.
        stateFlow.first { it.city != null && it.user != null }
    }

    suspend fun getCityAndSatellitesList() = withContext(viewModelScope.coroutineContext) {
        val selectedCity = getSelectedCityInteractor.get() ?: return@withContext listOf()

        val cityList =
            getCityListInteractor.getCityList(CityFetchOption.Country(selectedCity.countryId))

        // Вычисляем родительский город - либо selectedCity.parentId или selectedCity
        val realParentCityId = if (selectedCity.isSatellite()) {
            // If the parent city is missing from the country list, the satellite is treated as its
            // own parent.
            cityList.find { it.id == selectedCity.parentId }?.id ?: selectedCity.id
        } else {
            selectedCity.id
        }

        // Example: a satellite with parentId 5 yields city 5 plus every city whose parentId is 5.
        return@withContext cityList.filter { it.parentId == realParentCityId || it.id == realParentCityId }
    }

    suspend fun getSelectedCity() = withContext(viewModelScope.coroutineContext) {
        stateFlow.first { it.city != null }.city
    }

    fun onSelectCity(city: City) {
        _stateFlow.value = _stateFlow.value.copy(city, _stateFlow.value.user)
    }

    fun updateUserName(name: String) {
        // With no user loaded, the user stays null and the name is dropped.
        _stateFlow.value =
            _stateFlow.value.copy(city = _stateFlow.value.city, user = _stateFlow.value.user?.copy(name = name))
    }
}

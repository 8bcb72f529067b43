/*
 * Runs a two-step pick of a country and then a city, and sends navigation commands to the screen.
 * Country lists are collected into stateFlow. setSelectedCountryId stores the chosen id and pushes
 * the city list screen. subscribeOnCityList then collects that country's cities into
 * _cityStateFlow, and filteredCities narrows them by the search query. The id must be set before
 * subscribeOnCityList is called, or no cities are loaded.
 */
package ru.zalririx.sushiwok.ui.countrycity.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

import ru.zalririx.sushiwok.domain.city.interactors.CityFetchOption
import ru.zalririx.sushiwok.domain.city.interactors.GetCityListFlowInteractor
import ru.zalririx.sushiwok.domain.city.interactors.SelectCityInteractor
import ru.zalririx.sushiwok.domain.country.interactors.GetCountryListFlowInteractor
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.model.Country
import ru.zalririx.sushiwok.ui.Screens
import ru.zalririx.sushiwok.ui.navigation.StackNavigation

class CountryCityFlowViewModel(
    private val getCountryListFlowInteractor: GetCountryListFlowInteractor,
    private val getCityListFlowInteractor: GetCityListFlowInteractor,
    private val selectCityInteractor: SelectCityInteractor
) : ViewModel() {

    /**
     * Holds the latest country list; it stays empty until the interactor's flow first emits.
     */
    private val _stateFlow = MutableStateFlow<List<Country>>(emptyList())
    val stateFlow = _stateFlow.asStateFlow()

    private val _cityStateFlow = MutableStateFlow<List<City>>(emptyList())

    /**
     * Has no replay, so a destination emitted while nothing collects is lost rather than queued.
     */
    private val _stackNavigation = MutableSharedFlow<StackNavigation>()
    val stackNavigation = _stackNavigation.asSharedFlow()

    /**
     * Stays null until a country is chosen; while it is null, subscribeOnCityList starts a job
     * that ends at once and loads nothing.
     */
    private var countryId: Long? = null

    private var cityJob: Job? = null

    // --- search ---
    private val query = MutableStateFlow("")
    /**
     * Reads and writes go straight to the query flow, so each assignment feeds the debounced
     * filter.
     */
    private var queryText: String
        get() = query.value
        set(value) {
            query.value = value
        }

    // Cities whose name contains the debounced query, case-insensitively
    val filteredCities: StateFlow<List<City>> =
        query.debounce(200).distinctUntilChanged()
            .combine(_cityStateFlow) { q, list ->
                list.filter { it.cityName.contains(q, ignoreCase = true) }
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), _cityStateFlow.value)

    // Collects in the caller's scope, so it stops when the caller's lifecycle does.
    suspend fun subscribeOnCountryList() {
        getCountryListFlowInteractor.getCountryListFlow().collect { newCountryList ->
            _stateFlow.value = newCountryList
        }
    }

    fun subscribeOnCityList() {
        // The job is kept so returnToCountrySelection can stop this collection; an earlier
        // collection is stopped before a new one starts.
        cityJob?.cancel()
        cityJob = viewModelScope.launch {
            // The lambda's countryId is a snapshot taken when the job starts, so a later change of
            // the field does not affect a running collection.
            countryId?.let { countryId ->
                getCityListFlowInteractor.getCityListFlow(CityFetchOption.Country(countryId)).collect { newCityList ->
                    _cityStateFlow.value = newCityList
                }
            }
        }
    }

    fun selectNewCity(city: City) {
        viewModelScope.launch {
            selectCityInteractor.selectNewCity(city)
            // Leaving the flow clears this view model and its scope, so only after the selection.
            setDestination(StackNavigation.FinishFlow)
        }
    }

    fun returnToCountrySelection() {
        cityJob?.cancel()
        cityJob = null
        countryId = -1
        // Clearing the list and query keeps the previous country's cities and search text from
        // showing when the city screen opens again.
        _cityStateFlow.value = emptyList()
        queryText = ""
        setDestination(StackNavigation.Back)
    }

    fun onQueryChanged(string: String) {
        queryText = string
    }

    /**
     * The id is stored before the push, so a later subscribeOnCityList call loads this country's
     * cities.
     */
    fun setSelectedCountryId(id: Long) {
        this.countryId = id
        setDestination(StackNavigation.Push(Screens.CityList))
    }

    private fun setDestination(destination: StackNavigation) {
        // emit is a suspend call, so each destination is sent from its own coroutine in
        // viewModelScope.
        viewModelScope.launch {
            _stackNavigation.emit(destination)
        }
    }
}

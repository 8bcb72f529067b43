package ru.zalririx.sushiwok.ui.countrycity.city.list.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.compose.theme.AppTheme
import ru.zalririx.sushiwok.ui.core.BaseAppFragment
import ru.zalririx.sushiwok.ui.core.BaseCompatActivity
import ru.zalririx.sushiwok.ui.countrycity.city.list.view.CityListView
import ru.zalririx.sushiwok.ui.countrycity.flow.CountryCityFlowViewModel

/**
 * Отношения: дочка родительского фрагмента, с которым делит [CountryCityFlowViewModel]; передаёт [BaseAppFragment] тайтл экрана.
 * Задача: отображает список городов и функцию их поиска. Передаёт выбранный город во вьюмодель.
 */
class CityListFragment : BaseAppFragment(titleResId = R.string.title_activity_cities) {

    /**
     * Back returns to country selection through the shared view model.
     */
    override fun onBackPressed() = viewModel.returnToCountrySelection()

    /**
     * Scoped to the parent fragment so the country and city screens share one view model;
     * requireParentFragment throws if this fragment is not hosted as a child.
     */
    private val viewModel: CountryCityFlowViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /** Локально настраиваем фрагмент */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Устанавливаем заголовок на панели приложения
        (activity as? BaseCompatActivity)?.setToolbarTitle(getFragmentTitle())
        // Запускаем следилку за списком городов
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.subscribeOnCityList() } }
    }

    /** Создаём графическое представление  */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
        // view detaches from the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // Search text and the selected city go to the shared view model.
                CityListView(viewModel.filteredCities, viewModel::onQueryChanged) { viewModel.selectNewCity(it) }
            }
        }
    }
}

package ru.zalririx.sushiwok.ui.fragments.order

import androidx.fragment.app.Fragment

// Supplies the fragment itself as the view model store owner.
class OrderFragmentViewModelsDefault1(private val thisViewModels: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return thisViewModels
    }
}

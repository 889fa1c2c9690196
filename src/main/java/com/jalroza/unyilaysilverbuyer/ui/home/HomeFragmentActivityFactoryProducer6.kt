package com.jalroza.unyilaysilverbuyer.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Pairs with an activity store producer; the factory comes from the same activity.
 */
private class HomeFragmentActivityFactoryProducer6(private val fragment: Fragment) : (() -> ViewModelProvider.Factory) {
    /**
     * Only valid while the fragment is attached to its activity.
     */
    override fun invoke(): ViewModelProvider.Factory
            = fragment.requireActivity().defaultViewModelProviderFactory
}

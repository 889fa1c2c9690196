package com.jalroza.unyilaysilverbuyer.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default factory so the shared view model is built the same way the
 * activity would build it.
 */
private class HomeFragmentActivityFactoryProducer2(private val fragment: Fragment) : (() -> ViewModelProvider.Factory) {
    /**
     * Throws if called while the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory
            = fragment.requireActivity().defaultViewModelProviderFactory
}

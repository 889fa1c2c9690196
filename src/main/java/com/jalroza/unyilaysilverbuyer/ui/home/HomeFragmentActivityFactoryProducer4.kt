package com.jalroza.unyilaysilverbuyer.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class HomeFragmentActivityFactoryProducer4(private val fragment: Fragment) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory
            = fragment.requireActivity().defaultViewModelProviderFactory
}

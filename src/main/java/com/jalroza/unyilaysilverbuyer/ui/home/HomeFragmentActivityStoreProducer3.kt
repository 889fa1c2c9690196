package com.jalroza.unyilaysilverbuyer.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Returns the activity-scoped store; view models from it outlive this fragment's own lifecycle.
 */
private class HomeFragmentActivityStoreProducer3(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Must only run while the fragment is attached, or requireActivity throws.
     */
    override fun invoke(): ViewModelStore
            = fragment.requireActivity().viewModelStore
}

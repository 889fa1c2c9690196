package com.jalroza.unyilaysilverbuyer.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Same activity-scoped store as the other producers, so every user sees one shared instance.
 */
private class HomeFragmentActivityStoreProducer5(private val fragment: Fragment) : (() -> ViewModelStore) {
    /**
     * Throws if invoked before attach or after detach.
     */
    override fun invoke(): ViewModelStore
        = fragment.requireActivity().viewModelStore
}

package com.jalroza.unyilaysilverbuyer.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Hands the host activity's ViewModelStore to the fragment, so view models fetched through it are
 * shared with the activity.
 */
private class HomeFragmentActivityStoreProducer1(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelStore
        = fragment.requireActivity().viewModelStore
}

/*
 * Hosts the member-points screen, where a toggle switches a nested NavHostFragment between points
 * home and points history. setUpNavHost runs in onCreateView after inflation, and onViewCreated
 * wires the back icon to finish the activity.
 */
package com.jalroza.unyilaysilverbuyer.ui.profile.memberpoints

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentMPHomeBinding

class MPHomeFragment : Fragment() {

    private lateinit var binding: FragmentMPHomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentMPHomeBinding.inflate(inflater, container, false)

        setUpNavHost()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivBackMemberPoint.setOnClickListener {
            activity?.finish()
        }
    }

    private fun setUpNavHost() {

        // The cast requires the inflated layout to have placed a NavHostFragment under this id in
        // the child fragment manager; otherwise it throws.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_mp_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.nav_mp)

        // Checking the default button before the listener is added keeps this first check from
        // reloading the graph.
        binding.toggleButtonMP.check(binding.mbMemberPoints.id)
        // The group reports both the button that loses its check and the one that gains it; only
        // the gain is acted on.
        binding.toggleButtonMP.addOnButtonCheckedListener { _, checkedId, isChecked ->

            if (isChecked) {
                val destinationId = when (checkedId) {
                    //Point Home
                    R.id.mbMemberPoints -> R.id.fragmentMemberPoint
                    //Point History
                    R.id.mbMPHistory -> R.id.fragmentMemberPointHistory
                    else -> R.id.fragmentMemberPoint
                }
                // Reassigning the graph restarts the controller on the new start destination,
                // dropping the other tab's back stack.
                graph.setStartDestination(destinationId)
                navController.graph = graph
            }
        }

    }

    companion object {

        const val TAG = "MPHomeFragment"
        const val POINT = 7777

        fun newInstance() = MPHomeFragment()
    }

}

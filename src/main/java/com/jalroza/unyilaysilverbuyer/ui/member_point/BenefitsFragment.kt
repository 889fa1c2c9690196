/*
 * Shows the member levels as horizontal tabs and the details of the selected level. onViewCreated
 * first asks for the user's member points to learn their level name. loadLevels then fetches all
 * levels into the view model and selects the one with that name, or the first level. Each
 * selection, whether from loadLevels or from a tab tap through the adapter's listener, rebuilds
 * the adapter with the chosen id, scrolls to the tab and fills in the name, point range and
 * picture.
 */
package com.jalroza.unyilaysilverbuyer.ui.member_point

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentBenefitsBinding
import com.jalroza.unyilaysilverbuyer.model.response.MemberLevel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.MemberPointViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.showSnackBar
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * Member levels and their benefits: a tab per level (the member's own level first selected), with
 * the chosen level's picture, name and point range.
 */
class BenefitsFragment : Fragment(), MemberLevelListAdapter.OnMemberSelectedListener {

    private lateinit var binding: FragmentBenefitsBinding
    /**
     * Fragment-scoped, so memberLevelData lives only as long as this screen.
     */
    private val viewModel: MemberPointViewModel by viewModels()
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Set from the point lookup; loadLevels compares each level's name with it.
     */
    private var myLevelName = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBenefitsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireActivity())
        binding.rvMemberLevelList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Offline, neither request is made and the list stays empty.
        if (!isNetworkConnected(requireContext())) {
            showToast(requireContext())
            return
        }
        val userId = AppSharedPreference(requireContext()).getValueInt(getString(R.string.key_user_id))
        // The member's own level is looked up first so that its tab starts selected.
        viewModel.getMemberPointByUserID(userId).observe(viewLifecycleOwner) {
            // LOADING falls into the empty else branch, so the loading dialog appears only for the
            // level request.
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    myLevelName = it.data?.memberLevel ?: ""
                    loadLevels()
                }
                // A failed point lookup still loads the levels, with myLevelName unchanged.
                Resource.Status.ERROR -> loadLevels()
                else -> {}
            }
        }
    }

    private fun loadLevels() {
        viewModel.getMemberConfig().observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> loadingDialog.showDialog()
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    binding.root.showSnackBar(it.errorMsg.toString())
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    // A null list becomes empty, which leaves the tabs and details unfilled.
                    viewModel.memberLevelData = it.data ?: listOf()
                    val levels = viewModel.memberLevelData
                    if (levels.isNotEmpty()) {
                        // With levels A, B, C and myLevelName equal to B, the index is 1, so B is
                        // shown and scrolled to; a name not in the list gives -1 and the first
                        // level.
                        val index = levels.indexOfFirst { level -> level.name == myLevelName }
                        memberSelected(levels[if (index >= 0) index else 0], if (index >= 0) index else 0)
                    }
                }
            }
        }
    }

    override fun memberSelected(member: MemberLevel, position: Int) {
        // A new adapter is built for each selection, so the selected id is marked by rebinding the
        // whole list.
        binding.rvMemberLevelList.adapter =
            MemberLevelListAdapter(viewModel.memberLevelData, member.id, this)
        binding.rvMemberLevelList.scrollToPosition(position)
        binding.tvMemberLevel.text = member.name
        // The format string takes the level's minimum and maximum points as its two arguments.
        binding.tvPointLevelRange.text = getString(R.string.orders_point_level_range, member.minPoint, member.maxPoint)
        Glide.with(this).load(member.url).placeholder(R.drawable.ic_member_level).into(binding.ivMemberLevel)
    }
}

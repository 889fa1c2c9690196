/*
 * Shows the member's points, level and expiry, and a paged grid of reward products. The points
 * load and the first reward page start together, each with its own observer. Paging depends on
 * three fields: the scroll listener asks for the next page only while scrolling down, when no load
 * is running, when the previous page was full and when the last row is visible. Every page is
 * appended to rewardItems, which both the adapter and the view model share.
 */
package com.jalroza.unyilaysilverbuyer.ui.profile.memberpoints

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.RewardProductResponse
import com.jalroza.unyilaysilverbuyer.model.viewmodels.MemberPointViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.member_point.PointItemAdapter
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.convertDate
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.showSnackBar
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * Member points tab: the member's points and level, and the reward products (paged by 10 as the
 * list reaches its end).
 */
class MemberPointFragment : Fragment() {

    private val viewModel: MemberPointViewModel by viewModels()
    private val rewardItems = ArrayList<RewardProductResponse>()
    /**
     * The page to request next. It starts at 1 and is raised by the scroll listener just before
     * each further load.
     */
    private var pageNumber = 1
    /**
     * Stays 0 until the first page arrives, so no paging starts before that. For example, pages of
     * 10, 10 and 4 load 24 items, and since 4 is not 10, no fourth request follows.
     */
    private var lastPageSize = 0
    /**
     * Set before each request and cleared on error or success, so scroll events during a fetch
     * cannot start a second page.
     */
    private var isLoading = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_member_point, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = GridLayoutManager(requireContext(), 2)
        val rvRewards = view.findViewById<RecyclerView>(R.id.rvRewardProducts)
        rvRewards.layoutManager = manager
        rvRewards.adapter = PointItemAdapter(rewardItems)
        rvRewards.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A full page of 10 means more may follow.
                if (dy > 0 && !isLoading && lastPageSize == 10 &&
                    manager.findLastVisibleItemPosition() == rewardItems.size - 1) {
                    // Must be raised before loadRewards, which reads pageNumber when it builds the
                    // request.
                    pageNumber++
                    loadRewards()
                }
            }
        })
        // Returning here still leaves the empty grid set up, but the no-reward text keeps its
        // layout default.
        if (!isNetworkConnected(requireContext())) {
            showToast(requireContext())
            return
        }
        val userId = AppSharedPreference(requireContext()).getValueInt(getString(R.string.key_user_id))
        loadPoints(userId)
        loadRewards()
    }

    private fun loadPoints(userId: Int) {
        viewModel.getMemberPointByUserID(userId).observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.ERROR -> requireView().showSnackBar(it.errorMsg.toString())
                Resource.Status.SUCCESS -> {
                    val mp = it.data!!
                    viewModel.mpData = mp
                    val view = requireView()
                    view.findViewById<TextView>(R.id.tvMPLevel).text = mp.memberLevel
                    // The level bar below, like the profile card's, keeps max at 1 or more.
                    view.findViewById<TextView>(R.id.tvMPTotalPoint).text = "${mp.totalPoint} Points"
                    view.findViewById<TextView>(R.id.tvMPMaxPoint).text = "/ ${mp.maxPoint}"
                    view.findViewById<ProgressBar>(R.id.pbMPLevel).apply {
                        max = if (mp.maxPoint > 0) mp.maxPoint else 1
                        progress = mp.totalPoint
                    }
                    view.findViewById<TextView>(R.id.tvMPExpiredDate).text =
                        if (mp.expiredDate.isEmpty()) "" else getString(R.string.orders_mp_expire_date, convertDate(mp.expiredDate))
                    view.findViewById<TextView>(R.id.tvMPDescription).text = mp.description
                }
                else -> {}
            }
        }
    }

    private fun loadRewards() {
        isLoading = true
        // The paging spinner is shown here rather than on LOADING, which is ignored below.
        requireView().findViewById<ProgressBar>(R.id.pbRewardPaging).visibility = View.VISIBLE
        viewModel.getRewardProductList(pageNumber).observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {}
                Resource.Status.ERROR -> {
                    isLoading = false
                    requireView().findViewById<ProgressBar>(R.id.pbRewardPaging).visibility = View.GONE
                    requireView().showSnackBar(it.errorMsg.toString())
                }
                Resource.Status.SUCCESS -> {
                    isLoading = false
                    requireView().findViewById<ProgressBar>(R.id.pbRewardPaging).visibility = View.GONE
                    val page = it.data ?: listOf()
                    lastPageSize = page.size
                    rewardItems.addAll(page)
                    // The view model receives the same list object, not a copy, so later pages
                    // show up there too.
                    viewModel.rewardItems = rewardItems
                    requireView().findViewById<RecyclerView>(R.id.rvRewardProducts).adapter?.notifyDataSetChanged()
                    // The empty text appears only when no page at all has returned any product.
                    requireView().findViewById<TextView>(R.id.tvNoRewardProduct).visibility =
                        if (rewardItems.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }
}

/*
 * Shows the member's point history as a paged vertical list, using the same paging scheme as the
 * reward grid. The scroll listener asks for the next page only when scrolling down, no load is
 * running, the last page held exactly pageSize rows and the last row is visible. Each page is
 * appended to historyItems, which both the adapter and the view model share. The user id is read
 * once, before the first page, and used for every page.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.PointHistory
import com.jalroza.unyilaysilverbuyer.model.viewmodels.MemberPointViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.member_point.PointHistoryAdapter
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.showSnackBar
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * Point history tab: how the member's points were earned and spent, newest pages appended as the
 * list reaches its end.
 */
class PointHistoryFragment : Fragment() {

    private val viewModel: MemberPointViewModel by viewModels()
    private val historyItems = ArrayList<PointHistory>()
    private var userId = 0
    private var pageNumber = 1
    /**
     * Sent with every request and also used as the full-page test. Changing it changes both
     * together.
     */
    private val pageSize = 10
    /**
     * Stays 0 until the first page returns, which blocks paging until then. For example, pages of
     * 10 then 7 load 17 rows and stop.
     */
    private var lastPageSize = 0
    private var isLoading = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_point_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = LinearLayoutManager(requireContext())
        val rvHistory = view.findViewById<RecyclerView>(R.id.rvPointHistory)
        rvHistory.layoutManager = manager
        rvHistory.adapter = PointHistoryAdapter(historyItems)
        rvHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, with 10 rows loaded and row index 9 visible while scrolling down,
                // page 2 is requested.
                if (dy > 0 && !isLoading && lastPageSize == pageSize &&
                    manager.findLastVisibleItemPosition() == historyItems.size - 1) {
                    pageNumber++
                    loadHistory()
                }
            }
        })
        // Must be set before the first loadHistory call, which sends it with the page request.
        userId = AppSharedPreference(requireContext()).getValueInt(getString(R.string.key_user_id))
        if (isNetworkConnected(requireContext())) loadHistory() else showToast(requireContext())
    }

    private fun loadHistory() {
        // Set before the request so that scroll events during the fetch cannot start another page.
        isLoading = true
        requireView().findViewById<ProgressBar>(R.id.pbPointHistory).visibility = View.VISIBLE
        viewModel.getMemberPointHistory(userId, pageNumber, pageSize).observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {}
                Resource.Status.ERROR -> {
                    isLoading = false
                    requireView().findViewById<ProgressBar>(R.id.pbPointHistory).visibility = View.GONE
                    requireView().showSnackBar(it.errorMsg.toString())
                }
                Resource.Status.SUCCESS -> {
                    isLoading = false
                    requireView().findViewById<ProgressBar>(R.id.pbPointHistory).visibility = View.GONE
                    val page = it.data ?: listOf()
                    lastPageSize = page.size
                    historyItems.addAll(page)
                    // The same list object, so the view model sees every later page as well.
                    viewModel.pointHistoryList = historyItems
                    requireView().findViewById<RecyclerView>(R.id.rvPointHistory).adapter?.notifyDataSetChanged()
                    // Shown only when no page has returned any row.
                    requireView().findViewById<TextView>(R.id.tvNoPointHistory).visibility =
                        if (historyItems.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }
}

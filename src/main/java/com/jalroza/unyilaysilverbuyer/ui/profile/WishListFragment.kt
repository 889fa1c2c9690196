/*
 * Shows the wish list in a two-column grid and removes products from it. items is the adapter's
 * own backing list: loads replace its contents in place, and each removal deletes one entry only
 * after the server confirms. showList then refreshes the grid and toggles the empty-list text and
 * the clear button from the list's size. Reloading on resume keeps the list in step with changes
 * made on other screens.
 */
package com.jalroza.unyilaysilverbuyer.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.jalroza.unyilaysilverbuyer.databinding.FragmentWishListBinding
import com.jalroza.unyilaysilverbuyer.model.response.WishListItemResponse
import com.jalroza.unyilaysilverbuyer.model.viewmodels.MyAccountViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.showSnackBar
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * The user's wish list; the heart on a row removes it, "clear" removes them all.
 */
class WishListFragment : Fragment(), WishListAdapter.WishListClickListener {

    private lateinit var binding: FragmentWishListBinding
    private val viewModel: MyAccountViewModel by viewModels()
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Handed to WishListAdapter by reference, so it must be changed in place and never reassigned.
     */
    private val items = ArrayList<WishListItemResponse>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWishListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireActivity())
        binding.iconBackWishList.setOnClickListener { activity?.finish() }
        binding.rvWishList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvWishList.adapter = WishListAdapter(items, this)
        // Clearing loops over a copy, because each confirmed removal takes its item out of items
        // while the loop runs. There is no network check here, and any item whose request fails
        // stays in the list.
        binding.tvClearWishList.setOnClickListener {
            // Each product is removed on the server one by one.
            for (item in ArrayList(items)) removeItem(item)
        }
        if (isNetworkConnected(requireContext())) loadWishList() else showToast(requireContext())
    }

    /**
     * On the first resume items is still empty, so this does not repeat the load started in
     * onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        // A product opened from here may have been removed from the list on its own screen.
        if (items.isNotEmpty() && isNetworkConnected(requireContext())) loadWishList()
    }

    private fun loadWishList() {
        viewModel.getWishListData().observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> loadingDialog.showDialog()
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    binding.root.showSnackBar(it.errorMsg.toString())
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    viewModel.wishList = it.data ?: listOf()
                    // Cleared and refilled rather than replaced, keeping the adapter's reference
                    // valid.
                    items.clear()
                    items.addAll(viewModel.wishList)
                    showList()
                }
            }
        }
    }

    private fun showList() {
        // A full refresh, since both loads and single removals funnel through here.
        binding.rvWishList.adapter?.notifyDataSetChanged()
        binding.tvNoWishListItem.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.tvClearWishList.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Position is not used: the row is found again by the item itself once the server confirms.
     */
    override fun onWishItemClickListener(item: WishListItemResponse, position: Int) {
        if (isNetworkConnected(requireContext())) removeItem(item) else showToast(requireContext())
    }

    /**
     * Sends the product id with false and shows no loading dialog. On success the first equal item
     * is removed from items and the grid is refreshed.
     */
    private fun removeItem(item: WishListItemResponse) {
        viewModel.updateWishList(item.productId, false).observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.ERROR -> binding.root.showSnackBar(it.errorMsg.toString())
                Resource.Status.SUCCESS -> {
                    items.remove(item)
                    showList()
                }
                else -> {}
            }
        }
    }
}

/*
 * Loads a reward product by the view model's productId and keeps it in rewardPDetailData. Once it
 * arrives, the screen is built from it. showPointAndPrice and redeem both read that stored copy
 * together with selectedSkuPosition, which the SKU spinner updates. The cost used is the chosen
 * SKU's, or the product's own values when the SKU list is empty. The same cost decides whether the
 * cart is opened or the not-enough-points dialog is shown.
 */
package com.jalroza.unyilaysilverbuyer.ui.productdetail

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.DialogForNotEnoughRewardpointBinding
import com.jalroza.unyilaysilverbuyer.model.response.RewardPDResponse
import com.jalroza.unyilaysilverbuyer.model.viewmodels.ProductDetailViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.cart.CartActivity
import com.jalroza.unyilaysilverbuyer.ui.productdetail.adapter.ProductImageListAdapter
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * Detail of a reward product (start destination of nav_productdetail for
 * from="rewardProductDetail"). Redeem opens the reward cart of CartActivity for the product and the
 * chosen SKU, or tells the user that their points are not enough.
 */
class RewardProductDetailFragment : Fragment(), ProductImageListAdapter.ItemClickListener {

    /**
     * Shared with the activity: productId is read from it, and rewardPDetailData and
     * productImageList are written into it.
     */
    private val viewModel by activityViewModels<ProductDetailViewModel>()
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var langSharedPref: LanguageSharedPreference
    /**
     * Language flags are read from preferences in onViewCreated. They choose the points label and
     * the not-enough-points message.
     */
    private var isUnicode = false
    private var isZawgyi = false
    private var isEnglish = false

    // SKU chosen in the spinner; the first one until the user picks another.
    private var selectedSkuPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_reward_product_detail, container, false).also {
        // Built here rather than in onViewCreated because it only needs the activity.
        loadingDialog = LoadingDialog(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        langSharedPref = LanguageSharedPreference(requireContext())
        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)
        isEnglish = langSharedPref.getValueBoolean("english", false)

        view.findViewById<ImageView>(R.id.iconBackRewardPD).setOnClickListener {
            // Back goes through the activity's back handling, not the fragment's nav controller.
            requireActivity().onBackPressed()
        }
        view.findViewById<Button>(R.id.btnRedeemRewardPD).setOnClickListener {
            redeem()
        }
        rewardProductDetailAPICall(viewModel.productId)
    }

    private fun rewardProductDetailAPICall(productID: Int) {
        viewModel.getRewardProductDetail(productID).observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.LOADING -> {
                    loadingDialog.showDialog()
                    // The content is hidden while loading and shown on SUCCESS. After a LOADING,
                    // an ERROR leaves it hidden and only shows a toast.
                    requireView().findViewById<RelativeLayout>(R.id.rootLayoutRewardPD).visibility = View.GONE
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    requireView().findViewById<RelativeLayout>(R.id.rootLayoutRewardPD).visibility = View.VISIBLE
                    // Stored before setUpView, because showPointAndPrice and redeem read the view
                    // model's copy, not the argument.
                    viewModel.rewardPDetailData = it.data!!
                    setUpView(it.data)
                }
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    showToast(requireContext(), it.errorMsg.toString())
                }
            }
        })
    }

    private fun setUpView(data: RewardPDResponse) {
        requireView().findViewById<TextView>(R.id.tvRewardProductName).text = data.name
        requireView().findViewById<TextView>(R.id.tvRewardProductDesc).text = data.description
        requireView().findViewById<TextView>(R.id.tvRewardMyPoint).text = when {
            // Either the unicode or the zawgyi flag selects the non-English label; otherwise the
            // English one is used.
            isUnicode || isZawgyi -> "သင့် ပွိုင့် : ${decimalSeparator(data.myOwnPoint)}"
            else -> "My points : ${decimalSeparator(data.myOwnPoint)}"
        }

        // The list is cleared and refilled in place rather than replaced, because this same list
        // object is handed to the adapter below.
        viewModel.productImageList.clear()
        viewModel.productImageList.addAll(data.productImage)
        // The first image becomes the main picture. With no images, the main view is left as the
        // layout has it.
        if (data.productImage.isNotEmpty()) {
            Glide.with(this).load(data.productImage[0]).centerCrop()
                .into(requireView().findViewById(R.id.ImageRewardPD))
        }
        val imageList = requireView().findViewById<RecyclerView>(R.id.rvRewardSubImageList)
        imageList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        imageList.adapter = ProductImageListAdapter(viewModel.productImageList, this, 0)

        // One entry per SKU; a product with a single SKU shows no choice.
        val spinner = requireView().findViewById<Spinner>(R.id.spinnerRewardSKU)
        // With one SKU or none the spinner is hidden, but its adapter is still set.
        spinner.visibility = if (data.skuValue.size > 1) View.VISIBLE else View.GONE
        spinner.adapter = ArrayAdapter(
            requireContext(),
            R.layout.row_custom_spinner_text_view,
            data.skuValue.map { it.value }
        )
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // Every selection refreshes the points and prices, including one the spinner may
                // report after its adapter is set.
                selectedSkuPosition = position
                showPointAndPrice()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
        // Reset and shown directly, so the first SKU's values (or the product's, when there are no
        // SKUs) appear without waiting for a selection event.
        selectedSkuPosition = 0
        showPointAndPrice()
    }

    /**
     * Shows the points and the amount still to pay of the chosen SKU, or of the product when it
     * has no SKU list.
     */
    private fun showPointAndPrice() {
        val data = viewModel.rewardPDetailData
        // getOrNull gives null for an empty SKU list, and each value then falls back to the
        // product's own field.
        val sku = data.skuValue.getOrNull(selectedSkuPosition)
        val point = sku?.point ?: data.point
        val rewardAmount = sku?.rewardAmount?.toLong() ?: data.rewardAmount.toLong()
        val originalPrice = sku?.originalPrice?.toLong() ?: data.originalPrice.toLong()

        requireView().findViewById<TextView>(R.id.tvRewardPoint).text = "${decimalSeparator(point)} Points"
        val priceView = requireView().findViewById<TextView>(R.id.tvRewardPrice)
        val originalView = requireView().findViewById<TextView>(R.id.tvRewardOriginalPrice)
        // A zero cash amount hides the price line. For example, a SKU with rewardAmount 2000 shows
        // a "+ … Ks" line built from 2000, while one with 0 shows none.
        if (rewardAmount != 0L) {
            priceView.visibility = View.VISIBLE
            priceView.text = "+ ${decimalSeparator(rewardAmount)} Ks"
        } else {
            priceView.visibility = View.GONE
        }
        if (originalPrice != 0L) {
            originalView.visibility = View.VISIBLE
            originalView.text = "${decimalSeparator(originalPrice)} Ks"
            // The strike-through flag is added with or to the current flags, so any other paint
            // flags stay set.
            originalView.paintFlags = originalView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            originalView.visibility = View.GONE
        }
    }

    private fun redeem() {
        val data = viewModel.rewardPDetailData
        val sku = data.skuValue.getOrNull(selectedSkuPosition)
        val point = sku?.point ?: data.point
        // Points equal to the cost are enough. With 300 own points, a 300-point SKU goes on to the
        // cart, while a 301-point one opens the dialog.
        if (data.myOwnPoint < point) {
            showNotEnoughPointDialog()
            return
        }
        val intent = Intent(requireContext(), CartActivity::class.java)
        // These extras are "callFor" with "rewardCart", the product id, and skuID, which is 0 when
        // the product has no SKU.
        intent.putExtra("callFor", "rewardCart")
        intent.putExtra("productID", viewModel.productId)
        intent.putExtra("skuID", sku?.skuId ?: 0)
        startActivity(intent)
    }

    private fun showNotEnoughPointDialog() {
        val dialogBinding = DialogForNotEnoughRewardpointBinding.inflate(layoutInflater)
        // Unicode is checked before Zawgyi, and English covers every other case.
        dialogBinding.tvNotEnoughReward.text = when {
            isUnicode -> getString(R.string.product_not_enough_point_uni)
            isZawgyi -> getString(R.string.product_not_enough_point_zg)
            else -> getString(R.string.product_not_enough_point_eng)
        }
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).create()
        // Both the close icon and the close text only dismiss the dialog.
        dialogBinding.dialogClose.setOnClickListener { dialog.dismiss() }
        dialogBinding.tvCloseDialog.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun onSubImageSelected(position: Int, img: String) {
        // Tapping a thumbnail loads that image into the main view with the same center crop.
        Glide.with(this).load(img).centerCrop().into(requireView().findViewById(R.id.ImageRewardPD))
    }
}

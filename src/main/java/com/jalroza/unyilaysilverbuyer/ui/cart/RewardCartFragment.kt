/*
 * Shows a reward cart fetched for the product and SKU held in the shared RewardCartViewModel, and
 * lets the user redeem points, edit delivery details or pick a payment service. onViewCreated
 * reads the language flags, wires the buttons and starts the fetch. On success the detail is
 * stored in the view model and setUpDataToView fills the item list, payment grid, address, date,
 * duration and amounts. Payment choices arrive through onItemChoose, which sets the chosen service
 * and gateway on the view model before navigating, so the next screen reads them from there.
 * Redeeming posts the order and shows the order-complete dialog.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentRewardCartBinding
import com.jalroza.unyilaysilverbuyer.model.response.CartResponseData
import com.jalroza.unyilaysilverbuyer.model.response.RewardCartDetail
import com.jalroza.unyilaysilverbuyer.model.viewmodels.CartViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.RewardCartViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.cart.adapter.PaymentListAdapter
import com.jalroza.unyilaysilverbuyer.ui.cart.adapter.RewardCartItemListAdapter
import com.jalroza.unyilaysilverbuyer.ui.profile.ProfileActivity
import com.jalroza.unyilaysilverbuyer.ui.profile.memberpoints.MPHomeFragment
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.showSnackBar
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * Acts as the listener for both adapters: payment taps come back through onItemChoose and item
 * delete taps through onDeleteClick.
 */
class RewardCartFragment : Fragment(), PaymentListAdapter.ItemChooseListener,
    RewardCartItemListAdapter.ItemClickListener {
    lateinit var binding: FragmentRewardCartBinding
    /**
     * Shared with the host activity, so the address, date and payment screens reached from here
     * read and write the same rewardCartDetail, paymentService and paymentServiceGateWay.
     */
    private val viewModel: RewardCartViewModel by activityViewModels()
    // The address and date screens are the cart's: they read the delivery info from CartViewModel.
    private val cartViewModel: CartViewModel by activityViewModels()
    private lateinit var cartPaymentAdapter: PaymentListAdapter
    private lateinit var rewardCartItemAdapter: RewardCartItemListAdapter
    /**
     * Set from preferences in onViewCreated and checked in the order English, Unicode, Zawgyi; if
     * none is true, the date prompt and duration texts keep whatever the layout gives them.
     */
    private var isEnglish = false
    private var isUnicode = false
    private var isZawgyi = false
    private lateinit var langSharedPref: LanguageSharedPreference
    lateinit var loadingDialog: LoadingDialog
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Created here so it already exists when onViewCreated reads the language flags.
        langSharedPref = LanguageSharedPreference(requireContext())
        binding = FragmentRewardCartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must exist before getRewardCartDetailAPICall runs, because its LOADING branch shows this
        // dialog.
        loadingDialog = LoadingDialog(requireActivity())
        // The back icon closes the whole host activity rather than popping a navigation entry.
        requireView().findViewById<ImageView>(R.id.iconBack).setOnClickListener {
            requireActivity().finish()
        }
        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)
        isEnglish = langSharedPref.getValueBoolean("english", false)

        binding.icEditAddressSC.setOnClickListener {
            shareDeliveryInfo()
            findNavController().navigate(R.id.deliveryAddressFragment)
        }
        binding.icEditDeliveryDate.setOnClickListener {
            shareDeliveryInfo()
            findNavController().navigate(R.id.deliveryDateFragment)
        }
        // Runs on every onViewCreated, so the cart is fetched again whenever this view is rebuilt.
        getRewardCartDetailAPICall()
        binding.btnRedeemPoint.setOnClickListener {
            // Redeeming happens while the rdCod option is checked, or when nothing is owed and
            // rdCod is hidden; otherwise payment goes through the payment service list instead.
            if (binding.rdCod.isChecked || binding.rdCod.visibility == View.GONE) {
                // productInfo comes from the detail stored on SUCCESS, so an empty list means
                // there is nothing to redeem and only a toast is shown.
                if (viewModel.rewardCartDetail.productInfo.isNotEmpty()) {
                    redeemPointAPICall()
                } else {
                    showToast(
                        requireActivity(),
                        "စျေးခြင်းထဲတွင် ရွေးချယ်ထားသော ပစ္စည်းမရှိသေးပါ။"
                    )
                }
            }
        }

    }
    private fun redeemPointAPICall() {
        // The three flags are passed positionally to redeemOrder; on SUCCESS the order-complete
        // dialog leads back to the main screen.
        viewModel.redeemOrder(false, true, false).observe(
            viewLifecycleOwner, Observer { value ->
                when (value.status) {
                    Resource.Status.LOADING -> {
                        loadingDialog.showDialog()
                    }
                    Resource.Status.ERROR -> {
                        loadingDialog.hideDialog()
                        binding.root.showSnackBar(value.errorMsg.toString())
                    }
                    Resource.Status.SUCCESS -> {
                        loadingDialog.hideDialog()
                        showOrderCompleteDialog(this)
                    }
                }
            }
        )
    }

    /**
     * Hands the reward cart's delivery info to the cart's address and date screens, which read it
     * from CartViewModel; they save it on the server and come back here, where the cart reloads.
     */
    private fun shareDeliveryInfo() {
        val from = viewModel.rewardCartDetail.deliveryInfo
        cartViewModel.cartData.deliveryInfo.apply {
            userId = from.userId
            address = from.address
            remark = from.remark
            cityName = from.cityName
            townshipName = from.townshipName
            fromEstDeliveryDay = from.fromEstDeliveryDay
            toEstDeliveryDay = from.toEstDeliveryDay
        }
    }
    /**
     * The product and SKU ids are read from the shared view model, so they must be set before this
     * screen opens.
     */
    private fun getRewardCartDetailAPICall() {
        viewModel.getRewardCartDetail(
            viewModel.productID, viewModel.skuID
        ).observe(viewLifecycleOwner, object : Observer<Resource<RewardCartDetail>> {
            override fun onChanged(value: Resource<RewardCartDetail>) {
                when (value.status) {
                    Resource.Status.LOADING -> {
                        loadingDialog.showDialog()
                        // The root stays hidden until SUCCESS; an ERROR does not make it visible
                        // again, so only the snackbar appears.
                        binding.root.visibility = View.GONE
                    }
                    Resource.Status.ERROR -> {
                        loadingDialog.hideDialog()
                        binding.root.showSnackBar(value.errorMsg.toString())
                    }
                    Resource.Status.SUCCESS -> {
                        loadingDialog.hideDialog()
                        binding.root.visibility = View.VISIBLE
                        // Stored before setUpDataToView because the item adapter, onItemChoose and
                        // the redeem button all read viewModel.rewardCartDetail rather than the
                        // local value.
                        viewModel.rewardCartDetail = value.data!!
                        setUpDataToView(value.data)
                    }
                }
            }
        })
    }

    private fun setUpDataToView(data: RewardCartDetail) {
        // Payment services are laid out four per row; a tap's position indexes
        // data.newPaymentService.
        cartPaymentAdapter = PaymentListAdapter(data.newPaymentService,this@RewardCartFragment)
        binding.rvPaymentType.layoutManager = GridLayoutManager(context, 4)
        binding.rvPaymentType.adapter = cartPaymentAdapter

        rewardCartItemAdapter = RewardCartItemListAdapter(viewModel.rewardCartDetail.productInfo,this@RewardCartFragment)
        binding.rvGetRewardItemList.layoutManager = LinearLayoutManager(context)
        binding.rvGetRewardItemList.adapter = rewardCartItemAdapter
        // delivery informaton
        val streetName = data.deliveryInfo.address
        val townshipName = data.deliveryInfo.townshipName
        val cityName = data.deliveryInfo.cityName

        // When townshipName equals the fixed All Township label, the township is left out.
        // Example: street "12 Main St", city "CityA", township "TownB" gives "12 Main St, CityA,
        // TownB " with a trailing space, and with no street gives "CityA, TownB ".
        val completeAddress = if (!streetName.isNullOrEmpty()) {
            if (townshipName == "All Township (\u1019\u103c\u102d\u102f\u1014\u101a\u103a\u1021\u102c\u1038\u101c\u102f\u1036\u1038)") {
                "$streetName, $cityName"
            } else {
                "$streetName, $cityName, $townshipName "
            }
        } else {
            if (townshipName == "All Township (\u1019\u103c\u102d\u102f\u1014\u101a\u103a\u1021\u102c\u1038\u101c\u102f\u1036\u1038)") {
                "$cityName"
            } else {
                "$cityName, $townshipName "
            }
        }
        binding.tvDeliveryAddressSC.text = completeAddress
        binding.tvPhoneNumSC.text = data.deliveryInfo.phoNo.toString()

        val remark = data.deliveryInfo.remark.toString()
        // The remark field is made visible only for a non-empty remark; otherwise it keeps its
        // layout visibility.
        if (remark.isNotEmpty()) {
            binding.etRemarkSC.visibility = View.VISIBLE
            binding.etRemarkSC.setText(remark, TextView.BufferType.EDITABLE)
        }
        val deliveryDate = data.deliveryInfo.deliveryDate.toString()
        // An empty date shows a prompt in the selected language in place of a date.
        if (deliveryDate.isEmpty()) {
            if (isEnglish)
                binding.tvDeliveryDate.text = "Please Select Delivery Date and Time"
            else if (isUnicode)
                binding.tvDeliveryDate.text = "Delivery ပို့ပေးရမည့် ရက်နှင့်အချိန် ကိုရွေးချယ်ပါ။"
            else if (isZawgyi)
                binding.tvDeliveryDate.text = "Delivery \u1015\u102d\u102f\u1094\u1031\u1015\u1038\u101b\u1019\u100a\u1037\u1039 \u101b\u1000\u1039\u108f\u103d\u1004\u1037\u1039\u1021\u1001\u103a\u102d\u1014\u1039 \u1000\u102d\u102f\u1031\u1090\u103c\u1038\u1001\u103a\u101a\u1039\u1015\u102b\u104b"
        } else {
            binding.tvDeliveryDate.text = data.deliveryInfo.deliveryDate.toString()
        }
        if (isEnglish) {
            // Example: fromEstDeliveryDay 3 and toEstDeliveryDay 5 give "3 days - 5 days"; a from
            // value of 1 or less takes the other branch with singular "day" and no dash.
            if (data.deliveryInfo.fromEstDeliveryDay > 1) {
                binding.etDeliveryDuration.text = data.deliveryInfo.fromEstDeliveryDay.toString() + " days" + " - " + data.deliveryInfo.toEstDeliveryDay.toString() + " days"
            } else {
                binding.etDeliveryDuration.text = data.deliveryInfo.fromEstDeliveryDay.toString() + " day" + " " + data.deliveryInfo.toEstDeliveryDay.toString() + " day"
            }
        } else if (isUnicode) {
            // The Unicode and Zawgyi texts use the same pattern whatever the day count.
            binding.etDeliveryDuration.text =
                data.deliveryInfo.fromEstDeliveryDay.toString() + " ရက်" + " - " + data.deliveryInfo.toEstDeliveryDay.toString() + " ရက်"
        } else if (isZawgyi) {
            binding.etDeliveryDuration.text =
                data.deliveryInfo.fromEstDeliveryDay.toString() + " ရက္" + " - " + data.deliveryInfo.toEstDeliveryDay.toString() + " ရက္"
        }
        // toLong drops any fraction before formatting, so 2500.75 is shown from 2500, followed by
        // " Ks".
        binding.etDeliveryFee.text = data.deliveryFee.toLong().decimalSeparator() + " Ks"
        binding.etNetAmount.text = data.netAmt.toLong().decimalSeparator() + " Ks"
        // When both amounts are zero, the payment choice and rdCod are hidden, which lets the
        // redeem button act because rdCod is then GONE.
        if (data.deliveryFee == 0.0 && data.netAmt == 0.0) {
            binding.tvChoosePaymentService.visibility = View.GONE
            binding.dividerChoosePService.visibility = View.GONE
            binding.tvOrRewcart.visibility = View.GONE
            binding.rdCod.visibility = View.GONE
        }

    }

    override fun onItemChoose(position: Int) {
        // Every destination reached from here gets callFrom = "rewardCart".
        val bundle = bundleOf("callFrom" to "rewardCart")
        // Saved on the shared view model before navigating so the payment screens read the chosen
        // service from there.
        viewModel.paymentService = viewModel.rewardCartDetail.newPaymentService[position]
        val paymentService = viewModel.paymentService
        // Exactly two gateways means the user picks between them in a dialog; any other count uses
        // the first gateway, so the list needs at least one entry.
        if (paymentService.paymentServiceGateWay.size == 2) {
            showPServiceDialog(paymentService, bundle)
        } else {
            viewModel.paymentServiceGateWay = paymentService.paymentServiceGateWay[0]
            // Service id 5 goes to bankPaymentFragment; every other id goes to paymentFragment.
            if (paymentService.id != 5) findNavController().navigate(R.id.paymentFragment, bundle) else findNavController().navigate(
                R.id.bankPaymentFragment,bundle)
        }
    }

    /**
     * Shows the two gateway images of one service; a tap on either stores that gateway on the view
     * model, routes by gateway type and service id, then dismisses the dialog.
     */
    private fun showPServiceDialog(
        paymentService: CartResponseData.NewPaymentService, bundle: Bundle
    ) {
        val dialogView =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_for_payment_service, null)
        // Index 0 fills the first image and index 1 the second, matching the two click handlers
        // below.
        Glide.with(this).load(paymentService.paymentServiceGateWay[0].url)
            .into(dialogView.findViewById<ImageView>(R.id.ivPayManualOrGateway1))
        Glide.with(this).load(paymentService.paymentServiceGateWay[1].url)
            .into(dialogView.findViewById<ImageView>(R.id.ivPayManualOrGateway2))
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogView).create()
        val params = WindowManager.LayoutParams()
        // Starts from the window's current attributes so only width and height change; these are
        // set before show().
        params.copyFrom(dialog.window?.attributes)
        // Set the desired width and height for the dialog
        params.width = 800
        params.height = 300
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_margin)
        // Set the layout params on the dialog's window
        dialog.window?.attributes = params
        dialog.show()

        // For a gateway-type entry, id 1 only shows a toast, id 2 opens KPayFragment, and any
        // other id navigates nowhere; a non-gateway entry opens paymentFragment.
        dialogView.findViewById<ImageView>(R.id.ivPayManualOrGateway1).setOnClickListener {
            viewModel.paymentServiceGateWay = paymentService.paymentServiceGateWay[0]
            if (paymentService.paymentServiceGateWay[0].isPaymentGateWay) {
                when (paymentService.id) {
                    1 -> {
                        showToast(requireContext(), "coming soon")
                    }
                    2 -> {
                        findNavController().navigate(R.id.KPayFragment, bundle)
                    }
                }
            } else {
                findNavController().navigate(R.id.paymentFragment, bundle)
            }
            dialog.dismiss()
        }
        dialogView.findViewById<ImageView>(R.id.ivPayManualOrGateway2)
            .setOnClickListener {
                // Same routing as the first image, using index 1.
                viewModel.paymentServiceGateWay = paymentService.paymentServiceGateWay[1]
                if (paymentService.paymentServiceGateWay[1].isPaymentGateWay) {
                    when (paymentService.id) {
                        1 -> {
                            showToast(requireContext(), "coming soon")
                        }
                        2 -> {
                            findNavController().navigate(R.id.KPayFragment, bundle)
                        }
                    }
                } else {
                    findNavController().navigate(R.id.paymentFragment, bundle)
                }
                dialog.dismiss()
            }
    }

    /**
     * The tapped position is not used; the activity is finished and ProfileActivity is started
     * with the member-point operation text.
     */
    override fun onDeleteClick(position: Int) {
        requireActivity().finish()
        gotoActivity(getString(R.string.member_point_operation), MPHomeFragment.POINT)
        requireActivity().finish()
    }
    private fun gotoActivity(msg: String?, requestCode: Int) {
        val intent = Intent(context, ProfileActivity::class.java)
        // The extra's key is the account_operation string resource and its value is the message
        // passed in.
        intent.putExtra(getString(R.string.account_operation), msg)
        // The result comes back to this fragment under the given request code; onDeleteClick
        // passes MPHomeFragment.POINT.
        startActivityForResult(intent, requestCode)
    }
}

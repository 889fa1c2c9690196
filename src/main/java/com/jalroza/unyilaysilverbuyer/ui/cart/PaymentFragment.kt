/*
 * Shows the payment step for either a normal cart or a reward cart, chosen by the "callFrom"
 * argument. The gateway name, brand logo and net total come from the matching activity-scoped view
 * model, and the account number comes from a detail request. The user enters a phone number, which
 * is checked while typing, and attaches a receipt image from the gallery or camera. The picked
 * image is Base64-encoded into that view model's encodedImage. The pay button hands this fragment
 * to PayClickListener; binding, phoneNum, loadingDialog and callFrom are all assigned in
 * onCreateView before that listener is attached.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentPaymentBinding
import com.jalroza.unyilaysilverbuyer.model.viewmodels.CartViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.RewardCartViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.Base64Encoder
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.PermissionHandler
import com.jalroza.unyilaysilverbuyer.util.bitmapToBase64EncodedStr
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.isNumber

class PaymentFragment : Fragment() {

    /**
     * Scoped to the host activity, so this instance and its state are shared with the activity's
     * other fragments; this screen reads gateway and totals from it and writes encodedImage into
     * it.
     */
    internal val cartViewModel by activityViewModels<CartViewModel>()

    internal val rewardCartViewModel by activityViewModels<RewardCartViewModel>()

    /**
     * Internal so that other code in the module, such as PayClickListener which receives this
     * fragment, can reach the views.
     */
    internal lateinit var binding: FragmentPaymentBinding
    /**
     * Holds the last gallery URI picked; camera shots do not update it.
     */
    private var imgUrl: Uri ?= null

    /**
     * Mirrors the phone field through the second TextWatcher and stays empty until the user types.
     */
    internal var phoneNum = ""
    internal lateinit var loadingDialog: LoadingDialog
    //unicode,zawgyi,english
    private var isUnicode: Boolean = false
    private var isZawgyi: Boolean = false
    private var isEnglish: Boolean = false
    private lateinit var langSharedPref: LanguageSharedPreference
    /**
     * Expected to be "cart" or "rewardCart"; any other value leaves header, total and account
     * number unset and makes receipt picks store nothing.
     */
    internal lateinit var callFrom: String // cart, rewardCart

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPaymentBinding.inflate(inflater, container, false)

        loadingDialog = LoadingDialog(requireActivity())

        langSharedPref =
            LanguageSharedPreference(requireContext())
        // Only these flags pick the phone error text; if all three are false, invalid input shows
        // no error.
        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)
        isEnglish = langSharedPref.getValueBoolean("english", false)

        // Throws if the argument bundle or the key is missing, so the fragment has to be opened
        // with callFrom set.
        callFrom = arguments?.getString("callFrom")!!

        //get payment service account
        val id: Int = when(callFrom){
            "cart" -> {
                cartViewModel.paymentServiceGateWay.id
            }
            "rewardCart" -> {
                rewardCartViewModel.paymentServiceGateWay.id
            }
            else ->0
        }
        // An id of 0 stands for an unknown callFrom, so the detail lookup is skipped; the lookup
        // goes through cartViewModel even for reward carts.
        if (id != 0){
            cartViewModel.getPaymentServiceDetail(id).observe(viewLifecycleOwner,{
                when(it.status){
                    // Only SUCCESS updates the label; other states leave its previous text.
                    Resource.Status.SUCCESS -> {
                        val pymtService = it.data!!
                        // Formats as account number then holder name in brackets, e.g. accountNo
                        // 123 and holderName X give "123 (X)".
                        binding.tvAccountNumber.text = "${pymtService.accountNo} (${pymtService.holderName})"
                    }
                    else -> {}
                }
            })
        }

        binding.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.ivPaymentReceipt.setOnClickListener {
           showImagePickerDialog()
        }

        binding.etPaymentPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    if (s.toString().isNumber()) {
                        // A valid number starts with 9 and has 8 to 10 characters: "912345678" (9
                        // long) clears the error, while "812345678" or "91234" sets it. An empty
                        // field and text that fails isNumber are not checked at all.
                        if (s.startsWith("9") && s.length >= 8 && s.length <= 10) {
                            binding.paymentPhoneTIL.isErrorEnabled = false
                        } else {
                            when {
                                isEnglish ->  binding.etPaymentPhone.error =
                                    getString(R.string.phone_check_eng)
                                isUnicode -> binding.etPaymentPhone.error =
                                    getString(R.string.phone_check_uni)
                                isZawgyi -> binding.etPaymentPhone.error =
                                    getString(R.string.phone_check_zg)
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        when(callFrom){
            "cart" -> {
                binding.tvPaymentHeader.text = cartViewModel.paymentServiceGateWay.name
                binding.tvPaymentAccountType.text = cartViewModel.paymentServiceGateWay.name
                Glide.with(requireContext()).load(cartViewModel.paymentService.url).into(binding.ivPaymentBrand)
                // netAmt is converted to Long before decimalSeparator formats it, and " Ks" is
                // appended.
                binding.tvTotal.text ="${decimalSeparator(cartViewModel.cartData.netAmt.toLong())} Ks"
            }

            "rewardCart" -> {
                binding.tvPaymentHeader.text = rewardCartViewModel.paymentServiceGateWay.name
                binding.tvPaymentAccountType.text = rewardCartViewModel.paymentServiceGateWay.name
                Glide.with(requireContext()).load(rewardCartViewModel.paymentService.url).into(binding.ivPaymentBrand)
                binding.tvTotal.text ="${decimalSeparator(rewardCartViewModel.rewardCartDetail.netAmt.toLong())} Ks"
            }
        }

        // The listener gets the whole fragment, so the fragment's internal members are within its
        // reach.
        binding.btnPay.setOnClickListener(PayClickListener(this))

        // A second watcher copies the final text into phoneNum after every edit, whether or not
        // the first watcher flagged it.
        binding.etPaymentPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                phoneNum = s.toString()
            }

        })

        return binding.root
    }

    /**
     * Posts the order for orderID through cartViewModel whatever callFrom is; the observer is
     * empty, so no outcome is shown here, and the subscription is tied to the view's lifecycle.
     */
    internal fun processPOSTOrderAPI(orderID: Int){
        cartViewModel.postOrder(orderID).observe(viewLifecycleOwner, { })
    }

    private fun showImagePickerDialog() {
        AlertDialog.Builder(requireContext()).setTitle(
            Html.fromHtml(
                "<font color='#FF7F27'>Select Action</font>"
            )
        )
            .setItems(arrayOf("Select image from gallery", "Take a picture with camera")) { dialog, which ->
                when (which) {
                    // Gallery: the picker opens at once only when checkAndRequest returns true;
                    // PICK_PHOTO doubles as the permission request code.
                    0 -> {
                        if (PermissionHandler.checkAndRequest(
                                requireActivity(),
                                PermissionHandler.galleryPermission,
                                PICK_PHOTO
                            )
                        ) {
                            openGallery()
                        }
                    }
                    1 -> {
                        // The camera option acts only on Android M and above; takePicture runs
                        // whichever way checkAndRequest returns, and takePicture checks the camera
                        // permission itself.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (PermissionHandler.checkAndRequest(
                                    requireActivity(),
                                    PermissionHandler.cameraPermission,
                                    PICK_CAMERA
                                )) {
                                takePicture()
                            }else takePicture()
                        }
                    }
                }
            }.show()
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(intent, PICK_PHOTO)
    }

    private fun takePicture() {
        // If the permission is missing, it asks with CAMERA_RESULT_CODE, and
        // onRequestPermissionsResult launches the camera once the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(android.Manifest.permission.CAMERA),
                    CAMERA_RESULT_CODE
                )
            } else {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                startActivityForResult(intent, PICK_CAMERA)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array arrives when the permission dialog is interrupted, so nothing is
        // done.
        if(grantResults.isEmpty()){
            return
        }
        when(requestCode){
            // Only CAMERA_RESULT_CODE is handled. On denial, a Snackbar action opens this app's
            // system settings page so the permission can be granted by hand.
            CAMERA_RESULT_CODE -> if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                startActivityForResult(intent, PICK_CAMERA)
            } else {
                Snackbar.make(
                    requireView(), getString(R.string.permission_is_required), Snackbar.LENGTH_LONG
                ).setAction(getString(R.string.app_setting)) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", requireContext().packageName, null)
                    intent.data = uri
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }.show()
            }
            else -> {

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks fall through, keeping the previous image and encodedImage.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_PHOTO) {
            if (data != null && data.data != null) {
                imgUrl = data.data
                binding.ivPaymentReceipt.setImageURI(imgUrl)
                when(callFrom){
                    "cart" -> {
                        // Only the view model matching callFrom receives the encoded image.
                        cartViewModel.encodedImage = Base64Encoder.encode(requireContext(), imgUrl!!)
                    }
                    "rewardCart"->{
                        rewardCartViewModel.encodedImage = Base64Encoder.encode(requireContext(), imgUrl!!)
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == PICK_CAMERA) {
            // Without EXTRA_OUTPUT, the camera returns just a small thumbnail Bitmap in the "data"
            // extra; the !! calls throw if the result has no extras.
            val bitmap: Bitmap = data!!.extras!!["data"] as Bitmap
            binding.ivPaymentReceipt.setImageBitmap(bitmap)
            when(callFrom){
                "cart" -> {
                    cartViewModel.encodedImage = bitmap.bitmapToBase64EncodedStr()
                }
                "rewardCart" -> {
                    rewardCartViewModel.encodedImage = bitmap.bitmapToBase64EncodedStr()
                }
            }
        }
    }

    /**
     * PICK_PHOTO and PICK_CAMERA serve as both activity request codes and permission request
     * codes, while CAMERA_RESULT_CODE is used only for the permission asked in takePicture.
     */
    companion object {
        const val PICK_PHOTO = 1000
        const val PICK_CAMERA = 2000
        const val CAMERA_RESULT_CODE = 100
        const val TAG = "PaymentFragment"
        /**
         * Returns a fragment with no argument bundle, while onCreateView reads callFrom from
         * arguments.
         */
        fun newInstance() = PaymentFragment()
    }
}

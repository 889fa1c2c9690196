/*
 * Lets a buyer pay again for an order: it shows the chosen gateway's account, brand image and
 * order total, collects a transfer phone number, a remark and a receipt image, and sends them
 * through the shared OrderDetailViewModel. The gateway, service, order data and order id are read
 * from the activity-scoped view model, so they must be set there before this screen opens. A
 * receipt comes from the gallery or the camera through startActivityForResult, and
 * onActivityResult stores its Base64 text in viewModel.encodedImage, which the pay button checks
 * and sends. A successful response opens a dialog whose buttons both navigate back.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentPaymentBinding
import com.jalroza.unyilaysilverbuyer.model.request.ApprovalImage
import com.jalroza.unyilaysilverbuyer.model.request.PayAgainRequestData
import com.jalroza.unyilaysilverbuyer.model.viewmodels.OrderDetailViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.Base64Encoder
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.PermissionHandler
import com.jalroza.unyilaysilverbuyer.util.bitmapToBase64EncodedStr
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.isNumber
import com.jalroza.unyilaysilverbuyer.util.showToast

class PayAgainFragment : Fragment() {
    private lateinit var binding: FragmentPaymentBinding
    /**
     * Scoped to the activity, so values set on an earlier screen are read here, and encodedImage
     * outlives this fragment's view.
     */
    private val viewModel : OrderDetailViewModel by activityViewModels()
    /**
     * Written only when a gallery image is picked; camera results go straight to a bitmap and
     * leave it unchanged.
     */
    private var receiptUri: Uri? = null
    /**
     * One request object is reused across pay taps; each tap that passes validation overwrites all
     * five fields before sending.
     */
    private var requestData = PayAgainRequestData()
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var langSharedPref: LanguageSharedPreference
    /**
     * The three language flags are read once in onViewCreated; the phone error text is picked by
     * the first true flag in the order English, Unicode, Zawgyi, and none is set if all are false.
     */
    private var isUnicode: Boolean = false
    private var isZawgyi: Boolean = false
    private var isEnglish: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown at the start of every pay tap and hidden on each validation failure or on a
        // success or error response.
        loadingDialog = LoadingDialog(requireActivity())
        langSharedPref = LanguageSharedPreference(requireContext())
        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)
        isEnglish = langSharedPref.getValueBoolean("english", false)
        binding.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }

       // Observed with viewLifecycleOwner, so the observer is dropped with the view; on success
       // the line reads account then holder, e.g. "123 (A)", and the data!! assumes success
       // carries data.
       viewModel.getPaymentServiceDetail(viewModel.payAgainServiceGateWay.id).observe(viewLifecycleOwner,{
           when(it.status){
               Resource.Status.SUCCESS -> {
                   binding.tvAccountNumber.text = "${it.data!!.accountNo} (${it.data!!.holderName})"
               }
               Resource.Status.ERROR -> {

               }Resource.Status.LOADING ->{

               }
           }
       })

        binding.tvPaymentHeader.text = viewModel.payAgainServiceGateWay.name
        binding.tvPaymentAccountType.text = viewModel.payAgainServiceGateWay.name

        Glide.with(this)
            .load(viewModel.payAgainService.url)
            .placeholder(R.drawable.product1)
            .into(binding.ivPaymentBrand)

        // netAmt becomes a Long first, dropping any fraction (15000.9 becomes 15000), then goes
        // through decimalSeparator and gets " Ks" appended.
        binding.tvTotal.text = decimalSeparator(viewModel.orderDetailData.netAmt.toLong()) + " Ks"

        binding.ivPaymentReceipt.setOnClickListener {
            showImagePickerDialog()
        }

        binding.etPaymentPhone.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty or non-numeric text skips the check entirely.
                if (s.isNotEmpty() && s.toString().isNumber()) {
                    // Accepted when it starts with "9" and has 8 to 10 characters: "912345678"
                    // passes, while "9123456" (7) and "812345678" fail; passing only turns off the
                    // layout's error, while failing sets the error on the edit text.
                    if (s.startsWith("9") && s.length in 8..10) {
                        binding.paymentPhoneTIL.isErrorEnabled = false
                    }else {
                        when {
                            isEnglish -> {
                               binding.etPaymentPhone.error = getString(R.string.phone_check_eng)
                            }
                            isUnicode -> {
                                binding.etPaymentPhone.error = getString(R.string.phone_check_uni)
                            }
                            isZawgyi -> {
                                binding.etPaymentPhone.error = getString(R.string.phone_check_zg)
                            }
                        }
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Each failing check hides the loading dialog, shows a toast and stops; only a full pass
        // leaves it up for callPaymentAgainAPI's observer to hide.
        binding.btnPay.setOnClickListener {
            loadingDialog.showDialog()
            val phone = binding.etPaymentPhone.text
            // With both the phone and the receipt missing, a single combined toast is shown
            // instead of two.
            if (phone.isNullOrEmpty() && viewModel.encodedImage.isNullOrEmpty()) {
                loadingDialog.hideDialog()
                showToast(requireContext(), "အချက်အလက်များ ဖြည့်သွင်းပါ။")
                return@setOnClickListener
            }
            if (phone.isNullOrEmpty()) {
                loadingDialog.hideDialog()
                showToast(requireContext(), "ငွေလွှဲထားသော ဖုန်းနံပါတ်ထဲ့သွင်းပါ။")
            }else {
                // Here the rule has no upper bound, so "91234567890" (11 digits) is sent even
                // though the live check flags it.
                if (phone.length >= 8 && phone.startsWith("9")) {
                    if (viewModel.encodedImage.isNullOrEmpty()) {
                        loadingDialog.hideDialog()
                        showToast(requireContext(), "ကျေးဇူးပြု၍ ပြေစာ ထည့်သွင်းပါ။")
                    }else {
                        // The image is tagged "png" whatever its source; gallery images are
                        // encoded by Base64Encoder, camera ones by bitmapToBase64EncodedStr.
                        requestData.approvalImage = ApprovalImage(viewModel.encodedImage!!, "png")
                        requestData.orderId = viewModel.orderID
                        requestData.paymentServiceId = viewModel.payAgainServiceGateWay.id
                        requestData.phoNo = phone.toString()
                        requestData.remark = binding.etPaymentRemark.text.toString()
                        callPaymentAgainAPI(requestData)
                    }
                }else {
                    loadingDialog.hideDialog()
                    showToast(requireContext(), "မှန်ကန်သော ဖုန်းနံပါတ်ကို ထည့်သွင်းပါ")
                }
            }
        }
    }
    /**
     * Item index 0 opens the gallery path; any other index takes the camera path.
     */
    private fun showImagePickerDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            .setTitle("Select Action")
        val items = arrayOf<CharSequence>(
            "Select image from gallery",
            "Take a picture with camera"
        )
        builder.setItems(items) { _: DialogInterface?, i: Int ->
            when (i) {
                0 -> {
                    // The gallery opens only when checkAndRequest returns true;
                    // onRequestPermissionsResult handles code 100 alone, so a later grant does not
                    // open it.
                    if (PermissionHandler.checkAndRequest(
                            requireActivity(),
                            PermissionHandler.galleryPermission,
                            PermissionHandler.PICK_GALLERY)
                    ) {
                        openGallery()
                    }
                }
                else -> {
                    // On API M and above takePicture runs whatever checkAndRequest returns, and it
                    // does its own CAMERA check; below M this branch does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (PermissionHandler.checkAndRequest(
                                requireActivity(),
                                PermissionHandler.cameraPermission,
                                PermissionHandler.PICK_CAMERA)
                        ) {
                            takePicture()
                        } else {
                            takePicture()
                        }
                    }
                }
            }
        }
        builder.show()
    }

    private fun takePicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When CAMERA is not granted, it requests it with code 100, and
            // onRequestPermissionsResult starts the capture once it is granted.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
            } else {
                // Without EXTRA_OUTPUT the camera app returns a small bitmap under the "data"
                // extra, which onActivityResult reads.
                startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), PermissionHandler.PICK_CAMERA)
            }
        }
    }

    private fun getImageExtensionFromURI(uri: Uri): String {
        val contentResolver = requireContext().contentResolver
        val mimeTypeMap = MimeTypeMap.getSingleton()
        // Maps the resolver's MIME type to an extension; the !! throws if the type is null or has
        // no known extension.
        return mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri))!!
    }

    private fun callPaymentAgainAPI(request: PayAgainRequestData) {
        // A new observer is attached on every call, and it is tied to the view lifecycle. The
        // loading dialog is hidden on both success and error, so it never stays up after a
        // response; an error is told in a toast.
        viewModel.paymentAgain(request).observe(viewLifecycleOwner,{
            when(it.status) {
                Resource.Status.LOADING -> {

                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    showDialog()
                }
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    showToast(requireContext(), it.errorMsg.toString())
                }
            }
        })
    }

    /**
     * Shows the completion dialog; both its OK area and its close icon dismiss it and navigate up,
     * so the user leaves this screen either way.
     */
    private fun showDialog() {
        val dialogView =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_for_order_complete, null)
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogView).create()
        val params = WindowManager.LayoutParams()
        // Copying the current attributes first means only the width and height, 600 by 800 pixels,
        // change.
        params.copyFrom(dialog.window?.attributes)
        params.width = 600
        params.height = 800
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_margin)
        dialog.window?.attributes = params
        dialog.show()
        dialogView.findViewById<RelativeLayout>(R.id.tvOkDialogPaymentComplete).setOnClickListener {
            dialog.dismiss()
            findNavController().navigateUp()
        }
        dialogView.findViewById<ImageView>(R.id.dialogClose).setOnClickListener {
            dialog.dismiss()
            findNavController().navigateUp()
        }
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, PermissionHandler.PICK_GALLERY)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array can arrive when the request is interrupted, so nothing is done.
        if (grantResults.isEmpty()) {
            return
        }
        // With every permission granted, the capture starts; otherwise a snackbar offers a button
        // to this app's details page in system settings.
        if (requestCode == 100) {
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), PermissionHandler.PICK_CAMERA)
            } else {
                Snackbar.make(requireView(), getString(R.string.permission_is_required),
                    Snackbar.LENGTH_LONG).setAction(getString(R.string.app_setting)) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts(
                        "package", requireContext().packageName, null
                    )
                    intent.data = uri
                    // NEW_TASK opens the settings page as its own task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }.show()
            }
        }
    }

    /**
     * Results other than RESULT_OK, such as a cancel, leave the previous receipt and encodedImage
     * as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PermissionHandler.PICK_GALLERY) {
            val imgUri = data?.data
            // A gallery result without a URI is ignored; otherwise the image is shown directly
            // from the URI and its Base64 text is kept in the view model.
            if (imgUri != null) {
                receiptUri = imgUri
                binding.ivPaymentReceipt.setImageURI(receiptUri)
                viewModel.encodedImage = Base64Encoder.encode(requireContext(),imgUri)
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode == PermissionHandler.PICK_CAMERA) {
            // The camera result must carry the "data" extra bitmap; the !! and the cast throw if
            // it is missing.
            val extras = data!!.extras
            val bmp = extras!!["data"] as Bitmap
            binding.ivPaymentReceipt.setImageBitmap(bmp)
            viewModel.encodedImage = bmp.bitmapToBase64EncodedStr()
        }
    }
}

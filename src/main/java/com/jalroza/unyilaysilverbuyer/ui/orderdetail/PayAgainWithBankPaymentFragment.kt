/*
 * Lets the user pay for an order again by bank transfer. Banks come from
 * OrderDetailViewModel.getBanks(), and the first one is preselected. Each tap on the grid rebuilds
 * the adapter around the new choice and shows that bank's account. A receipt image, from the
 * gallery or the camera, is kept base64-encoded in the shared view model's encodedImage. The pay
 * button hands this whole fragment to PayAgainWithBankPaymentClickListener, and showDialog is the
 * completion dialog whose two buttons both leave the screen.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentBankPaymentBinding
import com.jalroza.unyilaysilverbuyer.model.response.BankResponse
import com.jalroza.unyilaysilverbuyer.model.viewmodels.OrderDetailViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.cart.adapter.BankListAdapter
import com.jalroza.unyilaysilverbuyer.util.Base64Encoder
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.PermissionHandler
import com.jalroza.unyilaysilverbuyer.util.bitmapToBase64EncodedStr
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator

/**
 * Pay again for an order by bank transfer: the user picks the shop's bank, enters the account the
 * money came from, adds the slip image, and PayAgainWithBankPaymentClickListener sends it.
 */
class PayAgainWithBankPaymentFragment : Fragment(), BankListAdapter.ItemClickListener {
    /**
     * Shared with the activity, so the gateway, order data, bank list and encodedImage used here
     * are the same objects that other fragments of that activity see.
     */
    internal val viewModel: OrderDetailViewModel by activityViewModels()
    internal lateinit var binding: FragmentBankPaymentBinding
    internal lateinit var loadingDialog: LoadingDialog
    /**
     * Like the view model, binding and loading dialog, this is internal rather than private, so
     * other code in the module, such as the pay button's listener, can read it. It stays 0 until
     * banks load into a non-empty list.
     */
    internal var selectedBankID = 0
    private lateinit var languageSharedPreference: LanguageSharedPreference
    /**
     * Language flags are read once from preferences in onViewCreated. They only choose the wording
     * of the bank header line.
     */
    private var isUnicode = false
    private var isZawgyi = false
    private var isEnglish = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBankPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireActivity())
        languageSharedPreference = LanguageSharedPreference(requireContext())
        isUnicode = languageSharedPreference.getValueBoolean("unicode", false)
        isZawgyi = languageSharedPreference.getValueBoolean("zawgyi", false)
        isEnglish = languageSharedPreference.getValueBoolean("english", false)
        // A receipt picked for an earlier payment must not be sent with this one.
        viewModel.encodedImage = ""

        binding.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.tvPaymentHeader.text = viewModel.payAgainServiceGateWay.name
        // toLong() drops any fraction before formatting, so a net amount of 12500.75 is shown from
        // 12500, with " Ks" appended.
        binding.tvTotal.text = decimalSeparator(viewModel.orderDetailData.netAmt.toLong()) + " Ks"
        // Banks are laid out three per row.
        binding.rvBankList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.ivPaymentReceipt.setOnClickListener {
            showImagePickerDialog()
        }
        // The listener is given this fragment. At the moment of the tap, selectedBankID and the
        // view model's encodedImage hold the user's choices.
        binding.btnPay.setOnClickListener(PayAgainWithBankPaymentClickListener(this))
        loadBanks()
    }

    private fun loadBanks() {
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and a new
        // observer is attached on the next onViewCreated.
        viewModel.getBanks().observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> loadingDialog.showDialog()
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    Snackbar.make(binding.root, it.errorMsg.toString(), Snackbar.LENGTH_SHORT).show()
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    // A SUCCESS must carry data; the !! throws on null.
                    viewModel.bankList = it.data!!
                    // With an empty list no bank is selected, selectedBankID keeps its current
                    // value and the account views are not filled. The empty grid is still set.
                    if (viewModel.bankList.isNotEmpty()) {
                        selectedBankID = viewModel.bankList[0].id
                        showBankAccount(viewModel.bankList[0])
                    }
                    setUpView()
                }
            }
        }
    }

    private fun setUpView() {
        // A new adapter is built on every call because the selected id is passed only at
        // construction. This is how a tap moves the mark to the new bank.
        binding.rvBankList.adapter = BankListAdapter(viewModel.bankList, selectedBankID, this)
    }

    /**
     * Records the tapped bank's id, rebuilds the grid so the mark follows it, then shows its
     * account number and holder.
     */
    override fun onBankClick(bank: BankResponse, position: Int) {
        selectedBankID = bank.id
        setUpView()
        showBankAccount(bank)
    }

    private fun showBankAccount(bank: BankResponse) {
        // The flags are tested in the order English, Unicode, Zawgyi. When none is set, the header
        // line keeps its earlier text.
        if (isEnglish) {
            binding.tvBankTypeHolder.text = "Example Store's " + bank.name + " Bank Account"
        } else if (isUnicode) {
            binding.tvBankTypeHolder.text = "Example Store ၏ " + bank.name + " Bank Account"
        } else if (isZawgyi) {
            binding.tvBankTypeHolder.text = "Example Store ၏ " + bank.name + " Bank Account"
        }
        binding.tvBankAccountNumberHolder.text = bank.accountNo
        binding.tvBankAccountName.text = bank.holderName
    }

    private fun showImagePickerDialog() {
        val items = arrayOf<CharSequence>(
            "Select image from gallery",
            "Take a picture with camera"
        )
        AlertDialog.Builder(requireContext())
            .setTitle("Select Action")
            .setItems(items) { _, which ->
                when (which) {
                    // Position 0 is the gallery entry; any other position is the camera entry and
                    // goes to takePicture.
                    0 -> {
                        // The gallery opens only when checkAndRequest returns true; otherwise this
                        // tap does not open it.
                        if (PermissionHandler.checkAndRequest(requireActivity(), PermissionHandler.galleryPermission, PermissionHandler.PICK_GALLERY)) {
                            openGallery()
                        }
                    }
                    else -> takePicture()
                }
            }
            .show()
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        // The picked image comes back in onActivityResult under PICK_GALLERY.
        startActivityForResult(intent, PermissionHandler.PICK_GALLERY)
    }

    private fun takePicture() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 is the only one onRequestPermissionsResult acts on before starting
            // the camera.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
        } else {
            // No output URI is passed, so the camera app returns only a small bitmap in the "data"
            // extra.
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), PermissionHandler.PICK_CAMERA)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request was interrupted, or any other request code is
        // ignored.
        if (grantResults.isEmpty() || requestCode != 100) return
        // Every requested permission must be granted; with only CAMERA requested this is a single
        // check.
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), PermissionHandler.PICK_CAMERA)
        } else {
            // On denial, the snackbar's action opens this app's system settings page, where the
            // permission can be turned on by hand.
            Snackbar.make(requireView(), getString(R.string.permission_is_required), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.app_setting)) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", requireContext().packageName, null)
                    // NEW_TASK starts the settings screen as its own task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a result that is not OK such as a cancelled pick, leaves the
        // current image and encodedImage as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == PermissionHandler.PICK_GALLERY) {
            val imgUri = data?.data
            if (imgUri != null) {
                binding.ivPaymentReceipt.setImageURI(imgUri)
                // The preview and the stored base64 string both come from the same URI.
                viewModel.encodedImage = Base64Encoder.encode(requireContext(), imgUri)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == PermissionHandler.PICK_CAMERA) {
            // A missing or non-Bitmap extra ends the method without touching the current receipt.
            val bmp = data?.extras?.get("data") as? Bitmap ?: return
            binding.ivPaymentReceipt.setImageBitmap(bmp)
            viewModel.encodedImage = bmp.bitmapToBase64EncodedStr()
        }
    }

    /**
     * Payment sent: the completion dialog; OK or close goes back to the order.
     */
    internal fun showDialog() {
        // Emptied as soon as the dialog is built, before the user leaves the screen.
        viewModel.encodedImage = ""
        val dialogView =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_for_order_complete, null)
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogView).create()
        // The window's attributes are copied first so its other settings stay; only width and
        // height are changed to wrap the content.
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window?.attributes)
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_margin)
        dialog.window?.attributes = params
        dialog.show()
        // OK and close behave the same: dismiss the dialog, then go back one step in the
        // navigation graph.
        dialogView.findViewById<RelativeLayout>(R.id.tvOkDialogPaymentComplete).setOnClickListener {
            dialog.dismiss()
            findNavController().navigateUp()
        }
        dialogView.findViewById<ImageView>(R.id.dialogClose).setOnClickListener {
            dialog.dismiss()
            findNavController().navigateUp()
        }
    }
}

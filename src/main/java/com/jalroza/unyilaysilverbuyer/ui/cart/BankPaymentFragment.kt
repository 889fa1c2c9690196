/*
 * Lets the buyer pay for a cart or reward-cart order by bank transfer. It loads the bank list,
 * shows the chosen bank's account details and the net total, takes a receipt image from the
 * gallery or camera, and places the order. The callFrom argument, "cart" or "rewardCart", picks
 * which activity-scoped view model receives the selected bank id, phone, remark and Base64
 * receipt. The bank list itself is always fetched and stored through cartViewModel. On Pay, the
 * chosen view model places the order, and OrderPlacedObserver is handed processPOSTOrderAPI to
 * post it.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentBankPaymentBinding
import com.jalroza.unyilaysilverbuyer.model.response.BankResponse
import com.jalroza.unyilaysilverbuyer.model.viewmodels.CartViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.RewardCartViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.cart.adapter.BankListAdapter
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.Base64Encoder
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.PermissionHandler
import com.jalroza.unyilaysilverbuyer.util.bitmapToBase64EncodedStr
import com.jalroza.unyilaysilverbuyer.util.decimalSeparator
import com.jalroza.unyilaysilverbuyer.util.showToast

class BankPaymentFragment : Fragment(), BankListAdapter.ItemClickListener {
    /**
     * Both view models are scoped to the activity, so values written here outlive this fragment
     * and can be read by other fragments of the same activity.
     */
    internal val cartViewModel: CartViewModel by activityViewModels()
    internal val rewardCartViewModel: RewardCartViewModel by activityViewModels()

    lateinit var binding : FragmentBankPaymentBinding
    lateinit var loadingDialog : LoadingDialog
    private lateinit var bankAdapter : BankListAdapter
    /**
     * Set from the required "callFrom" argument. Any value other than "cart" or "rewardCart" makes
     * the when blocks below do nothing, so no order is placed and no receipt is stored.
     */
    lateinit var callFrom : String
    /**
     * Id marked as selected in the adapter. Only onBankClick changes it from its starting 0.
     */
    private var selectedBankID = 0
    /**
     * Language flags are read once in onViewCreated. setUpChangeDataView checks them in the order
     * English, Unicode, Zawgyi.
     */
    private var isUnicode = false
    private var isZawgyi = false
    private var isEnglish = false

    /**
     * Uri of the last gallery pick. Camera photos are kept only as a Bitmap and are not stored
     * here.
     */
    private var imgUrl : Uri? = null
    private lateinit var sharedPreference : AppSharedPreference
    private lateinit var languageSharedPreference: LanguageSharedPreference

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBankPaymentBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the fragment was opened without a "callFrom" string.
        callFrom = arguments?.getString("callFrom")!!
        loadingDialog = LoadingDialog(requireActivity())
        sharedPreference = AppSharedPreference(requireContext())
        languageSharedPreference = LanguageSharedPreference(requireContext())
        isUnicode = languageSharedPreference.getValueBoolean("unicode",false)
        isZawgyi = languageSharedPreference.getValueBoolean("zawgyi",false)
        isEnglish = languageSharedPreference.getValueBoolean("english",false)
        binding.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }
        // The header and total below are set right away from the view model, but the root stays
        // hidden until getBanksAPICall reports success.
        getBanksAPICall()
        when(callFrom){
            "rewardCart" -> {
                binding.tvPaymentHeader.text = rewardCartViewModel.paymentService.name
                // The net amount is converted to Long before decimalSeparator formats it, and "
                // Ks" is appended.
                binding.tvTotal.text = decimalSeparator(rewardCartViewModel.rewardCartDetail.netAmt.toLong()) +" Ks"
            }
            "cart" -> {
                binding.tvPaymentHeader.text = cartViewModel.paymentService.name
                binding.tvTotal.text = decimalSeparator(cartViewModel.cartData.netAmt.toLong()) +" Ks"
            }
        }
        binding.ivPaymentReceipt.setOnClickListener {
            showImagePickerDialog()
        }
        binding.btnPay.setOnClickListener {
            // The paying phone and the remark typed here go with the order.
            val phone = binding.etPaymentPhone.text.toString().trim()
            val remark = binding.etPaymentRemark.text.toString()
            when(callFrom){
                "rewardCart" -> {
                    rewardCartViewModel.paymentPhone = phone
                    rewardCartViewModel.paymentRemark = remark
                    // The bank order is placed first; the id of the order made is then posted
                    // through cartViewModel in both flows.
                    rewardCartViewModel.redeemOrder(false, false, true).observe(viewLifecycleOwner,
                        OrderPlacedObserver(this, loadingDialog, ::processPOSTOrderAPI)
                    )
                }
                "cart" -> {
                    cartViewModel.paymentPhone = phone
                    cartViewModel.paymentRemark = remark
                    cartViewModel.createOrder(false, true).observe(viewLifecycleOwner, OrderPlacedObserver(this, loadingDialog, ::processPOSTOrderAPI))
                }
            }
        }
    }

    /**
     * Receives the id of the order just placed. The empty observer keeps the returned LiveData
     * observed for the view's lifetime but ignores its result.
     */
    internal fun processPOSTOrderAPI(orderID: Int) {
        cartViewModel.postOrder(orderID)
            .observe(viewLifecycleOwner) { }
    }

    private fun getBanksAPICall() {
        cartViewModel.getBanks().observe(viewLifecycleOwner){
            when(it.status){
                Resource.Status.LOADING -> {
                    // The whole layout stays hidden while banks load and is shown again only on
                    // SUCCESS; after ERROR it remains GONE and the error is shown in a toast.
                    binding.root.visibility = View.GONE
                    loadingDialog.showDialog()
                }
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    showToast(requireContext(), it.errorMsg.toString())
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    binding.root.visibility = View.VISIBLE
                    // The response is copied into a mutable list in cartViewModel, which setUpView
                    // hands to the adapter. Index 0 is read below, so a successful response needs
                    // at least one bank.
                    cartViewModel.bankList = it.data!!.toMutableList()
                    setUpChangeDataView(it.data[0])
                    // The first bank becomes the default in both view models, whichever flow is
                    // active. onBankClick later updates only the current flow's view model.
                    cartViewModel.selectedBankID = it.data[0].id
                    rewardCartViewModel.selectedBankID = it.data[0].id
                    setUpView()
                }
            }
        }
    }

    private fun setUpView() {
        // A new adapter is built on every call, both at load and on each bank click, so the
        // highlight follows the fragment's selectedBankID. The grid has three columns.
        bankAdapter = BankListAdapter(cartViewModel.bankList,selectedBankID,this)
        binding.rvBankList.layoutManager = GridLayoutManager(requireContext(),3)
        binding.rvBankList.adapter = bankAdapter
    }

    private fun showImagePickerDialog() {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(Html.fromHtml("<font color='#FF7F27'>Select Action</font>"))
        val pictureDialogItems = arrayOf(
            "Select image from gallery",
            "Take a picture with camera"
        )
        // The value of which is the tapped item index: 0 opens the gallery, and any other index
        // the camera.
        builder.setItems(pictureDialogItems) { _, which ->
            when (which) {
                0 -> {
                    // Request codes are PaymentFragment's constants, so results come back under
                    // the same codes that fragment uses.
                    if (PermissionHandler.checkAndRequest(requireActivity(), PermissionHandler.galleryPermission, PaymentFragment.PICK_PHOTO)){
                        openGallery()
                    }
                }
                else -> {
                    // On the camera path, takePicture is called whichever way checkAndRequest
                    // returns, and it checks the CAMERA permission itself.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (PermissionHandler.checkAndRequest(requireActivity(), PermissionHandler.cameraPermission, PaymentFragment.PICK_CAMERA)){
                            takePicture()
                        } else takePicture()
                    }
                }
            }
        }
        builder.show()
    }

    private fun takePicture(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(requireContext(),Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // CAMERA_RESULT_CODE is handled in onRequestPermissionsResult, which launches the
                // camera once every requested permission is granted.
                requestPermissions(arrayOf(Manifest.permission.CAMERA),PaymentFragment.CAMERA_RESULT_CODE)
            } else {
                // With no output Uri given, the camera app returns only a small thumbnail Bitmap
                // in the result extras, which onActivityResult reads.
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                startActivityForResult(cameraIntent, PaymentFragment.PICK_CAMERA)
            }
        }
    }

    private fun openGallery(){
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, PaymentFragment.PICK_PHOTO)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        // An empty result array comes back when the permission request was interrupted, so nothing
        // is done.
        if(grantResults.isEmpty()) return
        // Only the camera request code is handled here. Results for any other code get no action.
        when(requestCode){
            PaymentFragment.CAMERA_RESULT_CODE -> {
                if(grantResults.all { it == PackageManager.PERMISSION_GRANTED }){
                    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    startActivityForResult(cameraIntent, PaymentFragment.PICK_CAMERA)
                }
                else{
                    // If any permission is denied, a long snackbar offers to open this app's
                    // details page in system settings, where the user can grant it by hand.
                    val snackbar = Snackbar.make(
                        requireView(),
                        getString(R.string.permission_is_required),
                        Snackbar.LENGTH_LONG
                    ).setAction(getString(R.string.app_setting)) {
                        val intent = Intent()
                        intent.action =
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri =
                            Uri.fromParts("package", requireContext().packageName, null)
                        intent.data = uri
                        // NEW_TASK starts the settings screen in a task of its own.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)

                    }
                    snackbar.show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes PICK_PHOTO and PICK_CAMERA match those passed to startActivityForResult in openGallery
        // and takePicture; any other code, or a cancelled pick, is ignored and leaves the previous
        // image and encoded string in place.
        if(resultCode == RESULT_OK && requestCode == PaymentFragment.PICK_PHOTO){
            if (data?.data != null) {
                imgUrl = data.data
                binding.ivPaymentReceipt.setImageURI(imgUrl)
                when(callFrom){
                    "rewardCart"-> rewardCartViewModel.encodedImage = Base64Encoder.encode(requireContext(),imgUrl!!)
                    "cart" -> cartViewModel.encodedImage = Base64Encoder.encode(requireContext(),imgUrl!!)

                }
            }
        }
        else if(resultCode == RESULT_OK && requestCode == PaymentFragment.PICK_CAMERA){
            // Because the capture intent had no output Uri, the photo arrives as the "data" extra.
            // A null intent or null extras throws here.
            val photo: Bitmap = data!!.extras!!.get("data") as Bitmap
            binding.ivPaymentReceipt.setImageBitmap(photo)
            when(callFrom){
                "rewardCart"-> rewardCartViewModel.encodedImage = photo.bitmapToBase64EncodedStr()
                "cart" -> cartViewModel.encodedImage = photo.bitmapToBase64EncodedStr()
            }
        }
    }

    /**
     * Stores the tapped bank's id in the current flow's view model and in the fragment, then
     * rebuilds the grid and the account details for that bank.
     */
    override fun onBankClick(bank: BankResponse, position: Int) {
        when(callFrom){
            "rewardCart" -> rewardCartViewModel.selectedBankID = bank.id
            "cart" -> cartViewModel.selectedBankID = bank.id
        }
        selectedBankID = bank.id
        setUpView()
        setUpChangeDataView(bank)
    }

    private fun setUpChangeDataView(bank: BankResponse) {
        // If none of the three language flags is set, the bank-type label keeps whatever text it
        // had. Unicode and Zawgyi produce the same string.
        if(isEnglish){
            binding.tvBankTypeHolder.text = "Example Store's "+bank.name+" Bank Account"
        }
        else if(isUnicode){
            binding.tvBankTypeHolder.text = "Example Store ၏ "+bank.name+" Bank Account"
        }
        else if(isZawgyi){
            binding.tvBankTypeHolder.text = "Example Store ၏ "+bank.name+" Bank Account"
        }
        // The account number and holder name are shown the same way whatever the language.
        binding.tvBankAccountNumberHolder.text = bank.accountNo.toString()
        binding.tvBankAccountName.text = bank.holderName.toString()
    }
}

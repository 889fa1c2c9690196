/*
 * Shows the signed-in user's account, points and wish-list count, and lets them edit their name
 * and photo. onViewCreated reads the user id, sets up every click handler and, when online, starts
 * three independent LiveData loads whose results fill the screen. A new photo goes through three
 * steps: the gallery pick returns as PICK_IMAGE, then the crop result returns as
 * UCrop.REQUEST_CROP, then the cropped URI waits in viewModel.imageUri until saveNameAndLogo
 * uploads it. Child screens opened for a result come back through onActivityResult, which
 * refreshes only the part they changed. The last loaded account is kept in account so that
 * cancelling an edit can restore the fields.
 */
package com.jalroza.unyilaysilverbuyer.ui.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentProfileBinding
import com.jalroza.unyilaysilverbuyer.language.ChooseLanguageActivity
import com.jalroza.unyilaysilverbuyer.model.response.MPResponse
import com.jalroza.unyilaysilverbuyer.model.response.MyAccountResponse
import com.jalroza.unyilaysilverbuyer.model.viewmodels.MemberPointViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.MyAccountViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.member_point.MemberBenefitsActivity
import com.jalroza.unyilaysilverbuyer.ui.profile.memberpoints.MPHomeFragment
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.hashPassword
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.openCropActivity
import com.jalroza.unyilaysilverbuyer.util.showSnackBar
import com.jalroza.unyilaysilverbuyer.util.showToast
import com.yalantis.ucrop.UCrop

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The profile tab: account name, photo, phone or e-mail and address, member level and points,
 * and the rows that open ProfileActivity at each account operation. Name and photo are edited in
 * place; log out clears the stored login and goes back to the home tab as a guest.
 */
class ProfileFragment : Fragment() {

    /**
     * Inflated in onCreateView and used by every other method, so none of them may run before the
     * view exists.
     */
    private lateinit var binding: FragmentProfileBinding
    // Scoped to this fragment, so each visit builds a repository with the current login token.
    private val viewModel: MyAccountViewModel by viewModels()
    private val mpViewModel: MemberPointViewModel by viewModels()
    private lateinit var sharedPreference: AppSharedPreference
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Read once in onViewCreated and passed to the account, member point and name/photo requests.
     */
    private var userId = 0
    /**
     * The last successful account response. It stays null until the first load succeeds, so
     * cancelling before then only leaves edit mode.
     */
    private var account: MyAccountResponse? = null
    /**
     * Set only by setEditing. A tap on the profile photo opens the gallery only while this is
     * true.
     */
    private var isEditing = false
    /**
     * The language flags as they were before the language chooser opened. The CHANGE_LANGUAGE
     * result compares the current flags against it.
     */
    private var languageBefore = listOf<String>()

    /**
     * The request codes are matched in onActivityResult's when, where the first matching branch
     * wins. A new code must therefore differ from PICK_IMAGE, UCrop.REQUEST_CROP and the codes
     * borrowed from the other fragments, or it will be routed to the wrong branch.
     */
    companion object {
        const val TAG = "ProfileFragment"
        private const val PICK_IMAGE = 1000
        // Passed to openCropActivity as the crop size for the profile photo.
        private const val PHOTO_SIZE = 500
        private const val CHANGE_PHONE_NUMBER = 4444
        private const val CHANGE_LANGUAGE = 5555
        fun newInstance() = ProfileFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreference = AppSharedPreference(requireContext())
        loadingDialog = LoadingDialog(requireActivity())
        userId = sharedPreference.getValueInt(getString(R.string.key_user_id))
        // Starts in display mode, before any data arrives.
        setEditing(false)

        binding.changeLogoName.setOnClickListener { setEditing(true) }
        // Clearing imageUri first lets showAccount reload the server photo over the unsaved
        // preview, and reset the name field to the stored name.
        binding.cancelButton.setOnClickListener {
            viewModel.imageUri = ""
            setEditing(false)
            account?.let { showAccount(it) }
        }
        binding.editButton.setOnClickListener { saveNameAndLogo() }
        binding.changeImage.setOnClickListener { openGallery() }
        binding.profileImage.setOnClickListener { if (isEditing) openGallery() }

        binding.changeAddressTextView.setOnClickListener {
            openProfileActivity(getString(R.string.opr_address), ChangeAddressFragment.CHANGE_ADDRESS)
        }
        binding.changePasswordTextView.setOnClickListener {
            openProfileActivity(getString(R.string.opr_password), ChangePasswordFragment.CHANGE_PASSWORD)
        }
        binding.changePhoneNumberTextView.setOnClickListener {
            // Any operation other than the named ones opens the phone number screen.
            openProfileActivity(getString(R.string.orders_change_phone_operation), CHANGE_PHONE_NUMBER)
        }
        // Opened without a request code, so onActivityResult never hears back from the rule
        // screen.
        binding.ruleTextView.setOnClickListener {
            openProfileActivity(getString(R.string.opr_rule), null)
        }
        binding.pointHistoryLayout.setOnClickListener {
            openProfileActivity(getString(R.string.member_point_operation), MPHomeFragment.POINT)
        }
        binding.layoutToAcceptPoint.setOnClickListener {
            openProfileActivity(getString(R.string.get_reward_point_operation), null)
        }
        binding.layoutWishList.setOnClickListener {
            openProfileActivity(getString(R.string.wish_list), null)
        }
        binding.memberLevelLayout.setOnClickListener {
            startActivity(Intent(requireContext(), MemberBenefitsActivity::class.java))
        }
        binding.layoutChangeLanguage.setOnClickListener {
            val intent = Intent(requireContext(), ChooseLanguageActivity::class.java)
            intent.putExtra("callAfterLogin", true)
            // The snapshot must be taken before the chooser starts, because the chooser changes
            // the stored flags.
            languageBefore = chosenLanguage()
            startActivityForResult(intent, CHANGE_LANGUAGE)
        }
        binding.layoutLogout.setOnClickListener { logout() }

        // When offline nothing is requested, and the views keep their layout defaults until the
        // fragment is recreated.
        if (isNetworkConnected(requireContext())) {
            loadAccount()
            loadMemberPoint()
            loadWishList()
        } else {
            showToast(requireContext())
        }
    }

    /**
     * Every account screen is the same ProfileActivity, told which screen to show by the operation
     * string. A null requestCode means no result is expected.
     */
    private fun openProfileActivity(operation: String, requestCode: Int?) {
        val intent = Intent(requireContext(), ProfileActivity::class.java)
        intent.putExtra(getString(R.string.account_operation), operation)
        intent.putExtra("isProfile", true)
        if (requestCode != null) startActivityForResult(intent, requestCode) else startActivity(intent)
    }

    private fun loadAccount() {
        // Each call makes a new request and adds a new observer on the view's lifecycle. Repeated
        // reloads, after an address or phone change or a save, each show the loading dialog.
        viewModel.getMyAccount(userId).observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> loadingDialog.showDialog()
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    binding.parentLayout.showSnackBar(it.errorMsg.toString())
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    val data = it.data!!
                    // Kept so that the cancel button can call showAccount again without a network
                    // call.
                    account = data
                    // The change-address screen starts from these stored values.
                    sharedPreference.save(getString(R.string.key_city_name), data.cityName)
                    sharedPreference.save(getString(R.string.key_town_name), data.townName)
                    sharedPreference.save(getString(R.string.key_user_address), data.address)
                    showAccount(data)
                }
            }
        }
    }

    /**
     * Fills the name text, the edit field, the contact line and the address line from one
     * response.
     */
    private fun showAccount(data: MyAccountResponse) {
        binding.accountNameTextView.text = data.name
        binding.nameEditText.setText(data.name)
        // The phone number is shown when there is one, else the e-mail.
        binding.EmailTextView.text = if (!data.phoneNo.isNullOrEmpty()) data.phoneNo else data.email
        // Blank and null parts are dropped before joining. For example, address "12 Main St", a
        // null town and city "X" give "12 Main St", the separator, then "X". If all three are
        // blank, the add-address prompt is shown instead.
        val address = listOf(data.address, data.townName, data.cityName)
            .filter { !it.isNullOrEmpty() }.joinToString("၊ ")
        binding.changeAddressTextView.text = if (address.isEmpty()) getString(R.string.add_address) else address
        // While a cropped photo is waiting to be saved, a reload must not replace its preview with
        // the server photo.
        if (viewModel.imageUri.isEmpty()) {
            Glide.with(this).load(data.url).placeholder(R.drawable.avatar).into(binding.profileImage)
        }
    }

    private fun loadMemberPoint() {
        mpViewModel.getMemberPointByUserID(userId).observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // A success with no data becomes a default MPResponse, so the views below are
                    // always filled.
                    mpViewModel.mpData = it.data ?: MPResponse()
                    showMemberPoint(mpViewModel.mpData)
                }
                else -> {}
            }
        }
    }

    /**
     * Points and level on the profile card. MemberPointFragment draws the same bar from the same
     * fields.
     */
    private fun showMemberPoint(mp: MPResponse) {
        binding.tvMemberLevel.text = mp.memberLevel
        binding.tvTotalMemberPoint.text = mp.totalPoint.toString()
        binding.tvMaxPoint.text = "/ ${mp.maxPoint}"
        // The max is kept at 1 or more. For example, maxPoint 500 and totalPoint 150 fill 30% of
        // the bar, while maxPoint 0 gives max 1 with progress equal to the total.
        binding.pbMemberLevel.max = if (mp.maxPoint > 0) mp.maxPoint else 1
        binding.pbMemberLevel.progress = mp.totalPoint
    }

    /**
     * Only the count is shown here. Loading and error states are ignored, so a failed load leaves
     * the previous count.
     */
    private fun loadWishList() {
        viewModel.getWishListData().observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    viewModel.wishList = it.data ?: listOf()
                    binding.tvTotalWishListCount.text = viewModel.wishList.size.toString()
                }
                else -> {}
            }
        }
    }

    /**
     * Returns the names whose flag is true, always in the same fixed order. Two snapshots are
     * therefore equal exactly when the same flags are set.
     */
    private fun chosenLanguage() = LanguageSharedPreference(requireContext()).let { pref ->
        listOf("english", "unicode", "zawgyi").filter { pref.getValueBoolean(it, false) }
    }

    /**
     * Swaps the name display for the name edit row, and shows the change-image control only while
     * editing.
     */
    private fun setEditing(editing: Boolean) {
        isEditing = editing
        binding.nameLayout.visibility = if (editing) View.GONE else View.VISIBLE
        binding.layoutNameProfile.visibility = if (editing) View.VISIBLE else View.GONE
        binding.changeImage.visibility = if (editing) View.VISIBLE else View.GONE
    }

    /**
     * The picked content URI comes back to onActivityResult as PICK_IMAGE and is then sent on to
     * cropping.
     */
    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent, PICK_IMAGE)
    }

    /**
     * The checks run in order: an empty trimmed name marks the field and stops, then no network
     * shows a toast and stops. Only after both does it read the picked photo.
     */
    private fun saveNameAndLogo() {
        val name = binding.nameEditText.text.toString().trim()
        if (name.isEmpty()) {
            binding.nameEditText.error = getString(R.string.orders_empty_name)
            return
        }
        if (!isNetworkConnected(requireContext())) {
            showToast(requireContext())
            return
        }
        // Without a newly picked photo no file part is sent and only the name changes.
        val filePart = viewModel.imageUri.takeIf { it.isNotEmpty() }?.let { uri ->
            requireContext().contentResolver.openInputStream(Uri.parse(uri))?.use { it.readBytes() }?.let { bytes ->
                MultipartBody.Part.createFormData(
                    "files", "profile.png", bytes.toRequestBody("image/*".toMediaTypeOrNull())
                )
            }
        }
        // If the picked URI cannot be opened, filePart is null and only the name is sent. The
        // photo bytes go out as the "files" part named profile.png, whatever format the picked
        // image was.
        viewModel.changeNameAndLogo(filePart, userId.toString(), name, "17").observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> loadingDialog.showDialog()
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    binding.parentLayout.showSnackBar(it.errorMsg.toString())
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    showToast(requireContext(), it.data!!.message)
                    // Cleared before loadAccount so that showAccount loads the saved photo from
                    // the server URL.
                    viewModel.imageUri = ""
                    setEditing(false)
                    loadAccount()
                }
            }
        }
    }

    /**
     * Resets each stored login, contact and address value, the user id (to 0) and the notification
     * count, then starts the main screen again.
     */
    private fun logout() {
        sharedPreference.save(getString(R.string.key_is_login), false)
        sharedPreference.save(getString(R.string.key_is_facebook_register), false)
        sharedPreference.save("token", "")
        sharedPreference.save(getString(R.string.key_user_id), 0)
        sharedPreference.save(getString(R.string.key_password), "")
        sharedPreference.save(getString(R.string.key_email), "")
        sharedPreference.save(getString(R.string.key_phNum), "")
        sharedPreference.save(getString(R.string.key_city_name), "")
        sharedPreference.save(getString(R.string.key_town_name), "")
        sharedPreference.save(getString(R.string.key_user_address), "")
        sharedPreference.save("notificationCount", 0)
        // A fresh main screen reads the cleared login and starts on the home tab.
        val intent = Intent(requireContext(), MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK finishes every activity in the current task, including the one
        // hosting this fragment. Nothing can therefore return to the logged-in profile.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The cropped result comes back to this same method as UCrop.REQUEST_CROP.
            PICK_IMAGE -> if (resultCode == Activity.RESULT_OK && data?.data != null) {
                openCropActivity(data.data!!, PHOTO_SIZE, requireContext(), this)
            }
            UCrop.REQUEST_CROP -> if (resultCode == Activity.RESULT_OK && data != null) {
                // Only the URI is kept here. The bytes are read from it when the user saves.
                viewModel.imageUri = UCrop.getOutput(data).toString()
                binding.profileImage.setImageURI(UCrop.getOutput(data))
            }
            // The returned address text is shown at once. The reload then fetches the full account
            // and stores its city, town and address again.
            ChangeAddressFragment.CHANGE_ADDRESS -> if (resultCode == Activity.RESULT_OK) {
                data?.getStringExtra(getString(R.string.user_address))?.let {
                    binding.changeAddressTextView.text = it
                }
                loadAccount()
            }
            ChangePasswordFragment.CHANGE_PASSWORD -> if (resultCode == Activity.RESULT_OK) {
                data?.getStringExtra(getString(R.string.key_password))?.let {
                    // The returned password is stored only after passing through hashPassword.
                    sharedPreference.save(getString(R.string.key_password), hashPassword(it))
                }
            }
            // Refreshed whatever the result code, since points may change on that screen.
            MPHomeFragment.POINT -> loadMemberPoint()
            // Refreshed whatever the result code, so a changed number shows without a manual
            // reload.
            CHANGE_PHONE_NUMBER -> loadAccount()
            // As after the home page's spinner: a fresh main screen in the newly chosen language.
            CHANGE_LANGUAGE -> if (chosenLanguage() != languageBefore) {
                startActivity(Intent(requireActivity(), MainActivity::class.java))
                requireActivity().finish()
            }
        }
    }
}

/*
 * Shows the member's QR code with name, level and total points, and can save the QR block as an
 * image. The member is looked up by the user id kept in AppSharedPreference, and only when a
 * network is available. Otherwise a toast is shown and the screen keeps its layout values. On
 * success the texts and QR image are filled in one step.
 */
package com.jalroza.unyilaysilverbuyer.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentGetRewardBinding
import com.jalroza.unyilaysilverbuyer.model.viewmodels.MemberPointViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.getBitmapFromView
import com.jalroza.unyilaysilverbuyer.util.getImageUri
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.showSnackBar
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * The member's QR code, shown at the shop to receive reward points, with name, level and points.
 */
class GetRewardFragment : Fragment() {

    private lateinit var binding: FragmentGetRewardBinding
    /**
     * Scoped to this fragment, so the member data is not shared with other screens of the
     * activity.
     */
    private val viewModel: MemberPointViewModel by viewModels()
    private lateinit var loadingDialog: LoadingDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGetRewardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireActivity())
        // OK closes the whole activity, not just this fragment.
        binding.btnOk.setOnClickListener { activity?.finish() }
        binding.btnSaveQr.setOnClickListener {
            // The QR block is drawn into a picture and added to the gallery.
            val uri = try {
                getImageUri(requireActivity(), getBitmapFromView(binding.layoutRewardQR, requireContext()))
            } catch (e: Exception) {
                null
            }
            showToast(requireContext(), getString(if (uri != null) R.string.orders_qr_saved else R.string.orders_qr_not_saved))
        }
        // The user id is stored under the key held in R.string.key_user_id.
        val userId = AppSharedPreference(requireContext()).getValueInt(getString(R.string.key_user_id))
        if (isNetworkConnected(requireContext())) loadMemberInfo(userId) else showToast(requireContext())
    }

    private fun loadMemberInfo(userId: Int) {
        viewModel.getMemberInfo(userId).observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> loadingDialog.showDialog()
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    binding.root.showSnackBar(it.errorMsg.toString())
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    val info = it.data!!
                    binding.tvAccountName.text = info.name
                    binding.tvMemberLevel.text = info.memberLevel
                    binding.tvTotalRewardPoints.text = "${info.totalPoint} Points"
                    // The label keeps its layout text when the message is null or empty.
                    if (!info.message.isNullOrEmpty()) binding.tvToAcceptPointLabel.text = info.message
                    // The loading animation shows until Glide has the QR image.
                    Glide.with(this).load(info.qrCodeUrl).placeholder(R.drawable.loading_animation).into(binding.ivQR)
                }
            }
        }
    }
}

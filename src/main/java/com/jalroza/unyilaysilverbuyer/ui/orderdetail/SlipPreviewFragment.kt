/*
 * Shows the payment slip image in a zoomable PhotoView and closes back to the order detail home
 * destination. The image source is read from paymentApprovedImage on the activity-scoped
 * OrderDetailViewModel, so that value must be set before this view is created.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.viewmodels.OrderDetailViewModel

class SlipPreviewFragment : Fragment() {

    /**
     * activityViewModels returns the instance scoped to the host activity; under
     * OrderDetailActivity, that is the same one the activity creates with viewModels.
     */
    private val orderDetailVM by activityViewModels<OrderDetailViewModel>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_preview_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Glide.with(this) ties the request to this fragment's lifecycle, and the product drawable
        // shows until the load finishes.
        Glide.with(this)
            .load(orderDetailVM.paymentApprovedImage)
            .placeholder(R.drawable.product)
            .into(requireView().findViewById<PhotoView>(R.id.image_preview))

        val closeSlip = requireView().findViewById<ImageView>(R.id.iconCloseSlip)
        // With inclusive set to false, orderDetailHomeFragment stays on the stack and only the
        // destinations above it are removed.
        closeSlip.setOnClickListener {
            // Pops back to the order detail home destination, so Back does not return here.
            findNavController().popBackStack(R.id.orderDetailHomeFragment, false)
        }
    }

}

/*
 * Shows a pay-again screen whose views come from view binding. The binding is created in
 * onCreateView and used in onViewCreated, which runs after it, so the lateinit is set before any
 * listener is attached. Cancel and the back icon both navigate up, and the pay button shows only a
 * short toast.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.jalroza.unyilaysilverbuyer.databinding.FragmentKpayBinding
import com.jalroza.unyilaysilverbuyer.util.showToast

class PayAgainWithKpayFragment : Fragment() {

    private lateinit var binding: FragmentKpayBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = FragmentKpayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvPayCancel.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.iconBackKPay.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.tvPaywithKbz.setOnClickListener {
            requireContext().showToast("coming soon.")
        }
    }
}

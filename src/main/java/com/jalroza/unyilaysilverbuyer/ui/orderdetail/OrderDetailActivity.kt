/*
 * Hosts the order detail screen. It inflates the layout and hands the order ID from the launching
 * intent to an activity-scoped OrderDetailViewModel, which fragments of this activity share
 * through activityViewModels.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail

import android.os.Bundle
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.viewmodels.OrderDetailViewModel
import com.jalroza.unyilaysilverbuyer.util.getDefaultThemeNoActionBar

class OrderDetailActivity : AppCompatActivity() {

    private val viewModel by viewModels<OrderDetailViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDefaultThemeNoActionBar()
        setContentView(R.layout.activity_order_detail)

        // Runs only when the activity was launched with a data URI, and shows that URI's path
        // segments in a short toast.
        intent.data?.let {
            Toast.makeText(this, "${it.pathSegments}", Toast.LENGTH_SHORT).show()
        }
        // A missing orderID extra yields 0.
        viewModel.orderID = intent.getIntExtra("orderID", 0)
    }
}

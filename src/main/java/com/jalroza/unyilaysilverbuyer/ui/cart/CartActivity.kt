package com.jalroza.unyilaysilverbuyer.ui.cart

import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.viewmodels.RewardCartViewModel
import com.jalroza.unyilaysilverbuyer.util.getDefaultThemeNoActionBar

/**
 * Hosts the cart graph. Its fragments share CartViewModel, RewardCartViewModel and
 * MiscellaneousViewModel through activityViewModels(), so those live as long as this activity.
 * The "callFor" extra picks the first screen: "rewardCart" opens the reward cart for the
 * "productID" and "skuID" extras; "cart" (and anything else) opens the cart.
 */
class CartActivity : AppCompatActivity() {
    /**
     * This is the activity-scoped instance that the fragments' activityViewModels() return, so the
     * ids set below reach the reward cart fragment.
     */
    private val rewardCartViewModel: RewardCartViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDefaultThemeNoActionBar(this)
        setContentView(R.layout.activity_cart)
        val callFor = intent.getStringExtra("callFor")
        var destination = R.id.cartFragment
        if (callFor == "rewardCart") {
            // A missing extra reads as 0.
            rewardCartViewModel.productID = intent.getIntExtra("productID", 0)
            rewardCartViewModel.skuID = intent.getIntExtra("skuID", 0)
            destination = R.id.rewardCartFragment
        }
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_cart_fragment) as NavHostFragment
        val navController = navHost.navController
        // The start destination is set before the graph is given to the controller.
        val graph = navController.navInflater.inflate(R.navigation.nav_cart)
        graph.startDestination = destination
        // Assigning the graph navigates to its start destination at once, so the choice above has
        // to be in place first.
        navController.graph = graph
    }
}

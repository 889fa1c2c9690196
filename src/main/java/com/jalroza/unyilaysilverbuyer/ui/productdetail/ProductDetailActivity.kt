/*
 * Hosts the product detail screens in one navigation graph and picks the graph's start screen from
 * the "from" intent extra. onCreate stores the "productID" extra in the activity-scoped
 * ProductDetailViewModel. It then inflates nav_productdetail by hand so that the start destination
 * can be changed before the graph is set on the NavController. newIntent adds no extras, so
 * callers must put "productID" and, if needed, "from" on the intent.
 */
package com.jalroza.unyilaysilverbuyer.ui.productdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.viewmodels.ProductDetailViewModel
import com.jalroza.unyilaysilverbuyer.util.getDefaultThemeNoActionBar

class ProductDetailActivity : AppCompatActivity() {
    private lateinit var navController: NavController
    private val productDetailVM: ProductDetailViewModel by viewModels()

    companion object {
        fun newIntent(context: Context) = Intent(context, ProductDetailActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so it acts before the layout is inflated.
        getDefaultThemeNoActionBar(this)
        setContentView(R.layout.activity_product_detail)
        // If the caller sets no "productID" extra, the ID is 0.
        val productID = intent.getIntExtra("productID", 0)// Product ID
        val from = intent.getStringExtra("from")// tell from Which Screen product detail is open
        // set product ID to view model
        productDetailVM.productId = productID
        // NavHostFragments
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_productDetail_fragment) as NavHostFragment
        // Pick the start destination of the NavGraph based on the calling screen
        val graphInflater = navHost.navController.navInflater
        // The graph is inflated but not yet attached, so its start destination can still be
        // changed.
        val graph = graphInflater.inflate(R.navigation.nav_productdetail)
        navController = navHost.navController
        var destination = R.id.fragmentProductDetail
        // Only the exact value "rewardProductDetail" opens the reward screen. A null or any other
        // "from" value keeps fragmentProductDetail.
        if (from == "rewardProductDetail") {
            destination = R.id.fragmentRewardProductDetail
        }
        graph.setStartDestination(destination)
        // Setting the graph creates the start destination, so setStartDestination must come before
        // this line.
        navController.graph = graph
    }
}

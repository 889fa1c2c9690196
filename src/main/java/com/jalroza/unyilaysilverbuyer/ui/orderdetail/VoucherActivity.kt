/*
 * Shows the voucher screen for one order. onCreate copies the "orderID" extra into the
 * activity-scoped VoucherViewModel, using 0 when the extra is absent. Only after that does it
 * inflate nav_voucher into the nav host, so the id is already set when the graph's start
 * destination is created.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.viewmodels.VoucherViewModel
import com.jalroza.unyilaysilverbuyer.util.getDefaultThemeNoActionBar

class VoucherActivity : AppCompatActivity(R.layout.activity_voucher) {

    private lateinit var navController: NavController
    private val viewModel: VoucherViewModel by viewModels()


    companion object {
        // The intent carries no "orderID" extra. Callers must add it themselves, or onCreate falls
        // back to 0.
        fun newIntent(context: Context): Intent {
            return Intent(context, VoucherActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDefaultThemeNoActionBar(this)

        viewModel.orderID = intent.getIntExtra("orderID",0)


        val host = supportFragmentManager.findFragmentById(R.id.nav_host_voucher_fragment) as NavHostFragment
        val navInflater = host.navController.navInflater
        val navGraph = navInflater.inflate(R.navigation.nav_voucher)
        this.navController = host.navController
        // setGraph also creates the start destination, so the steps before it must stay ahead of
        // it.
        this.navController.setGraph(navGraph)


    }
}

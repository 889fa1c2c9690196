/*
 * Hosts the brand navigation graph and opens either the brand detail or the all-brands screen,
 * chosen by the "brandType" extra. A nonzero "brandID" is first handed to the LandingViewModel.
 * navController is set in onCreate and read in onBackPressed.
 */
package com.jalroza.unyilaysilverbuyer.ui.brand

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.viewmodels.LandingViewModel

/**
 * Declared at file level, so every BrandActivity instance shares it, and the most recently created
 * one overwrites it.
 */
private lateinit var navController: NavController
class BrandActivity : AppCompatActivity() {
    private var brandType : String = ""
    private var brandID : Int = 0
    private val landingViewModel: LandingViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brand)
        // The extra is required; if it is missing, the !! throws.
        brandType = intent.getStringExtra("brandType")!!
        brandID = intent.getIntExtra("brandID",0)
        // 0 is the default meaning no id, and in that case the view model's brandID and callFrom
        // are left as they were.
        if(brandID != 0){
            landingViewModel.brandID = brandID
            landingViewModel.callFrom = "forDetail"
        }

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostBrandFragment) as NavHostFragment
        navController = navHostFragment.navController

        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.nav_brand)
        navController.graph = graph
        // Any other brandType leaves the graph's start destination showing.
        when (brandType){
            "detail"->{ navController.navigate(R.id.fragmentBrandDetail) }
            "all"->{ navController.navigate(R.id.fragmentViewAllBrands) }
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // super has already handled back by this point. For any type other than "all" the activity
        // finishes; for "all" navigateUp is called as well.
        if(brandType != "all"){
            finish()
        }else{
            navController.navigateUp()
        }
    }

    companion object {
        /**
         * The intent carries no extras, so callers must add "brandType" or onCreate throws.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, BrandActivity::class.java)
        }
    }
}

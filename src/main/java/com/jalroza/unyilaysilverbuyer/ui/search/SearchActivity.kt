/*
 * Reads the search parameters from the launching intent, copies them into ProductSearchViewModel,
 * then inflates the search navigation graph and picks its first screen from the search type. The
 * view model has to be filled before navController.graph is assigned, because assigning the graph
 * opens the start destination at once.
 */
package com.jalroza.unyilaysilverbuyer.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.viewmodels.ProductSearchViewModel
import com.jalroza.unyilaysilverbuyer.util.getDefaultThemeNoActionBar

class SearchActivity : AppCompatActivity() {
    private var categoryID = 0
    private lateinit var navController: NavController
    private var searchType = 0
    private var name = ""
    private var tagIdList: ArrayList<Int>? = ArrayList()
    private val searchViewModel: ProductSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDefaultThemeNoActionBar(this)
        setContentView(R.layout.activity_search)
          categoryID = intent.getIntExtra("categoryID", 0)
        searchType = intent.getIntExtra("searchType", 0)
        // The launching intent must carry a "Name" string extra, otherwise the !! throws while the
        // activity is being created.
        name = intent.getStringExtra("Name")!!
        // brandID is read only for search types 8 and 1; for any other type the view model keeps
        // its current brandID.
        if(searchType == 8 || searchType == 1) {
            searchViewModel.brandID = intent.getIntExtra("brandID", 0)
        }
        searchViewModel.fromPrice = intent.getDoubleExtra("fromPrice",0.00)
        searchViewModel.toPrice = intent.getDoubleExtra("toPrice",0.00)
        // A missing extra makes tagIdList null, and the check below then leaves the view model's
        // tag list as it was.
        tagIdList = intent.getIntegerArrayListExtra("tagIDList")
        searchViewModel.productName = intent.getStringExtra("pName")
        if (!tagIdList.isNullOrEmpty()) {
            searchViewModel.tagIDList = tagIdList
        }
        searchViewModel.categoryID = categoryID
        searchViewModel.searchType = searchType
        searchViewModel.name = name

        val navHostFragment =  (supportFragmentManager.findFragmentById(R.id.navHostSearchFragment) as NavHostFragment)
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.nav_search)
        navController = navHostFragment.navController

            // Type 0 opens the intro search and type 10 opens the category screen; any other
            // value, such as 1 or 8, opens the detail search.
            graph.startDestination =
            when (searchType) {
                0 -> {
                    R.id.fragmentIntroSearch
                }
                10 -> {
                    R.id.fragmentCategory
                }
                else -> {
                    R.id.fragmentDetailSearch
                }
            }

        navController.graph = graph

    }

    companion object{
        /**
         * The intent carries no extras, so callers add "Name" and the other search values
         * themselves.
         */
        fun newIntent(context: Context) = Intent(context, SearchActivity::class.java)
    }
}

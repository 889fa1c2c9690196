/*
 * Hosts the user-address navigation graph and picks its first screen from the launching intent.
 * onCreate copies the "callFrom" extra into the isFbLogin flag of the ChangeAddressViewModel. It
 * then inflates the graph, sets the start destination, and only then assigns the graph to the
 * NavController.
 */
package com.jalroza.unyilaysilverbuyer.ui.login

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.viewmodels.ChangeAddressViewModel
import com.jalroza.unyilaysilverbuyer.util.getDefaultThemeNoActionBar

class SelectUserAddressActivity : AppCompatActivity(R.layout.activity_select_user_address) {
    private lateinit var navController: NavController
    private val viewModel: ChangeAddressViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it takes effect before any views are
        // created.
        getDefaultThemeNoActionBar(this)
        super.onCreate(savedInstanceState)
        val callFrom = intent.getStringExtra("callFrom")
        val navigationFrom = intent.getStringExtra("destination")
        // Any other value, or a missing extra, leaves isFbLogin as it already was.
        when (callFrom) {
            "FbLogin" -> viewModel.isFbLogin = true
            "Login" -> viewModel.isFbLogin = false
        }
        val host: NavHostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_address_fragment
        ) as NavHostFragment
        val navigationObj: NavInflater = host.navController.navInflater
        val graph: NavGraph = navigationObj.inflate(R.navigation.nav_user_address)
        navController = host.navController
        // Only "addPhone" starts at the phone-number screen; any other value, including null,
        // starts at the address screen.
        graph.setStartDestination(
            if (navigationFrom == "addPhone")
                R.id.addPhoneNumberFragment
            else R.id.addAndChangeAddressFragment
        )
        // Assigning the graph navigates to its start destination, so the start destination has to
        // be set before this line.
        navController.graph = graph
    }
}

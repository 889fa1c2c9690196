/*
 * Opens the profile screens in a navigation host and chooses the first screen from the launching
 * intent. onCreate maps the account_operation string extra to a fragment id. It copies the
 * isProfile extra into two activity-scoped view models. Then it inflates nav_profile, replaces the
 * graph's start destination and installs the graph. The start destination is changed before the
 * graph is assigned, because installing the graph is what opens its start screen.
 */
package com.jalroza.unyilaysilverbuyer.ui.profile

import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.viewmodels.ChangeAddressViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.ChangePhoneNumberViewModel
import com.jalroza.unyilaysilverbuyer.util.getDefaultThemeNoActionBar

class ProfileActivity : AppCompatActivity() {
    /**
     * viewModels() ties both models to this activity, so the isProfile value set here lasts for
     * the activity's lifetime.
     */
    private val phoneNumberViewModel: ChangePhoneNumberViewModel by viewModels()
    private val addressViewModel: ChangeAddressViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDefaultThemeNoActionBar(this)
        setContentView(R.layout.activity_profile)
        val operation = intent.getStringExtra(getString(R.string.account_operation))
        // An operation that matches no case falls back to the phone-number screen, and so does a
        // missing extra, which reads as null.
        val startId = when (operation) {
            getString(R.string.opr_rule) -> R.id.ruleFragment
            getString(R.string.opr_address) -> R.id.changeAddressFragment
            getString(R.string.opr_password) -> R.id.changePasswordFragment
            getString(R.string.member_point_operation) -> R.id.fragmentMemberPointHome
            getString(R.string.get_reward_point_operation) -> R.id.fragmentGetReward
            getString(R.string.wish_list) -> R.id.fragmentWishList
            else -> R.id.changePhoneNumberFragment
        }
        // If the intent has no isProfile extra, both models get false.
        phoneNumberViewModel.isProfile = intent.getBooleanExtra("isProfile", false)
        addressViewModel.isProfile = intent.getBooleanExtra("isProfile", false)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        val navGraph = navController.navInflater.inflate(R.navigation.nav_profile)
        // This must run before the graph is assigned on the next line, otherwise the graph opens
        // at its default start.
        navGraph.startDestination = startId
        navHost.navController.graph = navGraph

    }
}

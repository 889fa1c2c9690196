/*
 * Logs a user in on the server and drives the Profile tab of MainActivity and the ProfileActivity
 * screens its rows open. These cover account details and points, name and photo with the crop
 * step, language change, logout, address with city and township pickers, password and phone
 * changes, rules, and the wish list. openProfile and openRow set up each screen, and returnResult
 * hands a finished ProfileActivity's result back so the tab can refresh. Tests check both what the
 * screens show and what the server and AppSharedPreference hold afterwards, with userId linking
 * these checks to the server account.
 */
package com.jalroza.unyilaysilverbuyer.ui.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.language.ChooseLanguageActivity
import com.jalroza.unyilaysilverbuyer.model.viewmodels.MiscellaneousViewModel
import com.jalroza.unyilaysilverbuyer.ui.login.LoginActivity
import com.jalroza.unyilaysilverbuyer.ui.productdetail.ProductDetailActivity
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.isSavedPassword
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.net.URL
import java.util.Base64

class ProfileTest : AppTest() {
    /**
     * The phone number the logged-in account is expected to show and to log in with again.
     */
    private val phone = "09123456789"
    /**
     * Set at login by openProfile or by the test itself, and read by the server checks; it is 0
     * until then.
     */
    private var userId = 0
    /**
     * A new AppSharedPreference is made on each read of prefs.
     */
    private val prefs get() = AppSharedPreference(app)
    /**
     * Preference keys are string resources, resolved here.
     */
    private fun key(id: Int) = app.getString(id)

    /**
     * Returns null when the view is not in the layout, so wait conditions can be tried before the
     * screen exists.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    /**
     * Null while the list is missing or the position has no bound holder yet.
     */
    private fun Activity.row(list: Int, position: Int) =
        findViewById<RecyclerView>(list)?.findViewHolderForAdapterPosition(position)?.itemView

    /** Logs in, opens the Profile tab and waits for the account; started activities so far are dropped. */
    private fun openProfile(main: MainActivity? = null, townshipId: Int = 1): MainActivity {
        // Without main, the language is set and a login is made with townshipId. A passed main is
        // reused as it is, and userId is kept from before.
        if (main == null) {
            chooseLanguage()
            userId = logIn(townshipId = townshipId)
        }
        val activity = main ?: Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId switches the bottom bar to the Profile tab.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.menuProfile
        waitFor("account") { activity.text(R.id.accountNameTextView) == "Mya Mya" }
        // nextStartedActivity removes each intent it returns, so the loop empties the queue and
        // later checks see only new starts.
        while (shadowOf(activity).nextStartedActivity != null) continue
        return activity
    }

    /** Taps a profile row and starts the ProfileActivity it asks for. */
    private fun openRow(main: MainActivity, row: Int): Pair<Intent, ProfileActivity> {
        main.findViewById<View>(row).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The row must start ProfileActivity; the same intent then builds the screen, so its
        // extras reach it.
        assertEquals(ProfileActivity::class.java.name, intent.component!!.className)
        return intent to Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
    }

    /** Hands the finished ProfileActivity's result back to the profile tab. */
    private fun returnResult(main: MainActivity, request: Intent, profile: ProfileActivity) =
        shadowOf(main).receiveResult(request, shadowOf(profile).resultCode, shadowOf(profile).resultIntent)

    /** Picks a row of the city or township chooser and confirms it. */
    private fun choose(profile: ProfileActivity, list: Int, position: Int) {
        // Waiting for the holder means the chooser list has loaded before the tap.
        waitFor("choices") { profile.row(list, position) != null }
        profile.row(list, position)!!.performClick()
        // The confirm button lives in the most recently shown dialog, not in the activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvChooseAddress).performClick()
    }

    private fun fillPasswords(profile: ProfileActivity, old: String, new: String, confirm: String) {
        // Old, new and confirmation are set in that order, and each setText replaces the field's
        // text.
        profile.findViewById<EditText>(R.id.oldPasswordEditText).setText(old)
        profile.findViewById<EditText>(R.id.newPasswordEditText).setText(new)
        profile.findViewById<EditText>(R.id.confirmPasswordEditText).setText(confirm)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the cropped photo is decoded and encoded for real
    fun profileShowsTheAccountAndChangesNameAndPhoto() {
        chooseLanguage()
        userId = logIn()
        // The 500 points are given before the tab opens and must appear in its points total.
        server.givePoints(userId, 500)
        // A main built here is passed in, so openProfile skips the language and login already done
        // and keeps this userId.
        val main = openProfile(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        assertEquals(phone, main.text(R.id.EmailTextView))
        // The address row joins street, township and city with the ၊ separator.
        assertEquals("No. 1, Main Road၊ Kamayut၊ Yangon", main.text(R.id.changeAddressTextView))
        // Opening the tab stores the account's city name in preferences.
        assertEquals("Yangon", prefs.getValueString(key(R.string.key_city_name)))
        waitFor("points") { main.text(R.id.tvTotalMemberPoint) == "500" }

        main.findViewById<View>(R.id.changeLogoName).performClick()
        main.findViewById<View>(R.id.changeImage).performClick()
        // After changeLogoName, changeImage starts the picker whose intent is answered below.
        val pick = shadowOf(main).nextStartedActivity
        val photo = Uri.parse("content://gallery.test/images/7")
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
        // The content resolver serves the Base64-decoded png bytes for the picked URI, and the
        // picker result returns that URI as its data.
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(png) }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(photo))
        // The picked photo goes through the crop step, and the crop (a JPEG) is what is sent.
        val crop = shadowOf(main).nextStartedActivity
        assertEquals(UCropActivity::class.java.name, crop.component!!.className)
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get()
        // The crop screen is built from the intent main started, and its own result code and data
        // are handed back to main.
        shadowOf(main).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        main.findViewById<EditText>(R.id.nameEditText).setText("Aye Aye")
        main.findViewById<Button>(R.id.editButton).performClick()
        // The edit button sends the name and the cropped photo; the header shows the new name once
        // the update comes back.
        waitFor("new name") { main.text(R.id.accountNameTextView) == "Aye Aye" }
        val account = server.accountOf(userId)
        assertEquals("Aye Aye", account["name"])
        // The server stores the upload under a path starting with uploads/.
        assertTrue((account["image"] as String).startsWith("uploads/"))
        // That path is fetched from BaseRepository.baseUrl, and its first two bytes are masked
        // with 0xFF into the range 0 to 255 before comparing.
        assertEquals(listOf(0xFF, 0xD8), URL(BaseRepository.baseUrl + account["image"]).readBytes().take(2).map { it.toInt() and 0xFF })

        main.findViewById<View>(R.id.layoutChangeLanguage).performClick()
        val language = shadowOf(main).nextStartedActivity
        assertEquals(ChooseLanguageActivity::class.java.name, language.component!!.className)
        // The language row starts the chooser with callAfterLogin set to true.
        assertTrue(language.getBooleanExtra("callAfterLogin", false))
        // Another language chosen there gives a fresh main screen in it.
        val chooser = Robolectric.buildActivity(ChooseLanguageActivity::class.java, language).setup().get()
        chooser.findViewById<RadioButton>(R.id.rad_Unicode).isChecked = true
        chooser.findViewById<Button>(R.id.btnChangeLanguage).performClick()
        // The chooser's result code comes back with an empty Intent as data.
        shadowOf(main).receiveResult(language, shadowOf(chooser).resultCode, Intent())
        assertTrue(main.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun logOutLeavesAGuestOnTheHomeTab() {
        val main = openProfile()
        main.findViewById<View>(R.id.layoutLogout).performClick()
        // The default of true makes the check fail if the login flag was removed instead of being
        // stored as false.
        assertFalse(prefs.getValueBoolean(key(R.string.key_is_login), true))
        assertEquals(0, prefs.getValueInt(key(R.string.key_user_id)))
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val guest = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val host = guest.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The new MainActivity starts the guest on the home destination of its nav graph.
        assertEquals(R.id.homeFragment, host.navController.currentDestination!!.id)
        guest.findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.menuProfile
        // A guest choosing the Profile tab is sent to LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(guest).nextStartedActivity.component!!.className)
    }

    @Test
    fun changeAddressWithTheCityAndTownshipPickers() {
        val main = openProfile(townshipId = 3)   // Hlaing, not the city's first township
        val (request, profile) = openRow(main, R.id.changeAddressTextView)
        // ViewModelProvider with the activity as owner returns the MiscellaneousViewModel scoped
        // to that activity, so its townList can be watched.
        val places = ViewModelProvider(profile).get(MiscellaneousViewModel::class.java)
        waitFor("stored city's townships") { places.townList.isNotEmpty() }
        // The stored township, Hlaing, is shown rather than the city's first one.
        assertEquals("Hlaing", profile.text(R.id.tvChooseTownship))
        assertEquals("Yangon", profile.text(R.id.tvChooseCity))
        assertEquals("No. 1, Main Road", profile.text(R.id.etAddress))
        profile.findViewById<View>(R.id.btnOk).performClick()
        // Saving with nothing changed raises this toast.
        assertEquals("Please make some changes", ShadowToast.getTextOfLatestToast())

        profile.findViewById<View>(R.id.tvChooseCity).performClick()
        choose(profile, R.id.rvCityListParent, 1)
        // Choosing Mandalay, the second city, resets the township to that city's first one.
        waitFor("Mandalay's first township") {
            profile.text(R.id.tvChooseCity) == "Mandalay" && profile.text(R.id.tvChooseTownship) == "Chanayethazan"
        }
        profile.findViewById<View>(R.id.tvChooseTownship).performClick()
        choose(profile, R.id.rvTownShipListParent, 1)
        // The second township entry then replaces it.
        waitFor("township") { profile.text(R.id.tvChooseTownship) == "Mahaaungmye" }
        profile.findViewById<EditText>(R.id.etAddress).setText("No. 7, 26th Street")
        profile.findViewById<View>(R.id.btnOk).performClick()
        // A successful save finishes ProfileActivity, which ends the wait.
        waitFor("saved") { profile.isFinishing }

        val account = server.accountOf(userId)
        assertEquals("No. 7, 26th Street", account["address"])
        assertEquals("Mandalay", account["cityName"])
        assertEquals("Mahaaungmye", account["townName"])
        returnResult(main, request, profile)
        // Once the result is handed back, the tab's address row shows the new street, township and
        // city.
        waitFor("new address") { main.text(R.id.changeAddressTextView) == "No. 7, 26th Street၊ Mahaaungmye၊ Mandalay" }
    }

    @Test
    fun changingOnlyTheAddressKeepsTheSavedTownship() {
        val main = openProfile(townshipId = 3)   // Hlaing, not the city's first township
        val (_, profile) = openRow(main, R.id.changeAddressTextView)
        val places = ViewModelProvider(profile).get(MiscellaneousViewModel::class.java)
        waitFor("stored city's townships") { places.townList.isNotEmpty() }
        profile.findViewById<EditText>(R.id.etAddress).setText("No. 3, Main Road")
        profile.findViewById<View>(R.id.btnOk).performClick()
        waitFor("saved") { profile.isFinishing }
        // Only the street changes on the server; the township stays Hlaing instead of falling back
        // to the city's first.
        assertEquals(listOf("No. 3, Main Road", "Hlaing"), listOf(server.accountOf(userId)["address"], server.accountOf(userId)["townName"]))
    }

    @Test
    fun anAddressWithNoCityIsNotSent() {
        chooseLanguage()
        userId = logIn()
        // As the profile row opens it, before the profile has stored the account's city.
        val intent = Intent(app, ProfileActivity::class.java)
            .putExtra(key(R.string.account_operation), key(R.string.opr_address)).putExtra("isProfile", true)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        // With no city stored yet, the city field shows its placeholder text.
        assertEquals("မြို့", profile.text(R.id.tvChooseCity))
        profile.findViewById<EditText>(R.id.etAddress).setText("No. 9, Side Road")
        profile.findViewById<View>(R.id.btnOk).performClick()
        assertEquals("Please select City", ShadowToast.getTextOfLatestToast())
        // The address on the server stays as it was.
        assertEquals("No. 1, Main Road", server.accountOf(userId)["address"])
    }

    @Test
    fun changePasswordThenLogInWithIt() {
        val main = openProfile()
        val (request, profile) = openRow(main, R.id.changePasswordTextView)
        fillPasswords(profile, "secret1", "newpass2", "newpass2")
        profile.findViewById<CheckBox>(R.id.agreeCheckBox).isChecked = true
        passTime()
        profile.findViewById<Button>(R.id.changePasswordButton).performClick()
        waitFor("changed") { profile.isFinishing }
        assertEquals(key(R.string.successChangePassword_eng), ShadowToast.getTextOfLatestToast())
        returnResult(main, request, profile)
        // The stored password is checked with isSavedPassword instead of by string equality
        // against newpass2.
        assertTrue(isSavedPassword("newpass2", prefs.getValueString(key(R.string.key_password))!!))

        // Setting the user id to 0 first makes the later wait prove that this login, with the new
        // password, set it back.
        prefs.save(key(R.string.key_user_id), 0)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.emailOrPhoneNoEditText).setText(phone)
        login.findViewById<EditText>(R.id.passwordEditText).setText("newpass2")
        passTime()
        login.findViewById<Button>(R.id.loginButton).performClick()
        waitFor("login with the new password") { prefs.getValueInt(key(R.string.key_user_id)) == userId }
    }

    @Test
    fun wrongOldPasswordAndWeakNewPasswordsKeepTheButtonOff() {
        val main = openProfile()
        val (_, profile) = openRow(main, R.id.changePasswordTextView)
        val button = profile.findViewById<Button>(R.id.changePasswordButton)
        // The agree box is ticked first, so in the cases below only the field checks keep the
        // button off.
        profile.findViewById<CheckBox>(R.id.agreeCheckBox).isChecked = true
        fillPasswords(profile, "secret9", "newpass2", "newpass2")
        // A wrong old password sets the error text on its TextInputLayout.
        assertEquals(key(R.string.old_password_check_eng), profile.findViewById<TextInputLayout>(R.id.oldPasswordTIL).error)
        assertFalse(button.isEnabled)

        fillPasswords(profile, "secret1", "newpass", "newpass")
        // newpass fails the second password rule, shown by that rule's text turning the unmet
        // color.
        assertEquals(ContextCompat.getColor(app, R.color.core_rule_unmet), profile.findViewById<TextView>(R.id.passwordConstrain2TextView).currentTextColor)
        assertFalse(button.isEnabled)

        fillPasswords(profile, "secret1", "newpass2", "newpass3")
        // A mismatched confirmation sets retypePassword_eng on the confirm layout.
        assertEquals(key(R.string.retypePassword_eng), profile.findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error)
        assertFalse(button.isEnabled)

        profile.findViewById<EditText>(R.id.confirmPasswordEditText).setText("newpass2")
        // Correcting only the confirmation enables the button, since the old and new fields
        // already pass.
        assertTrue(button.isEnabled)
    }

    @Test
    fun changePhoneNumberWithTheCode() {
        val main = openProfile()
        val (request, profile) = openRow(main, R.id.changePhoneNumberTextView)
        val newPhone = "09987654321"
        profile.findViewById<EditText>(R.id.phoneNumberEditText).setText(newPhone)
        passTime()
        // Sending the code reveals the verify step; the code typed there is the one the server
        // last issued for the new number.
        profile.findViewById<Button>(R.id.btnSendCode).performClick()
        waitFor("code step") { profile.findViewById<View>(R.id.layoutVerifyCode).visibility == View.VISIBLE }
        profile.findViewById<EditText>(R.id.codeEditText).setText(server.lastCode(newPhone))
        passTime()
        profile.findViewById<Button>(R.id.btnVerifyCode).performClick()
        waitFor("verified") { profile.isFinishing }
        assertEquals(newPhone, server.accountOf(userId)["phoneNo"])
        // After verification, the server account and the key_phNum preference both hold the new
        // number.
        assertEquals(newPhone, prefs.getValueString(key(R.string.key_phNum)))
        returnResult(main, request, profile)
        // The tab shows the new number once the result is returned.
        waitFor("new phone") { main.text(R.id.EmailTextView) == newPhone }
    }

    @Test
    fun rulesFromTheProfileAndFromThePasswordScreen() {
        val main = openProfile()
        val (_, rules) = openRow(main, R.id.ruleTextView)
        // Waiting for position 3 means at least four rules are bound, and the first of them is
        // Delivery.
        waitFor("policies") { rules.row(R.id.rvRules, 3) != null }
        assertEquals("Delivery", rules.row(R.id.rvRules, 0)!!.findViewById<TextView>(R.id.tvRuleNum).text)
        rules.findViewById<View>(R.id.imgArrowBack).performClick()
        // When the screen was opened from the profile row, the back arrow finishes it.
        assertTrue(rules.isFinishing)

        val (_, password) = openRow(main, R.id.changePasswordTextView)
        // From the password screen, the terms link shows the rules inside the same activity.
        password.findViewById<View>(R.id.tvTermPrivacy).performClick()
        waitFor("policies") { password.row(R.id.rvRules, 0) != null }
        password.findViewById<View>(R.id.imgArrowBack).performClick()
        waitFor("back to the password") { password.findViewById<View>(R.id.changePasswordButton) != null }
        // There the back arrow brings the password form back, and the activity keeps running.
        assertFalse(password.isFinishing)
    }

    @Test
    fun wishListHoldsTheHeartsFromHomeAndRemovesThem() {
        chooseLanguage()
        userId = logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The lambda finds the row on each call, so a heart read after a rebind is the current
        // one.
        val heart = { i: Int -> main.row(R.id.rvNewBabyItems, i)!!.findViewById<ImageView>(R.id.ivIsFav) }
        waitFor("new items") { main.row(R.id.rvNewBabyItems, 1) != null }
        heart(0).performClick()
        waitFor("first heart") { heart(0).isSelected }
        heart(1).performClick()
        waitFor("second heart") { heart(1).isSelected }
        // Two taps leave two product ids in the server wish list; wished[0] is later matched to
        // the first row.
        val wished = server.accountOf(userId)["wishList"] as List<*>
        assertEquals(2, wished.size)

        openProfile(main)
        waitFor("wish count") { main.text(R.id.tvTotalWishListCount) == "2" }
        val (_, profile) = openRow(main, R.id.layoutWishList)
        waitFor("wish list") { profile.row(R.id.rvWishList, 1) != null }
        // A row that showed a promoted item, bound again to a plain one, shows neither badge nor struck price.
        val rv = profile.findViewById<RecyclerView>(R.id.rvWishList)
        // plain copies the first shown item with no promotion and no from-to price. Its promoted
        // copy is bound first and plain second, both on one holder.
        val plain = (rv.adapter as WishListAdapter).wishList[0].copy(promotePercent = 0, hasFromToPrice = false)
        // The new adapter reuses the shown adapter's listener, so only the item data differ.
        val recycled = WishListAdapter(listOf(plain.copy(promotePercent = 10, promotePrice = 1.0), plain), (rv.adapter as WishListAdapter).listener)
        val holder = recycled.createViewHolder(rv, 0)
        recycled.bindViewHolder(holder, 0)
        recycled.bindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.tvPromotePercent).visibility)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.tvOriginalPrice).visibility)
        val first = profile.row(R.id.rvWishList, 0)!!
        first.performClick()
        val product = shadowOf(profile).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, product.component!!.className)
        // Tapping the first row opens ProductDetailActivity with the first wished id as productID.
        assertEquals(wished[0], product.getIntExtra("productID", 0))

        first.findViewById<ImageView>(R.id.ivAddWishList).performClick()
        // The row's heart removes that item, leaving one in the list.
        waitFor("one removed") { profile.findViewById<RecyclerView>(R.id.rvWishList).adapter!!.itemCount == 1 }
        // A heart tapped while the list is being updated (no position until the next layout) is dropped.
        val wishHeart = profile.row(R.id.rvWishList, 0)!!.findViewById<ImageView>(R.id.ivAddWishList)
        rv.adapter!!.notifyDataSetChanged()
        wishHeart.performClick()
        // The server list still holds one item, so the dropped tap changed nothing.
        assertEquals(1, (server.accountOf(userId)["wishList"] as List<*>).size)
        profile.findViewById<View>(R.id.tvClearWishList).performClick()
        // Clear all empties the server list and shows the empty message.
        waitFor("all cleared") { profile.findViewById<View>(R.id.tvNoWishListItem).visibility == View.VISIBLE }
        assertEquals(0, (server.accountOf(userId)["wishList"] as List<*>).size)
    }
}

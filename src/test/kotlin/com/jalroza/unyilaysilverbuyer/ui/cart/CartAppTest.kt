package com.jalroza.unyilaysilverbuyer.ui.cart

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.viewmodels.CartViewModel
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.util.function.Supplier

/** What the cart and reward tests share: opening CartActivity, its screens, rows and dialogs. */
abstract class CartAppTest : AppTest() {

    /** Starts an activity with the intent the app sent, as Android would. */
    fun <T : Activity> start(type: Class<T>, intent: Intent): T {
        // A wrong target fails here, instead of running the wrong screen.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun openCart(): CartActivity {
        // "callFor" set to "cart" makes CartActivity open on the shopping cart.
        val cart = start(CartActivity::class.java, Intent(app, CartActivity::class.java).putExtra("callFor", "cart"))
        // The view is null until the cart fragment is inflated, hence the ?..
        waitFor("cart") { cart.findViewById<View>(R.id.fragmentShoppingCart)?.visibility == View.VISIBLE }
        return cart
    }

    /** The address screen has its cities and the chosen city's townships for the pickers. */
    fun CartActivity.addressLoaded() = ViewModelProvider(this).get(CartViewModel::class.java)
        .let { it.cityList.isNotEmpty() && it.townList.isNotEmpty() }

    /**
     * The cast fails if the id does not belong to a NavHostFragment.
     */
    fun FragmentActivity.navHost(id: Int = R.id.nav_host_cart_fragment) =
        supportFragmentManager.findFragmentById(id) as NavHostFragment

    fun FragmentActivity.destination(id: Int = R.id.nav_host_cart_fragment) = navHost(id).navController.currentDestination!!.id

    /**
     * The nav host's primary fragment is the screen now shown. The !! fails while there is none.
     */
    fun FragmentActivity.screen(id: Int = R.id.nav_host_cart_fragment): Fragment =
        navHost(id).childFragmentManager.primaryNavigationFragment!!

    fun Activity.list(id: Int) = findViewById<RecyclerView>(id)

    /** Waits for the row and gives its view. */
    fun Activity.row(listId: Int, position: Int): View {
        try {
            waitFor("row $position") {
                // Scrolls first because a row that is not laid out has no view holder.
                list(listId)?.let { it.scrollToPosition(position); it.findViewHolderForAdapterPosition(position) } != null
            }
        } catch (e: AssertionError) {
            // Adds the list's name, item count and visibility to the failure, so an empty list can
            // be told from a hidden one.
            throw AssertionError("${e.message}; list ${resources.getResourceEntryName(listId)} has " +
                "${list(listId)?.adapter?.itemCount} items, shown ${list(listId)?.isShown}")
        }
        // The holder is fetched again after the wait, in case scrolling rebound it.
        return list(listId).findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The Kotlin return type is non-null, so this throws if no dialog has been shown.
     */
    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * The cast fails for a dialog that is not an AlertDialog. The positive button is the default.
     */
    fun clickDialogButton(which: Int = DialogInterface.BUTTON_POSITIVE) {
        (dialog() as AlertDialog).getButton(which).performClick()
    }

    /** Waits for the order-complete dialog that ends every checkout. */
    fun waitForOrderComplete() = waitFor("order complete") {
        // Checking for the completion dialog's own view tells it apart from earlier dialogs that
        // are still the latest.
        ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.tvOkDialogPaymentComplete) != null } == true
    }

    /** A picture the gallery hands back, readable through the content resolver as often as asked. */
    fun pickedImage(bytes: ByteArray): Intent {
        // The URI differs only by byte count, so two images of equal size get the same URI.
        val uri = Uri.parse("content://com.example.gallery/images/${bytes.size}")
        // The supplier makes a new stream for each open, so the image can be read any number of
        // times.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri, Supplier { ByteArrayInputStream(bytes) })
        return Intent().setData(uri)
    }

    /** A text on screen (toasts aside), e.g. a snackbar's. */
    fun Activity.shows(text: String): Boolean = findText(window.decorView, text)

    /**
     * Walks the view tree and matches substrings in shown TextViews only. Toasts are not in the
     * window, so they are never found.
     */
    private fun findText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.isShown && view.text.toString().contains(text)
        is ViewGroup -> (0 until view.childCount).any { findText(view.getChildAt(it), text) }
        else -> false
    }
}

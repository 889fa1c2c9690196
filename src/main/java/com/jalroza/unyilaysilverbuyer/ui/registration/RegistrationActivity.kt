/*
 * Prepares the registration screen by calling the shared theme helper on this activity before
 * inflating its layout; it keeps no state and handles no input.
 */
package com.jalroza.unyilaysilverbuyer.ui.registration

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.util.getDefaultThemeNoActionBar

class RegistrationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDefaultThemeNoActionBar(this)
        setContentView(R.layout.activity_registration)

    }
}

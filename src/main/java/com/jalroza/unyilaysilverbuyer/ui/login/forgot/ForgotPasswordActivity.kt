package com.jalroza.unyilaysilverbuyer.ui.login.forgot

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.util.getDefaultThemeNoActionBar

/**
 * Hosts the forgot-password graph (nav_forgot_password): send a code, verify it, set a new
 * password. The screens share their view models through this activity.
 */
class ForgotPasswordActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView so the inflated layout uses it.
        getDefaultThemeNoActionBar(this)
        setContentView(R.layout.activity_forgot_password)
    }
}

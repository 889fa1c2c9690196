/*
 * Shows the member benefits screen. The layout given to the AppCompatActivity constructor is set
 * up by super.onCreate, and no other logic runs.
 */
package com.jalroza.unyilaysilverbuyer.ui.member_point

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.jalroza.unyilaysilverbuyer.R

class MemberBenefitsActivity : AppCompatActivity(R.layout.activity_member_benefits) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}

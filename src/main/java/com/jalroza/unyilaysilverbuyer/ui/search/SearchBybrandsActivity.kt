/*
 * Applies getDefaultThemeNoActionBar before inflating activity_search_bybrands; the activity holds
 * no other logic.
 */
package com.jalroza.unyilaysilverbuyer.ui.search

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.util.getDefaultThemeNoActionBar

class SearchBybrandsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDefaultThemeNoActionBar(this)
        setContentView(R.layout.activity_search_bybrands)
    }
}

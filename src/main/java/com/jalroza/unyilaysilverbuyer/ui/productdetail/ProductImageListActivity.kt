/*
 * Shows a vertical list of product images taken from the "productImgList" string-list extra, using
 * FullSizeImageListAdapter. The back icon closes the screen with a slide animation. newIntent adds
 * no extras, so the caller must add the image list itself.
 */
package com.jalroza.unyilaysilverbuyer.ui.productdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.ui.productdetail.adapter.FullSizeImageListAdapter

class ProductImageListActivity : AppCompatActivity() {

    private lateinit var imgListAdapter: FullSizeImageListAdapter
    companion object {
        fun newIntent(context: Context) = Intent(context, ProductImageListActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_image_list)
        findViewById<ImageView>(R.id.iconBackProductImagelist).setOnClickListener {
            onBackPressed()
            // Runs after onBackPressed and sets the exit animation: the new screen slides in from
            // the left and this one slides out to the right.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
        // The `!!` throws a NullPointerException if the extra is missing, and the activity fails
        // in onCreate.
        val list: ArrayList<String> = intent.getStringArrayListExtra("productImgList")!!
        imgListAdapter = FullSizeImageListAdapter(list)
        findViewById<RecyclerView>(R.id.rvProductImageList).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvProductImageList).adapter = imgListAdapter
    }
}

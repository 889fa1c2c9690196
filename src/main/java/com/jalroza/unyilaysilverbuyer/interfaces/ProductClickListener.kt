/*
 * Callback that receives the integer ID of a clicked product.
 */
package com.jalroza.unyilaysilverbuyer.interfaces

interface ProductClickListener {
    fun onItemClick(productID : Int)
}

/*
 * Names a list of related-tag product items; it behaves exactly as an ArrayList.
 */
package com.jalroza.unyilaysilverbuyer.model.response

class ProductListByRelatedTagResponse : ArrayList<ProductListByRelatedTagResponseItem>()

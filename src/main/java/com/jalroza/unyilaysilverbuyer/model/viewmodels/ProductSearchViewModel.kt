/*
 * Holds the search criteria that a search screen keeps between calls, and passes each search,
 * suggestion, category, wishlist and tag request to a BaseRepository. Each method returns the
 * repository's LiveData as it is. getSearchItem combines its arguments with the price range and
 * brand stored on the view model, so those fields must be set before calling it. The other methods
 * use only their arguments.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.response.CategoryData
import com.jalroza.unyilaysilverbuyer.model.response.MessageResponse
import com.jalroza.unyilaysilverbuyer.model.response.Product
import com.jalroza.unyilaysilverbuyer.model.response.ProductSuggestionResponse
import com.jalroza.unyilaysilverbuyer.model.response.SearchItem
import com.jalroza.unyilaysilverbuyer.model.response.TagData
import com.jalroza.unyilaysilverbuyer.network.Resource

class ProductSearchViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = BaseRepository(application)
    /**
     * fromPrice and toPrice start at 0.0, and only getSearchItem reads them; it passes them on as
     * the price range.
     */
    var fromPrice: Double = 0.0
    var toPrice: Double = 0.0
    var brandID: Int = 0
    var name: String = ""
    /**
     * No method in this class reads searchResultList or the fields below it; they are stored here
     * only, so callers own their meaning.
     */
    var searchResultList: MutableList<Product> = arrayListOf()
    var isSearchTextClearedInSearchDetail: Boolean = false
    var searchType : Int = 0
    var categoryID : Int = 0
    var tagIDList :ArrayList<Int>? = arrayListOf()
    var productName : String? = ""

    /**
     * The price range and brandID come from the fields, not the arguments. The same-named fields
     * searchType, productName, categoryID and tagIDList are not read here; the arguments passed to
     * this method are used instead.
     */
    fun getSearchItem(searchType: Int, productName: String,productCategoryId : Int, tagIds: ArrayList<Int>, choose : Int,pageNumber: Int, pageSize: Int): MutableLiveData<Resource<SearchItem>> {
        return  repository.getSearchItem(searchType, productName, fromPrice, toPrice,productCategoryId,tagIds,brandID,choose,pageNumber, pageSize)
    }


    fun getAutoSuggestText(
        searchText: String,pageNumber: Int, pageSize: Int): MutableLiveData<Resource<Array<ProductSuggestionResponse>>> {
        return repository.getAutoSuggest(searchText, pageNumber, pageSize)
    }

    fun getMainCategoryById(productCategoryId: Int): MutableLiveData<Resource<CategoryData>> {
        return repository.getMainCategoryById(productCategoryId)
    }

    fun updateWishList(productID: Int,isFav : Boolean): MutableLiveData<Resource<MessageResponse>>{
        return repository.updateWishList(productID,isFav)
    }

    fun getSearchTag(): MutableLiveData<Resource<List<TagData>>> {
        return repository.getSearchTag()
    }

}

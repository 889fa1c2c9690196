/*
 * Serves the landing and browsing screens: each fetch method passes its arguments to a repository
 * and returns the LiveData it gives back. Public fields beside the calls hold lists and selections
 * the screen stores between calls. The view model never writes those fields itself, so they stay
 * empty or zero until the screen assigns them, and as view-model state they outlive configuration
 * changes such as rotation. Unlike the other view models, it builds a new repository each time one
 * is used.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.response.AllCategory
import com.jalroza.unyilaysilverbuyer.model.response.Brand
import com.jalroza.unyilaysilverbuyer.model.response.EachCategoryData
import com.jalroza.unyilaysilverbuyer.model.response.MainCategoryResponseItem
import com.jalroza.unyilaysilverbuyer.model.response.MessageResponse
import com.jalroza.unyilaysilverbuyer.model.response.NewItems
import com.jalroza.unyilaysilverbuyer.model.response.PopularItems
import com.jalroza.unyilaysilverbuyer.model.response.ProductListByBrand
import com.jalroza.unyilaysilverbuyer.model.response.PromotionItems
import com.jalroza.unyilaysilverbuyer.model.response.RewardItem
import com.jalroza.unyilaysilverbuyer.model.response.SubAndMainCategoryResponseItem
import com.jalroza.unyilaysilverbuyer.model.response.SubCategoryX
import com.jalroza.unyilaysilverbuyer.network.Resource

class LandingViewModel(application: Application) : AndroidViewModel(application){

    // Built for each call, so a token saved by logging in while the screen stays open is sent at once.
    private val repository get() = BaseRepository(getApplication())

    /**
     * Empty until the screen stores the main categories it observed; the list fields further down
     * follow the same pattern.
     */
    var categoryList: List<MainCategoryResponseItem> = arrayListOf()

    fun getMainCategoryList(): MutableLiveData<Resource<List<MainCategoryResponseItem>>> {
        return repository.getMainCategoryList()
    }

    var subAndMainCategoryItemList: List<SubAndMainCategoryResponseItem> = arrayListOf()

    fun getSubAndMainCategoryItemList(mainCategoryID: Int,subCategoryID: Int): MutableLiveData<Resource<List<SubAndMainCategoryResponseItem>>> {
        return repository.getSubAndMainCategoryItemList(mainCategoryID,subCategoryID)
    }

    var promoItemList: List<PromotionItems> = arrayListOf()

    /**
     * Page number and size pass through unchecked, so a zero or negative value reaches the
     * repository as given; the popular and new item calls work the same way.
     */
    fun getPromotionItemList(pageNumber: Int,pageSize: Int): MutableLiveData<Resource<List<PromotionItems>>> {
        return repository.getPromotionItemList(pageNumber,pageSize)
    }

    var popularItemList: List<PopularItems> = arrayListOf()

    fun getPopularItemList(pageNumber: Int,pageSize: Int): MutableLiveData<Resource<List<PopularItems>>> {
        return repository.getPopularItemList(pageNumber,pageSize)
    }

    var newItemsList: List<NewItems> = arrayListOf()

    fun getNewItemList(pageNumber: Int,pageSize: Int): MutableLiveData<Resource<List<NewItems>>> {
        return repository.getNewItemList(pageNumber,pageSize)
    }

    /**
     * Returns one EachCategoryData object for the category rather than a list, paged by the same
     * two arguments.
     */
    fun getEachCategoryData(productCategoryId: Int,pageNumber: Int,pageSize: Int): MutableLiveData<Resource<EachCategoryData>> {
        return repository.getEachCategoryData(productCategoryId,pageNumber,pageSize)
    }

    // reward item list
    fun getRewardList(pageNumber: Int, pageSize: Int): MutableLiveData<Resource<List<RewardItem>>> {
        return repository.getRewardList(pageNumber,pageSize)
    }

    // get all category
    fun getRequireCategoryListLanding(pageNumber: Int, pageSize: Int): MutableLiveData<Resource<AllCategory>> {
        return repository.getRequireCategoryListLanding(pageNumber, pageSize)
    }

    // get brands
    fun getBrand(): MutableLiveData<Resource<ArrayList<Brand>>> {
        // The repository method is named getBrands and yields an ArrayList, the same type as the
        // brandList field below.
        return repository.getBrands()
    }

    /**
     * brandList starts empty and brandID at 0; the field brandID is separate from the parameter of
     * the same name in getProductListByBrand.
     */
    var brandList = arrayListOf<Brand>()
    var brandID = 0

    // update wish list
    fun updateWishList(productID: Int, isFav: Boolean): MutableLiveData<Resource<MessageResponse>> {
        // isFav is forwarded as given with the product id; what the flag means to the server is
        // decided by the repository.
        return repository.updateWishList(productID, isFav)
    }

    // get product list by brand
    fun getProductListByBrand(brandID: Int, pageNumber: Int, pageSize: Int) : MutableLiveData<Resource<ProductListByBrand>> {
        // The brandID parameter shadows the field, so the stored brandID is used only if the
        // screen passes it in.
        return repository.getProductListByBrand(brandID, pageNumber, pageSize)
    }

    /**
     * A second main-category holder beside categoryList, plus a sub-category list; both start
     * empty.
     */
    var mainCategoryList: List<MainCategoryResponseItem> = arrayListOf()
    var subCatList: List<SubCategoryX> = arrayListOf()

    /**
     * Both ids start at 0 until the screen records a selection; nothing here checks them against
     * the lists above.
     */
    var selectedMainCategoryId = 0
    var selectedSubcategoryId = 0

    /**
     * Only stored for the screen to set and read; this class never reads it.
     */
    var callFrom: String = ""
}

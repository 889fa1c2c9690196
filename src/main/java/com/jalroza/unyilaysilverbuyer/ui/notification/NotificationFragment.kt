package com.jalroza.unyilaysilverbuyer.ui.notification

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentNotificationBinding
import com.jalroza.unyilaysilverbuyer.model.response.NotificationResponse
import com.jalroza.unyilaysilverbuyer.model.viewmodels.NotificationViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.orderdetail.OrderDetailActivity
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.showToast

class NotificationFragment : Fragment(),NotificationsAdapter.ItemClickListener {

    private lateinit var binding : FragmentNotificationBinding
    private lateinit var manager: LinearLayoutManager
    private lateinit var adapter: NotificationsAdapter
    private lateinit var itemList: MutableList<NotificationResponse>
    private lateinit var checkingList : List<NotificationResponse>
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var langSharedPref: LanguageSharedPreference
    private lateinit var sharedPreference: AppSharedPreference
    private var currentItems : Int = 0
    private var totalItems : Int = 0
    private var scrollOutItems : Int = 0
    private var isScrolling : Boolean = false
    private val viewModel: NotificationViewModel by activityViewModels()
    private var pageNumber : Int = 1
    private var isUnicode = false
    private var isZawgyi = false
    private var isEnglish = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNotificationBinding.inflate(inflater, container, false)
        loadingDialog = LoadingDialog(requireActivity())
        langSharedPref = LanguageSharedPreference(requireContext())
        sharedPreference = AppSharedPreference(requireContext())

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemList = ArrayList()
        manager = LinearLayoutManager(context)
        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)
        isEnglish = langSharedPref.getValueBoolean("english", false)

        // Runs before the adapter is assigned; this relies on the results arriving after the
        // adapter is created, since the SUCCESS branch calls adapter.notifyDataSetChanged().
        loadData(pageNumber)

        adapter = NotificationsAdapter(itemList, this)

        binding.notiRecyclerView.apply {
            layoutManager = manager
            setHasFixedSize(true)
            adapter = this@NotificationFragment.adapter
        }

        binding.listRefresh.setColorSchemeResources(R.color.colorPrimary)
        binding.listRefresh.setOnRefreshListener {
            val player = MediaPlayer.create(requireContext(),R.raw.flick)
            player.start()
            // The list is cleared before the page 1 reload, so rows from earlier pages are not
            // kept alongside the fresh results; the adapter is told at once, so that no layout pass
            // meanwhile looks for the removed rows.
            itemList.clear()
            adapter.notifyDataSetChanged()
            pageNumber = 1
            loadData(pageNumber)
        }

        binding.notiRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a finger drag arms the bottom check; a fling that follows, or a
                // programmatic scroll, does not set this flag.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    isScrolling = true
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                currentItems = manager.childCount
                totalItems = manager.itemCount
                scrollOutItems = manager.findFirstVisibleItemPosition()

                // childCount plus first visible position equals itemCount only when the last item
                // is on screen, so this fires at the bottom of the list, once per touch scroll.
                if (isScrolling && (currentItems + scrollOutItems == totalItems)){
                    isScrolling = false
                    // Only a full page of 10 means more results may follow
                    if (checkingList.size == 10){
                        pageNumber += 1
                        loadData(pageNumber)
                    }else{
                        showToast(requireContext(),"Out of Results")
                    }
                }
            }
        })
    }

    private fun loadData(pageNumber : Int){
        if (isNetworkConnected(requireContext())){
            getNotification(pageNumber)
        }else{
            // The page is not sent, so the counter steps back and the next bottom scroll asks
            // for it again.
            this.pageNumber = pageNumber - 1
            showToast(requireContext())
        }
    }

    private fun getNotification(pageNumber: Int) {
        binding.progressBar.visibility = View.GONE
        // Each call registers a new observer on viewLifecycleOwner, so a refresh or next page adds
        // one more observer rather than replacing the old one.
        viewModel.getNotifications(pageNumber).observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    // Page 1 uses the blocking dialog unless the swipe spinner is already showing;
                    // later pages show only the inline progress bar below the list.
                    if (pageNumber == 1) {
                        if (!binding.listRefresh.isRefreshing)
                            loadingDialog.showDialog()
                    } else {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }

                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    // A null body is treated as an empty page, so nothing is added and the next
                    // bottom scroll shows "Out of Results".
                    val result = it.data ?: ArrayList()
                    itemList.addAll(result)
                    // Keeps just the latest page so the scroll listener can tell if a full page
                    // came back; itemList holds all pages together.
                    checkingList = result
                    adapter.notifyDataSetChanged()
                    binding.progressBar.visibility = View.GONE
                    binding.listRefresh.isRefreshing = false
                }

                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    binding.listRefresh.isRefreshing = false
                    binding.progressBar.visibility = View.GONE
                    // The page did not come, so the next bottom scroll asks for it again.
                    this.pageNumber = pageNumber - 1
                    // Only the language flag set in preferences gets a toast; if none of the three
                    // is true, nothing is shown.
                    if (isEnglish){
                        showToast(requireContext(),"There has no new notifications!")
                    }else if (isUnicode){
                        showToast(requireContext(),"\u1021\u101e\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a\u1019\u103b\u102c\u1038 \u1019\u101b\u103e\u102d\u101e\u1031\u1038\u1015\u102b!")
                    }else if (isZawgyi) {
                        showToast(requireContext(),"\u1021\u101e\u102d\u1031\u1015\u1038\u1001\u103a\u1000\u1039\u1019\u103a\u102c\u1038 \u1019\u101b\u103d\u102d\u1031\u101e\u1038\u1015\u102b!")
                    }
                }

                else -> {
                }
            }
        }
    }

    companion object{
        const val TAG = "NotificationFragment"
        private var message = ""
        fun newInstance() = NotificationFragment()
    }

    override fun onNotificationItemClick(position: Int) {
        if (isNetworkConnected(requireContext())){
            decreaseNotification(position)
        }else{
            showToast(requireContext())
        }
    }

    private fun decreaseNotification(position: Int) {
        // The row is read from the current itemList at the tap; its id, not the position, is kept
        // for onResume, since a refresh before then can move the rows.
        val response = itemList[position]
        viewModel.decreaseNotificationCount(response.id).observe(viewLifecycleOwner){
            when(it.status){
                Resource.Status.LOADING ->{

                }
                Resource.Status.ERROR ->{
                    loadingDialog.hideDialog()
                    val errorMsg = it.errorMsg.toString()
                    Snackbar.make(binding.root, errorMsg, Snackbar.LENGTH_SHORT).show()
                }
                Resource.Status.SUCCESS ->{
                    loadingDialog.hideDialog()
                    val result = it.data
                    if (result != null){
                        // Stored in the companion object so the result survives while the order
                        // detail screen is open; onResume reads it as "id/message" when the user
                        // comes back.
                        message = "${response.id}/${result.message}"
                        if (response.redirectAction == "GetOrderDetail"){
                            val i = Intent(context,OrderDetailActivity::class.java)
                            // referenceAttribute must be non-null and numeric for this redirect,
                            // or the !! or toInt() throws.
                            i.putExtra("orderID",response.referenceAttribute!!.toInt())
                            activity?.startActivity(i)
                        }
                    }
                }
                else ->{

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (message.isNotEmpty()){
            val msg = message.split("/")
            if (msg.last() == "Success"){
                // The "id/message" string is split back here; only a "Success" result marks the
                // row with that id seen and lowers every row's count by one, and message is cleared
                // so a later resume does not apply it twice. A screen rebuilt on return (e.g. the tab
                // set again after a login) has no rows yet and shows the server's seen flags instead.
                itemList.find { it.id == msg.first().toInt() }?.isSeen = true
                for (item in itemList){
                    item.count -= 1
                }
                adapter.notifyDataSetChanged()
            }
            message = ""
        }
    }

}

/*
 * Shows a two-week delivery-slot picker for the cart and saves the user's choice through the
 * shared CartViewModel. When the view is created it requests slots for the cart's estimated
 * delivery range. On success it stores the response in the view model, labels the two week tabs,
 * builds seven consecutive dates per week and fills the slot list for week one. The week tabs
 * rebuild the day cells and the list from the date lists that response filled in, so they rely on
 * it having arrived. Choosing a slot stores the date and times in the view model, and OK sends
 * them to the server. The back icon sends a cart update first and navigates up only if it
 * succeeds.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentDeliveryDateBinding
import com.jalroza.unyilaysilverbuyer.model.response.DeliverySerivceTime
import com.jalroza.unyilaysilverbuyer.model.response.DeliverySlotResponseData
import com.jalroza.unyilaysilverbuyer.model.viewmodels.CartViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.cart.adapter.DeliverySlotListAdapter
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.convertDate
import com.jalroza.unyilaysilverbuyer.util.getDayFromDate
import com.jalroza.unyilaysilverbuyer.util.getMonthFromDate
import com.jalroza.unyilaysilverbuyer.util.getTheNextDay
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * The adapter calls back into onItemChoose through ItemChooseListener whenever a slot is tapped.
 */
class DeliveryDateFragment : Fragment(), DeliverySlotListAdapter.ItemChooseListener {

    /**
     * Scoped to the host activity, so the cart data, slot response and user selections outlive
     * this fragment and are shared with other fragments of that activity.
     */
    private val viewModel by activityViewModels<CartViewModel>()

    private lateinit var binding: FragmentDeliveryDateBinding
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Replaced by a new instance on every setUpDataToAdapter call, so it always refers to the
     * adapter currently attached to the list.
     */
    private lateinit var slotListAdapter: DeliverySlotListAdapter

    companion object {
        const val TAG = "DeliveryDateFragment"
        fun newInstance() = DeliveryDateFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeliveryDateBinding.inflate(inflater, container, false)
        loadingDialog = LoadingDialog(requireActivity())

        // Back goes through callUpdateProductCartAPI, which navigates up only on SUCCESS; on ERROR
        // the user stays here and sees a toast.
        binding.iconBackShoppingCart.setOnClickListener {
            callUpdateProductCartAPI()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, and its observer is tied to viewLifecycleOwner, so it stops
        // delivering once the view is destroyed.
        callDeliverySlotAPI()

        binding.tvWeek1.setOnClickListener {

            // onItemChoose reads this flag to decide which week's date list to rebuild the adapter
            // with.
            viewModel.isWeekOne = true

            requireView().findViewById<TextView>(R.id.tvWeek1).isSelected = true
            requireView().findViewById<TextView>(R.id.tvWeek2).isSelected = false

            binding.tvWeek1.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))
            binding.tvWeek2.setTextColor(ContextCompat.getColor(requireContext(), R.color.default_text_color))

            setWeekOneDays()

            // Rebuilds with the response's selectedDate and isSelected false, not with the
            // pickUpDate from the last onItemChoose call.
            setUpDataToAdapter(viewModel.deliveryServiceTimeList, viewModel.weekOneDateList, viewModel.selectedDeliveryDate,false)


        }

        binding.tvWeek2.setOnClickListener {

            viewModel.isWeekOne = false

            requireView().findViewById<TextView>(R.id.tvWeek1).isSelected = false
            requireView().findViewById<TextView>(R.id.tvWeek2).isSelected = true

            binding.tvWeek1.setTextColor(ContextCompat.getColor(requireContext(), R.color.default_text_color))
            binding.tvWeek2.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))

            // Indexes weekTwoDateList directly, so a tap before the slot response has filled it
            // depends on whatever the view model holds by default.
            setWeekTwoDays()

            setUpDataToAdapter(viewModel.deliveryServiceTimeList, viewModel.weekTwoDateList, viewModel.selectedDeliveryDate,false)


        }

        // Sends whatever onItemChoose last stored in the view model.
        binding.btnOk.setOnClickListener {

            callUpdateDeliDateTimeAPI()

        }

    }

    private fun callUpdateDeliDateTimeAPI() {

        // On SUCCESS the app goes back to the cart (or reward cart) that opened this screen. On
        // ERROR the dialog is hidden with no message shown.
        viewModel.updateDeliveryDateAndTime().observe(viewLifecycleOwner) {

            when (it.status) {

                Resource.Status.LOADING -> loadingDialog.showDialog()
                Resource.Status.ERROR -> {

                    loadingDialog.hideDialog()

                }
                Resource.Status.SUCCESS -> {

                    loadingDialog.hideDialog()

                    findNavController().navigateUp()


                }
                else -> {}


            }

        }

    }

    /**
     * Expects at least seven dates; a shorter list throws IndexOutOfBoundsException. The toInt
     * round trip turns zero-padded day text such as "05" into "5", and non-numeric text would
     * throw NumberFormatException.
     */
    private fun setWeekTwoDays() {

        binding.tvD1.text = getDayFromDate(viewModel.weekTwoDateList[0]).toInt().toString()
        binding.tvD2.text = getDayFromDate(viewModel.weekTwoDateList[1]).toInt().toString()
        binding.tvD3.text = getDayFromDate(viewModel.weekTwoDateList[2]).toInt().toString()
        binding.tvD4.text = getDayFromDate(viewModel.weekTwoDateList[3]).toInt().toString()
        binding.tvD5.text = getDayFromDate(viewModel.weekTwoDateList[4]).toInt().toString()
        binding.tvD6.text = getDayFromDate(viewModel.weekTwoDateList[5]).toInt().toString()
        binding.tvD7.text = getDayFromDate(viewModel.weekTwoDateList[6]).toInt().toString()
    }

    /**
     * Mirrors setWeekTwoDays for the first week, with the same seven-entry requirement.
     */
    private fun setWeekOneDays() {

        binding.tvD1.text =
            getDayFromDate(viewModel.weekOneDateList[0]).toInt().toString()
        binding.tvD2.text = getDayFromDate(viewModel.weekOneDateList[1]).toInt().toString()
        binding.tvD3.text = getDayFromDate(viewModel.weekOneDateList[2]).toInt().toString()
        binding.tvD4.text = getDayFromDate(viewModel.weekOneDateList[3]).toInt().toString()
        binding.tvD5.text = getDayFromDate(viewModel.weekOneDateList[4]).toInt().toString()
        binding.tvD6.text = getDayFromDate(viewModel.weekOneDateList[5]).toInt().toString()
        binding.tvD7.text = getDayFromDate(viewModel.weekOneDateList[6]).toInt().toString()
    }

    private fun callDeliverySlotAPI() {

        // The range comes from the cart's delivery info, so cartData must already be loaded in the
        // shared view model.
        viewModel.getDeliverySlot(
            viewModel.cartData.deliveryInfo.fromEstDeliveryDay,
            viewModel.cartData.deliveryInfo.toEstDeliveryDay
        ).observe(
            viewLifecycleOwner
        ) {

            when (it.status) {

                Resource.Status.LOADING -> {

                    loadingDialog.showDialog()

                }
                Resource.Status.ERROR -> {

                    loadingDialog.hideDialog()
                    Snackbar.make(binding.root, "${it.errorMsg}", Snackbar.LENGTH_SHORT).show()

                }

                Resource.Status.SUCCESS -> {

                    loadingDialog.hideDialog()
                    // The `!!` throws if a SUCCESS result arrives without data.
                    viewModel.deliverySlotData = it.data!!

                    setUpView(it.data!!)


                }
                else -> {}


            }

        }

    }

    private fun setUpView(data: DeliverySlotResponseData) {

        // Kept so that week switches can rebuild the adapter with the server's selected date.
        viewModel.selectedDeliveryDate = data.selectedDate

        binding.tvSelectedDeliDate.text = data.userSelectedDeliveryDate

        viewModel.occupiedList = data.occupiedList

        // Week one is highlighted as the default tab after loading.
        binding.tvWeek1.isSelected = true
        binding.tvWeek1.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))




        val weekOneStartDay = data.weekOne.startDate
        val weekOneEndDay = data.weekOne.endDate

        val weekTwoStartDay = data.weekTwo.startDate
        val weekTwoEndDay = data.weekTwo.endDate



        // Only the end date's month is shown, so a week that spans two months shows the later
        // month. Unlike the day cells, these days are not passed through toInt.
        binding.tvWeek1.text =
            "${getDayFromDate(weekOneStartDay)} - ${getDayFromDate(weekOneEndDay)} ${
                getMonthFromDate(data.weekOne.endDate)
            }"

        binding.tvWeek2.text =
            "${getDayFromDate(weekTwoStartDay)} - ${getDayFromDate(weekTwoEndDay)} ${
                getMonthFromDate(data.weekTwo.endDate)
            }"

        // Both lists start at the week's startDate and advance day by day; endDate does not bound
        // them.
        val weekOneList = getForOneWeekDateList(data.weekOne.startDate)
        val weekTwoList = getForOneWeekDateList(data.weekTwo.startDate)



        // getForOneWeekDateList always returns seven entries, so this check passes for the list
        // built above.
        if (weekOneList.size == 7) {
            viewModel.weekOneDateList = weekOneList

            binding.tvD1.text = getDayFromDate(viewModel.weekOneDateList[0]).toInt().toString()
            binding.tvD2.text = getDayFromDate(viewModel.weekOneDateList[1]).toInt().toString()
            binding.tvD3.text = getDayFromDate(viewModel.weekOneDateList[2]).toInt().toString()
            binding.tvD4.text = getDayFromDate(viewModel.weekOneDateList[3]).toInt().toString()
            binding.tvD5.text = getDayFromDate(viewModel.weekOneDateList[4]).toInt().toString()
            binding.tvD6.text = getDayFromDate(viewModel.weekOneDateList[5]).toInt().toString()
            binding.tvD7.text = getDayFromDate(viewModel.weekOneDateList[6]).toInt().toString()
        }



        // Week two's day cells are not written here; they are written only when its tab is tapped.
        if (weekTwoList.size == 7)
            viewModel.weekTwoDateList = weekTwoList


        viewModel.deliveryServiceTimeList = data.deliverySerivceTimeList
        // Uses the freshly built weekOneList to match the default week-one tab.
        setUpDataToAdapter(data.deliverySerivceTimeList, weekOneList, viewModel.selectedDeliveryDate,false)

    }

    /**
     * Creates a new adapter and layout manager on each call instead of updating the existing ones;
     * pickUpDate and isSelected are passed straight to the adapter.
     */
    private fun setUpDataToAdapter(
        dsTimeList: List<DeliverySerivceTime>,
        weekDateList: List<String>,
        pickUpDate: String,
        isSelected: Boolean
    ) {
        slotListAdapter =
            DeliverySlotListAdapter(
                dsTimeList,
                weekDateList,
                viewModel,
                this,
                pickUpDate,
                isSelected
            )
        binding.rvDeliverySlotList.layoutManager = LinearLayoutManager(context)
        binding.rvDeliverySlotList.adapter = slotListAdapter
    }

    /**
     * Chains getTheNextDay six times, so a start date D gives D, D+1, …, D+6 in the format
     * getTheNextDay returns, seven entries in total.
     */
    private fun getForOneWeekDateList(startDate: String): MutableList<String> {

        val date2 = getTheNextDay(startDate)

        val date3 = getTheNextDay(date2)

        val date4 = getTheNextDay(date3)

        val date5 = getTheNextDay(date4)

        val date6 = getTheNextDay(date5)

        val date7 = getTheNextDay(date6)

        val weekList = mutableListOf<String>()

        weekList.apply {

            add(startDate)
            add(date2)
            add(date3)
            add(date4)
            add(date5)
            add(date6)
            add(date7)

        }

        return weekList
    }

    /**
     * The adapter supplies the tapped slot's times and date, plus the pickUpDate that the rebuilt
     * adapter then receives.
     */
    override fun onItemChoose(
        deliFromTime: String,
        deliToTime: String,
        date: String,
        pickUpDate: String
    ) {

        viewModel.userSelectedDate = date
        viewModel.userSelectedDeliFromTime = deliFromTime
        viewModel.userSelectedDeliToTime = deliToTime

        // The date goes through convertDate for display, while the times are shown exactly as
        // received, e.g. "<date> (09:00 - 12:00)" for those inputs.
        binding.tvSelectedDeliDate.text =
            "${convertDate(date)} ($deliFromTime - $deliToTime)"

        // Rebuilds the list for the currently shown week with isSelected true, so the adapter is
        // given the tapped pickUpDate.
        if (viewModel.isWeekOne) {


            setUpDataToAdapter(
                viewModel.deliveryServiceTimeList ,
                viewModel.weekOneDateList ,
                pickUpDate,
                true
            )

            // Called on the adapter just attached by setUpDataToAdapter.
            slotListAdapter.notifyDataSetChanged()


        }

        else {
            setUpDataToAdapter(
                viewModel.deliveryServiceTimeList ,
                viewModel.weekTwoDateList ,
                pickUpDate,
                true
            )

            slotListAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Has no LOADING branch, so the loading dialog is not shown for this request; hideDialog on
     * SUCCESS runs before navigating up.
     */
    private fun callUpdateProductCartAPI() {


        viewModel.updateProductCart().observe(
            viewLifecycleOwner
        ) {
            when (it.status) {

                Resource.Status.ERROR -> {

                    // The toast is the only feedback on failure, and the screen stays open.
                    showToast(requireContext(), "${it.errorMsg}")
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    findNavController().navigateUp()


                }
                else -> {}


            }
        }
    }

}

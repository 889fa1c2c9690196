/*
 * Renders a weekly grid of delivery slots. Each row is one time window from list, and its seven
 * image cells stand for the first seven dates of wDateList. Binding a row does four things in
 * turn: it resets the cells, locks the cells before the view model's selected date, marks the cell
 * that matches either the stored delivery choice or pickUpDate, and then locks dates already
 * occupied for that window. A click on an open cell passes the window, the raw date and a
 * "date(from - to)" display string to ItemChooseListener. The click handlers read lockedDateList
 * and the view model's occupiedDateTimeList, and both lists are filled during binding.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.DeliverySerivceTime
import com.jalroza.unyilaysilverbuyer.model.viewmodels.CartViewModel
import com.jalroza.unyilaysilverbuyer.util.convertDate

/**
 * Row adapter: one row per DeliverySerivceTime in list; each row has seven date cells rad1..rad7
 * that map by index to wDateList[0..6]. isSelected switches the pre-selected cell from
 * viewModel.deliverySlotData.userSelectedDeliveryDate to pickUpDate.
 */
class DeliverySlotListAdapter(val list: List<DeliverySerivceTime>, val wDateList: List<String>, val viewModel: CartViewModel, val itemChooseListener: ItemChooseListener, private val pickUpDate: String,val isSelected:Boolean) :
RecyclerView.Adapter<DeliverySlotListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each row inflates row_delivery_slot_item_view, which must hold timeFrom, timeTo and the
        // seven ids rad1..rad7 looked up in ViewHolder.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_delivery_slot_item_view, parent, false))
    }

    override fun getItemCount(): Int {
        // One row per time window; the date columns come from wDateList, not from this count.
        return list.size
    }
    /**
     * Raw wDateList entries whose cells are locked because they come before the selected date. It
     * lives on the adapter, so entries added while binding any row apply to every row's click
     * handlers. Nothing in this class removes them, so a date added once stays refused for the
     * adapter's lifetime.
     */
    private var lockedDateList = mutableListOf<String>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // bind and its click handlers also read list[adapterPosition], which during binding is the
        // same index as position.
        holder.bind(list[position], viewModel = viewModel)
    }

    /**
     * Declared inner so that bind and the click handlers can read the adapter's list, wDateList,
     * lockedDateList, isSelected and pickUpDate directly.
     */
    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val context = itemView.context
        /**
         * The seven cells are found once per holder. rad1 is column 0 of wDateList, and so on up
         * to rad7 as column 6.
         */
        val rad1: ImageView = itemView.findViewById(R.id.rad1)
        val rad2: ImageView = itemView.findViewById(R.id.rad2)
        val rad3: ImageView = itemView.findViewById(R.id.rad3)
        val rad4: ImageView = itemView.findViewById(R.id.rad4)
        val rad5: ImageView = itemView.findViewById(R.id.rad5)
        val rad6: ImageView = itemView.findViewById(R.id.rad6)
        val rad7: ImageView = itemView.findViewById(R.id.rad7)

        /**
         * The order of steps matters. A lock sets the image, while a selection sets isSelected, so
         * one cell can carry both. The occupied pass runs after selection and can replace the
         * image of a cell that was just marked selected.
         */
        fun bind(deliTime: DeliverySerivceTime, viewModel: CartViewModel) {
            itemView.findViewById<TextView>(R.id.timeFrom).text = deliTime.fromTime
            itemView.findViewById<TextView>(R.id.timeTo).text = deliTime.toTime
            // Holders are recycled, so every cell starts open and unselected before the locks and
            // the choice below are applied.
            for (rad in listOf(rad1, rad2, rad3, rad4, rad5, rad6, rad7)) {
                rad.setImageResource(R.drawable.product_sel_slot)
                rad.isSelected = false
            }

            // Takes the text before the first "(" of selectedDate and compares it below against
            // convertDate of each raw date. A value without "(" is used whole.
            val currentSelectDate = viewModel.deliverySlotData.selectedDate.split("(")[0]
            // Stays 0 when nothing matches, so no earlier cell is locked. If several dates convert
            // to the same text, the last matching index wins.
            var position = 0
            // Find the position
            for (index in 0 until wDateList.size) {
                val convertedDate = convertDate(wDateList[index])
                if (convertedDate == currentSelectDate) {
                    position = index
                }
            }
            // Change the images for date before selected date
            for (index in 0 until position) {
                // Save the locked dates
                lockedDateList.add(wDateList[index])
            }
            // Locks the first `position` cells. With position 3, rad1..rad3 show ic_lock and
            // wDateList[0..2] have just been added to lockedDateList. Position 0 locks nothing. A
            // value above 6 matches no branch, so no image changes even though lockedDateList
            // still grew.
            when (position) {
                1 -> itemView.findViewById<ImageView>(R.id.rad1).setImageResource(R.drawable.ic_lock)
                2 -> {
                    itemView.findViewById<ImageView>(R.id.rad1).setImageResource(R.drawable.ic_lock)
                    itemView.findViewById<ImageView>(R.id.rad2).setImageResource(R.drawable.ic_lock)
                }
                3 -> {
                    itemView.findViewById<ImageView>(R.id.rad1).setImageResource(R.drawable.ic_lock)
                    itemView.findViewById<ImageView>(R.id.rad2).setImageResource(R.drawable.ic_lock)
                    itemView.findViewById<ImageView>(R.id.rad3).setImageResource(R.drawable.ic_lock)
                }
                4 -> {
                    itemView.findViewById<ImageView>(R.id.rad1).setImageResource(R.drawable.ic_lock)
                    itemView.findViewById<ImageView>(R.id.rad2).setImageResource(R.drawable.ic_lock)
                    itemView.findViewById<ImageView>(R.id.rad3).setImageResource(R.drawable.ic_lock)
                    itemView.findViewById<ImageView>(R.id.rad4).setImageResource(R.drawable.ic_lock)
                }
                5 -> {
                    itemView.findViewById<ImageView>(R.id.rad1).setImageResource(R.drawable.ic_lock)
                    itemView.findViewById<ImageView>(R.id.rad2).setImageResource(R.drawable.ic_lock)
                    itemView.findViewById<ImageView>(R.id.rad3).setImageResource(R.drawable.ic_lock)
                    itemView.findViewById<ImageView>(R.id.rad4).setImageResource(R.drawable.ic_lock)
                    itemView.findViewById<ImageView>(R.id.rad5).setImageResource(R.drawable.ic_lock)
                }
                6 -> {
                    itemView.findViewById<ImageView>(R.id.rad1).setImageResource(R.drawable.ic_lock)
                    itemView.findViewById<ImageView>(R.id.rad2).setImageResource(R.drawable.ic_lock)
                    itemView.findViewById<ImageView>(R.id.rad3).setImageResource(R.drawable.ic_lock)
                    itemView.findViewById<ImageView>(R.id.rad4).setImageResource(R.drawable.ic_lock)
                    itemView.findViewById<ImageView>(R.id.rad5).setImageResource(R.drawable.ic_lock)
                    itemView.findViewById<ImageView>(R.id.rad6).setImageResource(R.drawable.ic_lock)
                }
            }

            // Set Selected Radio Buttons.
            val currentTimeSlot = list[adapterPosition].fromTime + " - " + list[adapterPosition].toTime + ")"
            // Create an empty list to hold the dates
            val dateListWithoutTime: MutableList<String> = ArrayList<String>()
            // Holds the display form of every column date. The stored choices hold converted
            // dates, so they are matched against this list rather than against the raw wDateList.
            // currentTimeSlot ends with ")" because it is compared to the text after "(": "D(F -
            // T)" splits into "D" and "F - T)", which equals the slot of a row whose fromTime is F
            // and toTime is T.
            for (i in wDateList.indices) {
                val displayDate = convertDate(wDateList[i])
                dateListWithoutTime.add(displayDate)
            }
            val userSelectedDate = viewModel.deliverySlotData.userSelectedDeliveryDate
            val splitUserSelectedDate = userSelectedDate.split("(")
            val selectedWDate = splitUserSelectedDate[0]
            // Index 1 exists only when userSelectedDeliveryDate contains "(", so that value must
            // carry one before any row is bound. Text after a second "(" is cut off from
            // selectedTime, and the time check then fails.
            val selectedTime = splitUserSelectedDate[1]

            // Only a row whose window exactly equals the stored window, with a date among the
            // columns, marks a cell from the stored choice.
            if (dateListWithoutTime.contains(selectedWDate) && selectedTime == currentTimeSlot) {
                // position is reassigned here because the locking pass left it holding the
                // selectedDate column. The contains check above guarantees that some index
                // matches.
                for (i in wDateList.indices) {
                    val displayDate = convertDate(wDateList[i])
                    if (displayDate == selectedWDate) {
                        position = i
                    }
                }
                // When isSelected is true, pickUpDate is used instead of the stored delivery
                // choice, so only one of the two can mark a cell.
                if (!isSelected){
                    // Index i selects rad(i+1). isSelected is view state, separate from the image
                    // set by setImageResource.
                    when (position) {
                        0 -> itemView.findViewById<ImageView>(R.id.rad1).isSelected = true
                        1 -> itemView.findViewById<ImageView>(R.id.rad2).isSelected = true
                        2 -> itemView.findViewById<ImageView>(R.id.rad3).isSelected = true
                        3 -> itemView.findViewById<ImageView>(R.id.rad4).isSelected = true
                        4 -> itemView.findViewById<ImageView>(R.id.rad5).isSelected = true
                        5 -> itemView.findViewById<ImageView>(R.id.rad6).isSelected = true
                        6 -> itemView.findViewById<ImageView>(R.id.rad7).isSelected = true
                    }
                }

            }
            // Runs independently of the block above. When isSelected is true, that block skipped
            // the stored delivery choice, so only pickUpDate can mark a cell in this row.
            if (isSelected){
                // pickUpDate must contain a "(", for the same reason as the stored delivery date
                // above.
                val splitPickupDate = pickUpDate.split("(")
                val selectedPickupDate = splitPickupDate[0]
                val selectedPickupTime = splitPickupDate[1]
                // Applies the same date-and-window test to pickUpDate as to the stored choice.
                if (dateListWithoutTime.contains(selectedPickupDate) && selectedPickupTime == currentTimeSlot) {
                    for (i in wDateList.indices) {
                        val displayDate = convertDate(wDateList[i])
                        if (displayDate == selectedPickupDate) {
                            position = i
                        }
                    }
                    // Uses the same column mapping as above. Positions outside 0..6 mark nothing.
                    when (position) {
                        0 -> itemView.findViewById<ImageView>(R.id.rad1).isSelected = true
                        1 -> itemView.findViewById<ImageView>(R.id.rad2).isSelected = true
                        2 -> itemView.findViewById<ImageView>(R.id.rad3).isSelected = true
                        3 -> itemView.findViewById<ImageView>(R.id.rad4).isSelected = true
                        4 -> itemView.findViewById<ImageView>(R.id.rad5).isSelected = true
                        5 -> itemView.findViewById<ImageView>(R.id.rad6).isSelected = true
                        6 -> itemView.findViewById<ImageView>(R.id.rad7).isSelected = true
                    }
                }
            }

            // Lock the dates already occupied for this time slot
            val occupiedList = viewModel.occupiedList
            // Checks each occupied entry that has this row's exact from and to times. Its date is
            // compared with the raw wDateList entries, not converted ones, so occupiedList dates
            // must use the same form as wDateList.
            for (index in 0 until occupiedList.size) {
                if (occupiedList[index].fromTime == list[adapterPosition].fromTime && occupiedList[index].toTime == list[adapterPosition].toTime) {
                    for (i in 0 until wDateList.size) {
                        if (occupiedList[index].deliveryDate == wDateList[i]) {
                            // Appends "rawDate from - to", the same text each click handler builds
                            // as timeSlot, so that handler refuses this cell. Every bind appends
                            // again, so the list can hold repeats. Repeats do not change the
                            // result of contains.
                            viewModel.occupiedDateTimeList.add(occupiedList[index].deliveryDate + " " + occupiedList[index].fromTime + " - " + occupiedList[index].toTime)
                            // Column i locks rad(i+1) by its image only. The cell keeps its
                            // listener below, which refuses the click through
                            // occupiedDateTimeList.
                            when (i) {
                                0 -> rad1.setImageResource(R.drawable.ic_lock)
                                1 -> rad2.setImageResource(R.drawable.ic_lock)
                                2 -> rad3.setImageResource(R.drawable.ic_lock)
                                3 -> rad4.setImageResource(R.drawable.ic_lock)
                                4 -> rad5.setImageResource(R.drawable.ic_lock)
                                5 -> rad6.setImageResource(R.drawable.ic_lock)
                                6 -> rad7.setImageResource(R.drawable.ic_lock)
                            }
                        }
                    }
                }
            }


            // Radio Button Click Listeners
            itemView.findViewById<ImageView>(R.id.rad1).setOnClickListener {
                // Handlers read adapterPosition when clicked, so they use the row's current index.
                // timeSlot follows the occupied-list format, and latestSelectedDate follows the
                // "date(from - to)" format.
                val timeSlot = wDateList[0] + " " + list[adapterPosition].fromTime + " - " + list[adapterPosition].toTime
                val time = list[adapterPosition].fromTime + " - " + list[adapterPosition].toTime
                val date = convertDate(wDateList[0])
                // Example: date text D and times F and T give "D(F - T)". bind later splits this
                // back into "D" and "F - T)".
                val latestSelectedDate = "$date($time)"
                // A click is ignored when the date was locked as earlier than the selected date or
                // the slot is occupied. Nothing is shown to the user in either case.
                if (!lockedDateList.contains(wDateList[0])){
                    if (!viewModel.occupiedDateTimeList.distinct().contains(timeSlot)) {
                        // Only this handler sets its own cell's isSelected before notifying. The
                        // rad2 to rad7 handlers leave isSelected unchanged.
                        rad1.isSelected = true
                        itemChooseListener.onItemChoose(list[adapterPosition].fromTime, list[adapterPosition].toTime, wDateList[0], latestSelectedDate)
                    }
                }

            }
            // Same steps as rad1, for column 1, except that isSelected is not set here.
            itemView.findViewById<ImageView>(R.id.rad2).setOnClickListener {
                val timeSlot = wDateList[1] + " " + list[adapterPosition].fromTime + " - " + list[adapterPosition].toTime
                val time = list[adapterPosition].fromTime + " - " + list[adapterPosition].toTime
                val date = convertDate(wDateList[1])
                val latestSelectedDate = "$date($time)"
                if (!lockedDateList.contains(wDateList[1])){
                    if (!viewModel.occupiedDateTimeList.distinct().contains(timeSlot)) {
                        itemChooseListener.onItemChoose(list[adapterPosition].fromTime, list[adapterPosition].toTime, wDateList[1], latestSelectedDate)
                    }
                }
            }
            // Column 2 form of the same handler. It reads wDateList[2], so the list needs at least
            // three entries.
            itemView.findViewById<ImageView>(R.id.rad3).setOnClickListener {
                val timeSlot = wDateList[2] + " " + list[adapterPosition].fromTime + " - " + list[adapterPosition].toTime
                val time = list[adapterPosition].fromTime + " - " + list[adapterPosition].toTime
                val date = convertDate(wDateList[2])
                val latestSelectedDate = "$date($time)"
                if (!lockedDateList.contains(wDateList[2])){
                    if (!viewModel.occupiedDateTimeList.distinct().contains(timeSlot)) {
                        itemChooseListener.onItemChoose(list[adapterPosition].fromTime, list[adapterPosition].toTime, wDateList[2], latestSelectedDate)
                    }
                }
            }
            // Column 3 form, reading wDateList[3].
            itemView.findViewById<ImageView>(R.id.rad4).setOnClickListener {
                val timeSlot = wDateList[3] + " " + list[adapterPosition].fromTime + " - " + list[adapterPosition].toTime
                val time = list[adapterPosition].fromTime + " - " + list[adapterPosition].toTime
                val date = convertDate(wDateList[3])
                val latestSelectedDate = "$date($time)"
                if (!lockedDateList.contains(wDateList[3])){
                    if (!viewModel.occupiedDateTimeList.distinct().contains(timeSlot)) {
                        itemChooseListener.onItemChoose(list[adapterPosition].fromTime, list[adapterPosition].toTime, wDateList[3], latestSelectedDate)
                    }
                }
            }
            // Column 4 form, reading wDateList[4].
            itemView.findViewById<ImageView>(R.id.rad5).setOnClickListener {
                val timeSlot = wDateList[4] + " " + list[adapterPosition].fromTime + " - " + list[adapterPosition].toTime
                val time = list[adapterPosition].fromTime + " - " + list[adapterPosition].toTime
                val date = convertDate(wDateList[4])
                val latestSelectedDate = "$date($time)"
                if (!lockedDateList.contains(wDateList[4])){
                    if (!viewModel.occupiedDateTimeList.distinct().contains(timeSlot)) {
                        itemChooseListener.onItemChoose(list[adapterPosition].fromTime, list[adapterPosition].toTime, wDateList[4], latestSelectedDate)
                    }
                }

            }
            // Column 5 form, reading wDateList[5].
            itemView.findViewById<ImageView>(R.id.rad6).setOnClickListener {
                val timeSlot = wDateList[5] + " " + list[adapterPosition].fromTime + " - " + list[adapterPosition].toTime
                val time = list[adapterPosition].fromTime + " - " + list[adapterPosition].toTime
                val date = convertDate(wDateList[5])
                val latestSelectedDate = "$date($time)"
                if (!lockedDateList.contains(wDateList[5])){
                    if (!viewModel.occupiedDateTimeList.distinct().contains(timeSlot)) {
                        itemChooseListener.onItemChoose(list[adapterPosition].fromTime, list[adapterPosition].toTime, wDateList[5], latestSelectedDate)
                    }
                }
            }
            // Column 6 form. It reads wDateList[6], so a click here throws an index error unless
            // wDateList has at least seven entries.
            itemView.findViewById<ImageView>(R.id.rad7).setOnClickListener {
                val timeSlot = wDateList[6] + " " + list[adapterPosition].fromTime + " - " + list[adapterPosition].toTime
                val time = list[adapterPosition].fromTime + " - " + list[adapterPosition].toTime
                val date = convertDate(wDateList[6])
                val latestSelectedDate = "$date($time)"
                if (!lockedDateList.contains(wDateList[6])){
                    if (!viewModel.occupiedDateTimeList.distinct().contains(timeSlot)) {
                        itemChooseListener.onItemChoose(list[adapterPosition].fromTime, list[adapterPosition].toTime, wDateList[6], latestSelectedDate)
                    }
                }
            }
        }

    }

    /**
     * Callback raised by a cell click. It carries the row's window, the raw wDateList entry and
     * the display string "convertDate(date)(from - to)". bind parses that same shape out of
     * userSelectedDeliveryDate and pickUpDate.
     */
    interface ItemChooseListener {
        fun onItemChoose(deliFromTime: String, deliToTime: String, date: String, latestSelectedDeliveryDate: String)
    }
}

/*
 * Shows the test suite's placements as a searchable list and opens a detail screen when one is
 * tapped. When the view is created, the close and back buttons are wired first. The list is then
 * built from the provider's placements, sorted with PlacementComparator, with a footer row that
 * cannot be selected. Text typed in the search field goes through PlacementSearchWatcher to a
 * PlacementFilter, which is given a background handler and a main-thread handler. onListFiltered
 * then swaps the adapter's list and refreshes it.
 */
package com.fyber.offerwall

import android.app.Fragment
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.sdk.R
import yY55y5Y5.y555Y5Y5_2
import java.util.Locale

class TestSuitePlacementsFragment : Fragment(), ListFilterCallback {
    /**
     * Assigned in setupPlacementsList and later read by onListFiltered, which replaces its
     * placements.
     */
    private lateinit var adapter: PlacementsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fb_fragment_placements_list, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons(view)
        view.findViewById<TextView>(R.id.placements_header_3)
            .setText(R.string.fb_ts_placements_header_3)
        setupPlacementsList(view)
        ViewDecorator.decorate(view, false)
    }


    fun setupPlacementsList(view: View) {
        val layoutInflater = LayoutInflater.from(view.context)
        val footer: TextView
        val placementListView = view.findViewById<ListView>(R.id.placements_list)
        // The same sorted list is handed both to the filter and to the adapter as its starting
        // contents.
        val originalList = TestSuiteDataProvider.getData().placements.sortedWith(PlacementComparator())
        val searcherView = view.findViewById<EditText>(R.id.placement_name_search)
        // Filtering runs on a background thread, results are delivered on the main thread
        val backgroundHandlerThread = HandlerThread("backgroundHandlerThread")
        backgroundHandlerThread.start()
        val backgroundHandler = Handler(backgroundHandlerThread.looper)
        val uiHandler = Handler(Looper.getMainLooper())
        val filter = PlacementFilter(backgroundHandler, uiHandler, originalList)
        // Wraps the fragment so the watcher receives a ListFilterCallback that forwards each
        // result to onListFiltered.
        val callback = object : ListFilterCallback {
            override fun onListFiltered(filteredList: List<TestSuitePlacement>) {
                this@TestSuitePlacementsFragment.onListFiltered(filteredList)
            }
        }
        searcherView.addTextChangedListener(
            PlacementSearchWatcher(searcherView, filter, callback)
        )
        // isSelectable false keeps the footer row from taking clicks, so the item click listener
        // only acts on placement rows.
        val footerInfo = placementListView.FixedViewInfo().apply {
            footer = layoutInflater.inflate(
                R.layout.fb_row_section_footer,
                placementListView,
                false
            ) as TextView
            footer.setText(R.string.fb_ts_placement_list_footer)
            this.view = footer
            isSelectable = false
        }
        adapter = PlacementsAdapter(layoutInflater, originalList)
        // The header list is empty, so list positions equal adapter positions, and the footer sits
        // at the position right after the last placement.
        placementListView.adapter = HeaderViewListAdapter(
            arrayListOf(),
            ArrayList(setOf(footerInfo)),
            adapter
        )
        placementListView.setOnItemClickListener(AdapterView.OnItemClickListener {
                parent: AdapterView<*>, view: View?, position: Int, id: Long ->
                onPlacementClicked(parent, view, position, id)
            })
        // A screen-shown tracking event is sent each time the list is set up.
        val tracker = ServiceLocator.trackerProvider.get()
        val event = tracker.eventFactory.createEvent(TrackingType.TEST_SUITE_PLACEMENTS_SCREEN_SHOWN)
        EventSendHelper.send(tracker.eventSender, event, "event", event, false)
    }

    internal fun onPlacementClicked(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Reading through the list view lets HeaderViewListAdapter resolve the position against
        // the wrapped adapter's getItemAt.
        val placement = parent.getItemAtPosition(position) as TestSuitePlacement
        // A placement with exactly one variant opens that variant's screen directly. Zero or
        // several variants open PlacementDetailsFragment, which receives the placement name under
        // PLACEMENT_NAME.
        val newFragment = when {
            placement.variants.size == 1 -> PlacementNavigation.PlacementFragmentFactory.newFragment(placement, null)
            else -> PlacementDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString("PLACEMENT_NAME", placement.name)
                }
            }
        }
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_frame, newFragment, "PlacementDetailsFragment")
        // Adding to the back stack lets onBackClicked's popBackStack return to this list.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    fun setupButtons(view: View) {
        view.findViewById<View>(R.id.TestSuite_CloseImageButton).setOnClickListener(
            View.OnClickListener { view -> onCloseClicked(view) }
        )
        view.findViewById<View>(R.id.back).setOnClickListener(
            View.OnClickListener { view -> onBackClicked(view) }
        )
    }

    internal fun onCloseClicked(view: View?) {
        // Finishes the hosting activity as a whole, not only this fragment.
        activity.finish()
    }

    internal fun onBackClicked(view: View?) {
        fragmentManager.popBackStack()
    }

    /**
     * Replaces the adapter's whole list rather than merging, then notifies it so the ListView
     * redraws with only the filtered rows.
     */
    override fun onListFiltered(filteredList: List<TestSuitePlacement>) {
        adapter.placements = filteredList
        this.adapter.notifyDataSetChanged()
    }

    internal class PlacementsAdapter(inflater: LayoutInflater, var placements: List<TestSuitePlacement>) :
        BaseInflaterAdapter(inflater) {

        override fun createView(layoutInflater: LayoutInflater, position: Int, container: ViewGroup): View {
            return layoutInflater.inflate(
                R.layout.fb_row_fyber_placement,
                container, false
            )
        }

        override fun bindView(view: View, it: Any) {
            val placement = it as TestSuitePlacement
            val name = view.findViewById<TextView>(R.id.text_placement_name)
            val id = view.findViewById<TextView>(R.id.text_placement_id)
            val type = view.findViewById<TextView>(R.id.text_placement_type)
            val icon = view.findViewById<ImageView>(R.id.placement_type_icon)
            name?.text = placement.name
            id?.text = "ID: ${placement.id}"
            // A null ad type is treated as UNKNOWN, which falls through to the warning icon below.
            val adType = placement.adType ?: AdType.UNKNOWN
            val drawable = when (adType) {
                AdType.BANNER -> R.drawable.fb_ic_banner
                AdType.INTERSTITIAL -> R.drawable.fb_ic_interstitial
                AdType.REWARDED -> R.drawable.fb_ic_rewarded
                else -> R.drawable.fb_ic_warning
            }
            icon?.setImageResource(drawable)

            val variantCount = placement.variants.size
            // Placements with zero or one variant show only the formatted type name, with no
            // variant count.
            type?.text = when {
                variantCount > 1 -> {
                    val text = "${y555Y5Y5_2.YyyYYy5(adType.toString().lowercase(Locale.getDefault()))} - $variantCount variants available"
                    // The variant count suffix is shown in italics
                    SpannableStringBuilder(text).apply {
                        // The italic span starts right after the formatted type name and ends at
                        // the text's end, so with 3 variants only " - 3 variants available" is
                        // italic.
                        setSpan(StyleSpan(Typeface.ITALIC), y555Y5Y5_2.YyyYYy5(adType.toString().lowercase(Locale.getDefault())).length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                else -> y555Y5Y5_2.YyyYYy5(adType.toString().lowercase(Locale.getDefault()))
            }
        }

        override fun getCount(): Int {
            return placements.size
        }

        override fun getItemAt(position: Int): Any {
            return placements[position]
        }

        /**
         * The row position doubles as the id, so ids follow the current filtered order.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

    }
}

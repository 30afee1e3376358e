/*
 * Shows horizontal lists of social events around one point. Nearby, featured and popular lists
 * appear for everyone, and an upcoming list appears for a signed-in user. The point comes from
 * personal data saved in preferences, from the signed-in user's profile, or from the city picker,
 * and coordinates are stored longitude first. Loading follows the lifecycle: onViewCreated
 * restores the saved location and builds the view model and adapters, then onResume restores the
 * location again and refreshes every list. Nearby results trigger the featured request, and each
 * tap stores the chosen event before opening the detail screen.
 */
package explore.events

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.dana.socialevent.beens.RequestPopularEventsBeen
import com.dana.socialevent.beens.ResponseEventAttendingStatus
import com.dana.socialevent.beens.socialEventResponse.RequstBodyAttendingStatus
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen
import com.google.gson.Gson
import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.account.profile.EventListingAdapter
import com.bravalia.hindicalender.account.rest.user.Location
import com.bravalia.hindicalender.account.rest.user.UserBeeen
import com.bravalia.hindicalender.cityselection.CitySelectionFragment
import com.bravalia.hindicalender.cityselection.data.GeoData
import com.bravalia.hindicalender.questionaire.data.PersonalDataClass
import com.bravalia.hindicalender.socialEvent.EventDetailActivity
import com.shubh.telugucalender.R

import featured.FeaturedEventListingAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

import databinding.FragmentExploreSocialEventsBinding

import v3.SocialEventRepository

import cache.EventCache

class ExploreSocialEventsFragment : Fragment(), UpcomingEventsAdapter.Listener {
    /**
     * Assigned in onCreateView; every load and show method reads it to switch between the loader,
     * list and message views of each section.
     */
    lateinit var binding: FragmentExploreSocialEventsBinding
    private val scope = CoroutineScope(Dispatchers.IO)
    lateinit var viewModel: SocialEventViewModel
    private var eventsAdapter: UpcomingEventsAdapter? = null
    lateinit var event_listing_adapter: EventListingAdapter
    lateinit var featured_event_listing_adapter: FeaturedEventListingAdapter
    private lateinit var popular_event_listing_adapter: EventListingAdapter
    lateinit var featured_event_list_call_back: FeaturedEventListingAdapter.FeaturedEventListCallBack
    private var placeNames = ArrayList<String>()
    private val topPlaces = ArrayList<String>()
    private var user = UserBeeen()
    private var gson = Gson()
    /**
     * These stay 0.0 until the saved location, the user profile or the city picker supplies a
     * point; every event query reads these two fields at the moment it is built.
     */
    var latitude:Double = 0.0
    var longitude:Double = 0.0
    /**
     * The fields city, taluk and district are passed only to the featured query; taluk and
     * district are set only from onDistrictSelected.
     */
    var city: String? = null
    var taluk: String? = null
    var district: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_explore_social_events, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
    override fun onResume() {
        super.onResume()
        // Restore last saved location before anything else
        restoreSavedLocation()
        // Then refresh events with the updated location
        refreshAllEvents()
    }

    /**
     * Runs before onResume, so the lateinit viewModel assigned in setupViews already exists when
     * refreshAllEvents first uses it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews may then replace these coordinates with the signed-in user's profile
        // location; onResume calls restoreSavedLocation again, so a saved city still wins before
        // the first refresh.
        restoreSavedLocation()
        setupViews()
    }
    /**
     * Acts only on saved JSON whose city is non-empty and whose location is set; otherwise the
     * current coordinates are kept. Index 0 is read as longitude and index 1 as latitude, the
     * order savePersonalLocation writes, and a location without coordinates makes the !! throw.
     */
    private fun restoreSavedLocation() {
        val savedJson =
            PreferenceUtills.getInstance(requireContext())
                .personalData
        if (savedJson != null) {
            val saved = gson.fromJson(savedJson, PersonalDataClass::class.java)
            if (saved.city != null && !saved.city.equals("") && saved.location  != null) {

                // Update city name display
                binding.header.tvLocationName.text = saved.city

                // Update location coordinates (stored as longitude, latitude)
                city = saved.city
                longitude = saved.location?.coordinates?.get(0)!!
                latitude = saved.location?.coordinates?.get(1)!!

                dateFilter = "today"
            }
        }
    }
    /**
     * Reset to "today" whenever a location is restored or picked, and handed to the nearby and
     * popular loaders.
     */
    var dateFilter: String = "today"

    /**
     * Runs on every resume: nearby and popular always reload, while upcoming reloads for a
     * signed-in user and is hidden otherwise.
     */
    private fun refreshAllEvents() {

        // Picks up a user who signed in after this view was created.
        user = Utils.getUserBeen()
        // The null check builds the upcoming list at most once here; setupViews has already built
        // it if the user was signed in when the view was created.
        if (user.userId != null && eventsAdapter == null) setupEventsRecycler()
        loadNearbyEvents(dateFilter)
        loadPopularEvents(dateFilter)
        if (Utils.getUserBeen().userId != null) {
            loadUpcomingEvents("upcoming")
        } else {
            showUpcomingEvents(null)
        }
    }

    /**
     * Reached only from the nearby callbacks, so featured events are requested after each nearby
     * load ends, whether it succeeded or failed. Unlike the other lists, this query also carries
     * city, taluk and district.
     */
    private fun reloadFeaturedEvents() {
        viewModel.loadFeatured(object : SocialEventRepository.EventsCallback {
            override fun onSuccess(events: List<SocialEventResponeBeen>?) {
                if (activity != null) showFeaturedEvents(events)
            }

            override fun onFailure() {
                if (activity != null) showFeaturedEvents(null)
            }


        },true,latitude,longitude,300000.0,null,"",user.userId,city,taluk, district)
    }

    /**
     * While the request runs, only the loader is visible. The callbacks switch to the UI thread
     * before touching views and skip the update when the fragment has no activity.
     */
    private fun loadNearbyEvents(dateFilter: String) {

        binding.nearByEvents.lstEvents.visibility=View.GONE
        binding.nearByEvents.tvMessage.isVisible=false
        binding.nearByEvents.loader.isVisible=true

        viewModel.loadNearby(object : SocialEventRepository.EventsCallback {
            override fun onSuccess(events: List<SocialEventResponeBeen>?) {
                if (activity != null) activity?.runOnUiThread {
                    showNearbyEvents(events)
                    reloadFeaturedEvents()
                }
            }

            override fun onFailure() {
                if (activity != null) activity?.runOnUiThread {
                    showNearbyEvents(null)
                    reloadFeaturedEvents()
                }
            }
        },true,latitude,longitude,300000.0,null,"",user.userId)
    }

    private fun loadPopularEvents(dateFilter: String) {

        binding.popularEvents.lstEvents.visibility=View.GONE
        binding.popularEvents.tvMessage.isVisible=false
        binding.popularEvents.loader.isVisible=true
        // Unlike the nearby and featured calls, popular events go through a request object, which
        // also carries a server language code from Utils.getLanguageForServer(0).
        val requestData = RequestPopularEventsBeen()
        requestData.distance=30000.0
        requestData.lat=latitude
        requestData.long=longitude
        requestData.nearBy=true
        requestData.language=Utils.getLanguageForServer(0)
        requestData.userId=user.userId
        viewModel.loadPopular(object : SocialEventRepository.EventsCallback {
            override fun onSuccess(events: List<SocialEventResponeBeen>?) {
                Log.e("popularevents",events?.firstOrNull().toString())

                if (activity != null) activity?.runOnUiThread { showPopularEvents(events) }
            }

            override fun onFailure() {
                if (activity != null) activity?.runOnUiThread { showPopularEvents(null) }
            }
        },true,requestData)
    }
    /**
     * Only logs the outcome; no list is reloaded after an attending change.
     */
    class AttendingStatusCallback : SocialEventRepository.AttendingCallback{
        override fun onSuccess(response: ResponseEventAttendingStatus) {
            Log.d("Attending_status","sucess")
        }
        override fun onFailure() {
            Log.d("Attending_status","failure")

        }
    }
    /**
     * Must run before any load, since it assigns the lateinit viewModel and adapters that the load
     * and show methods use.
     */
    private fun setupViews() {
        binding.nearByEvents.tvReadMore.text = getString(R.string.nearbyevents)
        binding.popularEvents.tvReadMore.text = getString(R.string.popular_events)
        
        // Initialize ViewModel FIRST - before any function that uses it
        viewModel = ViewModelProvider(requireActivity()).get(SocialEventViewModel::class.java)
        
        // Initialize upcoming events adapter
        if(Utils.getUserBeen().userId!=null) {
            // For a signed-in user the profile location replaces the restored one, with a missing
            // coordinate falling back to 0.0.
            user = Utils.getUserBeen()
            binding.header.tvLocationName.text = user.city
            longitude = user.location?.coordinates?.get(0) ?: 0.0
            latitude = user.location?.coordinates?.get(1) ?: 0.0
            Log.e("userbeenlocation",latitude.toString()+" : "+longitude.toString())
            setupEventsRecycler()
            loadUpcomingEvents("upcoming")
        } else {
            showUpcomingEvents(null)
        }
        binding.header.ivLocation.setOnClickListener { showCitySelection() }
        // Adapters start without items; the show methods fill them through setItems when results
        // arrive.
        event_listing_adapter =
            EventListingAdapter(
                null
            ) { eventResponseBeen ->
                onNearbyEventClick(eventResponseBeen)
            }
        binding.nearByEvents.lstEvents.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.nearByEvents.lstEvents.adapter = event_listing_adapter
        featured_event_list_call_back =
            FeaturedEventListingAdapter.FeaturedEventListCallBack { eventResponseBeen, status ->
                onFeaturedEventClick(eventResponseBeen, status)
            }
        featured_event_listing_adapter =
            FeaturedEventListingAdapter(null, featured_event_list_call_back)
        binding.featured.rvFeatured.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.featured.rvFeatured.adapter = featured_event_listing_adapter

        popular_event_listing_adapter = EventListingAdapter(null) { eventResponseBeen ->
                onPopularEventClick(eventResponseBeen)
            }
        binding.popularEvents.lstEvents.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.popularEvents.lstEvents.adapter = popular_event_listing_adapter
        // Initialize place names list with Indian places
        val placesArray = resources.getStringArray(R.array.india_top_places)
        topPlaces.addAll(placesArray)
        
        // Set up click listeners AFTER viewModel is initialized
        binding.header.llPlace.setOnClickListener {
            showCitySelection()
        }

        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.helpme.ivWhatsapp.setOnClickListener {
            Analytics.getInstance().logClick(1,"fa_create_s_event_help","explore_socailevent")
            openWhatsAppChat()
        }
    }

    /**
     * The smsto URI carries the number, and setPackage limits resolution to that one app, so no
     * chooser is offered.
     */
    fun openWhatsAppChat() {
        val mobileNo="5550100000"
        val uri = Uri.parse("smsto:$mobileNo")

        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.setPackage("com.whatsapp")

        try {
            // Started directly, so a missing app throws and the install hint is shown.
            requireActivity().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, "Install Whatsapp", Toast.LENGTH_LONG).show()
        }
    }
    private fun showCitySelection() {
        val fragment = CitySelectionFragment.newInstance(object : CitySelectionFragment.CitySelectionListener {
            override fun onCitySelected(geoData: GeoData) {
                // Acts only when the picked place has a latitude. Latitude and longitude arrive as
                // strings, and text that does not parse makes the !! throw. They are saved
                // longitude first: latitude "17.4" and longitude "78.5" become coordinates [78.5,
                // 17.4], which restoreSavedLocation reads back in that order.
                if (geoData.latitude != null) {
                    binding.header.tvLocationName.setText(geoData.city)
                    latitude = geoData.latitude.toDoubleOrNull()!!
                    longitude = geoData.longitude.toDoubleOrNull()!!

                    dateFilter = "today"
                    // The loaders read the latitude and longitude fields that were just assigned
                    // above.
                    refreshEvents(latitude, longitude, dateFilter)
                    val socialEventLocation = Location()
                    socialEventLocation.coordinates = arrayOf(
                        geoData.longitude.toDouble(),
                        geoData.latitude.toDouble()
                    )
                        .toList()
                    savePersonalLocation(geoData.city, socialEventLocation)
                }
            }

            // An empty string leaves the earlier district, taluk or city in place; these fields
            // are read only by reloadFeaturedEvents.
            override fun onDistrictSelected(district: String, taluk: String, city: String) {
                if (district.isNotEmpty()) {
                    this@ExploreSocialEventsFragment.district = district
                }
                if (taluk.isNotEmpty()) {
                    this@ExploreSocialEventsFragment.taluk = taluk
                }
                if (city.isNotEmpty()) {
                    this@ExploreSocialEventsFragment.city = city
                }
            }
        })

        // Check if fragment is not null and not already visible
        if (fragment != null && !fragment.isVisible) {
            // Shown as a dialog under a fixed tag on the activity's fragment manager.
            fragment.show(requireActivity().supportFragmentManager, "citySelectionFragment")
        }
    }
 /**
  * Performs the same three-list reload as refreshAllEvents, but it neither rereads the user nor
  * builds the upcoming list.
  */
 private fun refreshEvents(latitude:Double=0.0, longitude:Double=0.0, date:String) {
        loadNearbyEvents(dateFilter)
        loadPopularEvents(dateFilter)

        if(Utils.getUserBeen().userId!=null){
            loadUpcomingEvents("upcoming")
        }else{
            showUpcomingEvents(null)
        }
    }

    /**
     * Read-modify-write, so other personal fields already stored in the JSON are kept; with
     * nothing stored, a fresh PersonalDataClass holding only city and location is saved.
     */
    private fun savePersonalLocation(city: String, location: Location) {
        var personalData:PersonalDataClass=PersonalDataClass()
        var personalDataJson =  PreferenceUtills.getInstance(requireContext()).personalData
        if(personalDataJson!=null){
            personalData=gson.fromJson(personalDataJson,PersonalDataClass::class.java)
        }
        personalData.city = city
        personalData.location = location
        personalDataJson =gson.toJson(personalData)
        PreferenceUtills.getInstance(requireContext()).personalData=personalDataJson
    }

    /**
     * Passes this fragment as the listener, so attending choices made in the upcoming list arrive
     * at onAttendingStatusChange.
     */
    private fun setupEventsRecycler() {
        val layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
       eventsAdapter = UpcomingEventsAdapter(null, this)
       binding.upcomingEvents.rvUpcomingEvents.layoutManager = layoutManager
       binding.upcomingEvents.rvUpcomingEvents.adapter = eventsAdapter
    }

    private fun loadUpcomingEvents(dateFilter: String) {

        // Both callers pass "upcoming" here, not the fragment's dateFilter field that this
        // parameter shadows.
        viewModel.loadUpcoming(dateFilter, object : SocialEventRepository.EventsCallback {
            override fun onSuccess(responeBeenList: List<SocialEventResponeBeen>) {
                showUpcomingEvents(responeBeenList)
            }
            override fun onFailure() {
                showUpcomingEvents(null)
            }
        })
    }

    /**
     * A null or empty result hides the whole upcoming section. eventsAdapter stays null until
     * setupEventsRecycler runs, and until then the ?. call skips setItems.
     */
    fun showUpcomingEvents(events: List<SocialEventResponeBeen>?) {
        if (events != null && events.size > 0) {
            binding.upcomingEvents.llUpcomingEvents.setVisibility(View.VISIBLE)
            eventsAdapter?.setItems(events)
        } else {
            binding.upcomingEvents.llUpcomingEvents.visibility = View.GONE
        }
    }

    /**
     * Nearby and popular taps store the event in the view model. The intent carries no extras, so
     * the event reaches the detail screen only through that saved selection.
     */
    private fun onNearbyEventClick(eventResponseBeen: SocialEventResponeBeen) {

        viewModel.saveSelectedEvent(eventResponseBeen)
        startActivity(Intent(requireContext(), EventDetailActivity::class.java))
    }
    private fun onPopularEventClick(eventResponseBeen: SocialEventResponeBeen) {

        viewModel.saveSelectedEvent(eventResponseBeen)
        startActivity(Intent(requireContext(), EventDetailActivity::class.java))
    }

    /**
     * Featured taps store the event in EventCache rather than in the view model before opening the
     * detail screen.
     */
    private fun onFeaturedEventClick(eventResponseBeen: SocialEventResponeBeen, status: String?) {

        EventCache.getInstance().saveSelectedEvent(eventResponseBeen)
        startActivity(Intent(requireContext(), EventDetailActivity::class.java))
    }

    /**
     * Only the exact strings "attending" and "may be attending" send an attend request, and only
     * for a signed-in user; a signed-out user gets no request. Any other status, null included,
     * stores the event in EventCache and opens the detail screen. For the two attending statuses,
     * a null event makes the !! throw.
     */
    override fun onAttendingStatusChange(eventResponseBeen: SocialEventResponeBeen?, status: String?) {
        if (status == "attending" ||
            status == "may be attending"
        ) {

            if(Utils.getUserBeen().userId!=null) {
                val requstBodyAttendingStatus = RequstBodyAttendingStatus()
                requstBodyAttendingStatus.status = status
                requstBodyAttendingStatus.usersId = Utils.getUserBeen().userId
                requstBodyAttendingStatus.eventId = eventResponseBeen!!._id

                viewModel.attend(requstBodyAttendingStatus, AttendingStatusCallback())
            }
        } else {

            EventCache.getInstance().saveSelectedEvent(eventResponseBeen)
            startActivity(Intent(requireContext(), EventDetailActivity::class.java))
        }
    }

    /**
     * A null or empty result shows the message instead of the list: no_data when Utils.isOnline
     * reports a connection, and no_net_des otherwise. Both branches hide the loader that
     * loadNearbyEvents turned on.
     */
    fun showNearbyEvents(events: List<SocialEventResponeBeen>?) {
        if (events == null || events.isEmpty()) {
        binding.nearByEvents.loader.visibility=View.GONE
        binding.nearByEvents.lstEvents.visibility=View.GONE
        binding.nearByEvents.tvMessage.isVisible=true
            binding.nearByEvents.tvMessage.text=if (Utils.isOnline(requireActivity())) getString(R.string.no_data) else getString(R.string.no_net_des)
        } else {
            event_listing_adapter.setItems(events)
            binding.nearByEvents.loader.visibility=View.GONE
            binding.nearByEvents.lstEvents.visibility=View.VISIBLE
            binding.nearByEvents.tvMessage.isVisible=false
        }
    }
    /**
     * This section has no loader or message, so an empty or failed result hides the whole featured
     * block.
     */
    fun showFeaturedEvents(events: List<SocialEventResponeBeen>?) {
        if (events == null || events.size <= 0) {
            binding.featured.llEvents.visibility = View.GONE
        } else {
            featured_event_listing_adapter.setItems(events)
            binding.featured.llEvents.visibility = View.VISIBLE
        }
    }
    /**
     * Mirrors showNearbyEvents for the popular section and hides the loader that loadPopularEvents
     * turned on.
     */
    fun showPopularEvents(events: List<SocialEventResponeBeen>?) {
        Log.e("showPopularEvents","in")
        if (events == null || events.isEmpty()) {
            binding.popularEvents.loader.visibility=View.GONE
            binding.popularEvents.lstEvents.visibility=View.GONE
            binding.popularEvents.tvMessage.isVisible=true
            binding.popularEvents.tvMessage.text=if (Utils.isOnline(requireActivity())) getString(R.string.no_data) else getString(R.string.no_net_des)
        } else {
            Log.e("showPopularEvents","in2")
            popular_event_listing_adapter.setItems(events)
            binding.popularEvents.loader.visibility=View.GONE
            binding.popularEvents.lstEvents.visibility=View.VISIBLE
            binding.popularEvents.tvMessage.isVisible=false
        }
    }
}

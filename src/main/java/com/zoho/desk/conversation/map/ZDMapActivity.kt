/*
 * Lets the user pick a point on a Google map and writes it back into a chat message as
 * "latitude,longitude" text. onCreate styles the views, loads the message named by the "messageId"
 * extra through MapViewModel, sets up Places search and the bottom sheet, and asks for the map.
 * onMapReady then stores the map, wires the map-type toggle, map clicks and marker drags, and
 * starts the location-permission flow. The observed message, map clicks and search results all go
 * through showSelectedLocation. It stores the point in the view model, redraws the marker,
 * reverse-geocodes the point and opens the share sheet. Share rounds the stored point to five
 * decimals, writes it into each INPUT layout, saves the message and closes the activity. The map
 * stays null until onMapReady, so each map action before that is skipped or waits.
 */
package com.zoho.desk.conversation.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.desk.conversation.R
import com.zoho.desk.conversation.chat.database.NewChatDataStoreFactory
import com.zoho.desk.conversation.chat.util.DrawableUtil
import com.zoho.desk.conversation.chat.view.ChatViewModelFactory
import com.zoho.desk.conversation.util.ZDResourceUtil
import com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName.PIN_ADDRESS
import com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName.SHARE
import com.zoho.desk.conversation.util.ZDUIUtil
import com.zoho.gc.gc_base.Logger
import com.zoho.gc.gc_base.ZDTheme
import com.zoho.gc.gc_base.ZDThemeUtil
import com.zoho.gc.gc_base.ZDThemeUtil.ZDColorEnum.COLOR_ACCENT
import com.zoho.gc.gc_base.ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY
import com.zoho.gc.gc_base.ZDThemeUtil.ZDColorEnum.CONTAINER_COLOR
import com.zoho.gc.gc_base.ZDThemeUtil.ZDColorEnum.ICON_TINT
import com.zoho.gc.gc_base.ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY
import com.zoho.gc.gc_base.ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY
import com.zoho.gc.gc_base.ZohoGCUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreate hands the ready map to onMapReady.
 */
class ZDMapActivity : AppCompatActivity(), OnMapReadyCallback {
    /**
     * Stays null until onMapReady runs; every use goes through a null check or a safe call.
     */
    var map: GoogleMap? = null
    /**
     * Assigned in onCreate; the location helpers read it only after the map is ready.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
    var myLocationButton: FloatingActionButton? = null
    var mapTypeButton: FloatingActionButton? = null
    var shareButton: MaterialButton? = null
    var messageId: String? = null
    /**
     * Read again in onCreate after the night-mode flags are set, so the isDarkMode check in
     * onMapReady sees the current mode.
     */
    private var theme: ZDTheme = ZohoGCUtil.getCurrentThemeBuilder()

    /**
     * Camera target, at zoom 15, used only when the last-location task fails.
     */
    final val defaultLatLng = LatLng(12.8313615, 80.0478366)
    /**
     * Set to true only by requestLocationPermission or by a granted permission result; it gates
     * the my-location layer and fetchLastLocation.
     */
    private var hasLocationPermission = false
    /**
     * Written to the saved state under "location" and read back in onCreate.
     */
    private var currentLocation: Location? = null
    private val chatDataStore = lazy {
        ChatViewModelFactory(NewChatDataStoreFactory.create(this@ZDMapActivity))
    }
    /**
     * Scoped to this activity through ViewModelProvider, so the picked location survives a
     * configuration change while the activity is recreated.
     */
    private val mapViewModel by lazy {
        ViewModelProvider(
            this@ZDMapActivity,
            chatDataStore.value
        )[MapViewModel::class.java]
    }

    /**
     * Both are filled by updateAddress: latLngText at once, addressText when the geocoder answers.
     */
    var latLngText: TextView? = null
    var addressText: TextView? = null

    /**
     * Wires the custom my-location button and turns on the map's location layer when permission is
     * held. The built-in my-location button stays hidden in both branches, because the floating
     * button takes its place. Does nothing before the map exists.
     */
    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        if (map == null) return

        myLocationButton?.setOnClickListener {
            fusedLocationClient.lastLocation.addOnCompleteListener {
                // Each click re-checks the location providers. A provider check that throws leaves
                // its flag false.
                val manager = getSystemService(LOCATION_SERVICE) as LocationManager

                var gps_enabled = false
                var network_enabled = false

                try {
                    gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                } catch (ignored: java.lang.Exception) {
                }

                try {
                    network_enabled =
                        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                } catch (ignored: java.lang.Exception) {
                }

                // With both GPS and network providers off, the system location settings open and
                // the camera does not move.
                if (!gps_enabled && !network_enabled) {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) //open settings
                } else {
                    try {
                        // A task with no cached location makes this line throw, and the catch
                        // below ignores it, so the click has no effect.
                        val location = it.result!!
                        // The map is read again because this listener runs later than the click.
                        val googleMap = map ?: return@addOnCompleteListener
                        googleMap.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    location.latitude,
                                    location.longitude
                                ), 18f
                            ), 500, null
                        )
                    } catch (_: Exception) {
                    }
                }
            }
        }
        try {
            if (hasLocationPermission) {
                map?.isMyLocationEnabled = true
                map?.uiSettings?.isMyLocationButtonEnabled = false
            } else {
                map?.isMyLocationEnabled = false
                map?.uiSettings?.isMyLocationButtonEnabled = false
                // Without permission the cached location is dropped and permission is requested
                // again.
                currentLocation = null
                requestLocationPermission()
            }
        } catch (e: SecurityException) {
            Logger.checkAndLogMessage("Exception ${e.message}")
        }
    }

    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        try {
            if (hasLocationPermission) {
                val locationResult = fusedLocationClient.lastLocation
                locationResult.addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        // Set the map's camera position to the current location of the device.
                        currentLocation = task.result
                        // A successful task with a null result leaves the camera where it was.
                        if (currentLocation != null) map?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    currentLocation!!.latitude,
                                    currentLocation!!.longitude
                                ), 15f
                            )
                        )
                    } else {
                        // When the task fails, the camera falls back to defaultLatLng.
                        map?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                defaultLatLng, 15f
                            )
                        )
                        map?.uiSettings?.isMyLocationButtonEnabled = false

                    }
                }
            }
        } catch (e: SecurityException) {
        }
    }


    /**
     * An existing grant goes straight to enableMyLocation and fetchLastLocation. Otherwise the
     * system dialog opens, and its answer arrives in onRequestPermissionsResult under request code
     * 1.
     */
    private fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            hasLocationPermission = true
            enableMyLocation()
            fetchLastLocation()
        } else {
            // Request code 1 must match the branch in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1
            )
        }
    }

    /**
     * Shows the point stored in the loaded message. The layouts and chatLayouts lists are read by
     * the same index, so they must line up.
     */
    fun observeMessages() {
        mapViewModel.messageLiveData.observe(this) { message ->
            message?.let {
                it.layouts?.forEachIndexed { index, layout ->
                    if (layout.type == "INPUT") {
                        val chatLayout = it.chatLayouts[index]
                        if (chatLayout.value.isNotEmpty()) {
                            val value = chatLayout.value.split(",")
                            val latLng = LatLng(value[0].toDouble(), value[1].toDouble())
                            // showSelectedLocation does nothing while map is null, so the
                            // delay repeats until onMapReady has set map.
                            lifecycleScope.launch {
                                do { delay(500) } while (map == null)
                                // A point already held by the view model, such as one kept across
                                // a rotation, wins over the value stored in the message.
                                showSelectedLocation(
                                    if (mapViewModel.getLocation() == null) latLng else mapViewModel.getLocation()!!
                                )
                            }

                        } else if (mapViewModel.getLocation() != null) {
                            // An empty stored value still shows a point the view model already
                            // holds. The wait is tied to lifecycleScope, so it ends when the
                            // activity is destroyed.
                            lifecycleScope.launch {
                                do { delay(500) } while (map == null)
                                showSelectedLocation(mapViewModel.getLocation()!!)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The night-mode flags are set before the theme is read, and the status bar colour is set
     * before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ZohoGCUtil.setNightModeFlags(resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        theme = ZohoGCUtil.getCurrentThemeBuilder()
        window.statusBarColor = theme.colorPrimaryDark
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, true)
        if (savedInstanceState != null) {
            // Restores the device location kept by onSaveInstanceState.
            currentLocation = savedInstanceState.getParcelable("location")
            val cameraPosition = savedInstanceState.getParcelable<CameraPosition>("camera_position")
        }

        setContentView(R.layout.activity_zdmap)

        val intent = intent
        // The message is loaded only while the view model holds no point, as on first creation.
        // After recreation, the retained LiveData gives its current message to the new observer,
        // and the retained point is shown.
        if (intent != null && mapViewModel.getLocation() == null) {
            if (intent.hasExtra("messageId")) {
                messageId = intent.getStringExtra("messageId")
                mapViewModel.loadMessage(messageId)
            }
        }

        // The views below are required by the layout; the !! operator throws if one is missing.
        val title = findViewById<TextView>(R.id.title)!!
        title.text = ZDResourceUtil.renderLabel(PIN_ADDRESS)
        title.setTextColor(ZDThemeUtil.getColor(TEXT_COLOR_PRIMARY))

        val dragHandler = findViewById<ImageView>(R.id.drag_handler)!!
        dragHandler.setImageTintList(
            ZDUIUtil.getTintColorList(
                ZDThemeUtil.getColor(
                    ICON_TINT
                )
            )
        )

        latLngText = findViewById(R.id.latLang)!!
        addressText = findViewById(R.id.address)!!
        addressText?.run {
            setTextColor(ZDThemeUtil.getColor(TEXT_COLOR_PRIMARY))
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.zd_location_pin, 0, 0, 0)
            ZDUIUtil.setTextViewDrawableColor(
                this,
                ZDThemeUtil.getColor(COLOR_ACCENT)
            )
        }
        latLngText?.run {
            setTextColor(ZDThemeUtil.getColor(TEXT_COLOR_PRIMARY))
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.zd_latlang, 0, 0, 0)
            ZDUIUtil.setTextViewDrawableColor(
                this,
                ZDThemeUtil.getColor(COLOR_ACCENT)
            )
        }

        // The floating buttons use the accent and container colours, and their icons use
        // contrasting tints.
        myLocationButton = findViewById(R.id.my_location_custom_button)!!
        mapTypeButton = findViewById(R.id.map_type)!!


        myLocationButton?.run {
            ViewCompat.setBackgroundTintList(
                this,
                ZDUIUtil.getTintColorList(
                    ZDThemeUtil.getColor(COLOR_ACCENT)
                )
            )
            ImageViewCompat.setImageTintList(
                this,
                ZDUIUtil.getTintColorList(
                    ZDThemeUtil.getColor(
                        COLOR_ON_PRIMARY
                    )
                )
            )
        }
        mapTypeButton?.run {
            ViewCompat.setBackgroundTintList(
                this,
                ZDUIUtil.getTintColorList(
                    ZDThemeUtil.getColor(
                        CONTAINER_COLOR
                    )
                )
            )
            ImageViewCompat.setImageTintList(this, ZDUIUtil.getTintColorList(ZDThemeUtil.getColor(TEXT_COLOR_PRIMARY)))
        }

        // places autocomplete
        Places.initialize(applicationContext, getString(R.string.zoho_gc_places_api_key))
        // Create a new PlacesClient instance
        Places.createClient(this)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // If the fragment is missing, getMapAsync is skipped and the map stays null.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.view?.findViewById<View>(R.id.map)

        shareButton = findViewById(R.id.share_button)!!
        shareButton?.run {
            // Share starts enabled only when a point is already held; showSelectedLocation enables
            // it later.
            isEnabled = mapViewModel.getLocation() != null
        }
        shareButton?.run {
            text = ZDResourceUtil.renderLabel(SHARE)
        }
        shareButton?.run {
            rippleColor = ZDUIUtil.getTintColorList(ZDThemeUtil.getColorWithAlpha(COLOR_ACCENT,0.1f))
            setTextColor(ZDThemeUtil.getColor(COLOR_ON_PRIMARY))
            cornerRadius = 50
            setBackgroundColor(ZDThemeUtil.getColor(COLOR_ACCENT))
        }
        shareButton?.setOnClickListener {
            val message = mapViewModel.messageLiveData.value
            message?.let {
                it.layouts?.forEachIndexed { index, layout ->
                    if (layout.type == "INPUT") {
                        val chatLayout = it.chatLayouts[index]
                        val value = StringBuilder()
                            .append("${String.format(Locale.US, "%.5f",mapViewModel.getLocation()?.latitude).toDouble()},")
                            .append(String.format(Locale.US, "%.5f",mapViewModel.getLocation()?.longitude).toDouble())
                            .toString()
                        chatLayout.value = value
                    }
                }
            }
            // Saves the edited message through the view model, then closes the screen whether or
            // not a message was loaded.
            message?.let { mapViewModel.updateMessageLayouts(it) }
            finish()
        }

        val share = findViewById<View>(R.id.share_view)!!
        share.setBackgroundColor(
            ZDThemeUtil.getColor(
                ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND
            )
        )
        // With a peek height of 0, the collapsed sheet is fully hidden until showSelectedLocation
        // expands it.
        val sheetBehavior = BottomSheetBehavior.from(share)
        sheetBehavior.peekHeight = 0
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        mapFragment?.getMapAsync(this)
        // Called before the map is ready; the observer waits for the map itself.
        observeMessages()

        val autocompleteFragment = supportFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment
        // Only LAT_LNG and NAME are requested. A place without coordinates is ignored, and search
        // errors are dropped.
        autocompleteFragment.setPlaceFields(listOf(Place.Field.LAT_LNG, Place.Field.NAME))
        autocompleteFragment.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                place.latLng?.let { showSelectedLocation(it) }
            }

            override fun onError(status: Status) {
            }
        })

        val searchLayout = findViewById<ConstraintLayout>(R.id.search)!!
        // requireView needs the fragment's view, which exists after setContentView has inflated
        // the layout.
        val autocompleteText = autocompleteFragment.requireView().findViewById<EditText>(R.id.places_autocomplete_search_input)!!
        autocompleteText.setTextColor(ZDThemeUtil.getColor(TEXT_COLOR_PRIMARY))
        autocompleteText.hint = "Search"
        autocompleteText.setHintTextColor(ZDThemeUtil.getColor(TEXT_COLOR_SECONDARY))

        val shadowColor = ZDThemeUtil.getColor(CONTAINER_COLOR)
        DrawableUtil.setSelectableBackground(shadowColor,75,searchLayout)

        // Setting GONE removes the search bar and frees its space in the layout.
        val hideSearch: Boolean = ZohoGCUtil.getHideLocationSearch()
        if(hideSearch) searchLayout.visibility = View.GONE
    }

    /**
     * Stores the map and sets up its listeners, then starts the permission flow, which needs the
     * map to exist.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Set custom map style
        if(theme.isDarkMode) {
            try {
                // In dark mode a raw style is applied; a missing resource keeps the default style.
                map?.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json))
            } catch (e: Resources.NotFoundException) {
            }
        }

        // Switches between normal and satellite; any other map type goes to normal.
        mapTypeButton?.setOnClickListener {
            if (map != null && map?.mapType == GoogleMap.MAP_TYPE_NORMAL) {
                map?.mapType = GoogleMap.MAP_TYPE_SATELLITE
            } else {
                map?.mapType = GoogleMap.MAP_TYPE_NORMAL
            }
        }

        map?.setOnMapClickListener {
            showSelectedLocation(it)
        }

        map?.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDrag(marker: Marker) {

            }

            // Stores the dragged marker's position and zooms to it at 18 over 500 ms. A geocoder
            // answer still pending for the old point no longer matches the stored point, so it is
            // discarded.
            override fun onMarkerDragEnd(marker: Marker) {
                mapViewModel.setLocation(marker.position)
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            mapViewModel.getLocation()!!.latitude,
                            mapViewModel.getLocation()!!.longitude
                        ), 18f
                    ), 500, null
                )
            }

            override fun onMarkerDragStart(marker: Marker) {
            }
        })
        // Runs after the listeners are set, because a granted permission calls enableMyLocation,
        // which returns early without a map.
        requestLocationPermission()
    }


    /**
     * Shows the point's coordinates at once, then its address when the geocoder answers with at
     * most one result. For example, (12.3456789, 80.1) shows as "12.34568 , 80.1".
     */
    private fun updateAddress(latLng: LatLng) {
        val geocoder = Geocoder(this, Locale.getDefault())
        latLngText?.text =
            "${String.format(Locale.US, "%.5f", latLng.latitude).toDouble()} , ${
                String.format(
                    Locale.US,
                    "%.5f",
                    latLng.longitude
                ).toDouble()
            }"

        // Cleared first, so the text for a previous point never stays beside new coordinates.
        addressText?.text = ""
        // Only the first match's first address line is shown, and only while its point is still
        // the selected one.
        val showAddress = { addresses: List<Address>? ->
            runOnUiThread {
                if (!addresses.isNullOrEmpty() && latLng == mapViewModel.getLocation()) {
                    addressText?.text = addresses[0].getAddressLine(0)
                }
            }
        }
        // Geocoder failures are ignored, and the address text stays empty.
        try {
            // From API 33 the geocoder answers through a listener. Older levels use the blocking
            // overload, which runs on a background thread.
            if (Build.VERSION.SDK_INT >= 33) {
                geocoder.getFromLocation(
                    latLng.latitude,
                    latLng.longitude,
                    1,
                    Geocoder.GeocodeListener { addresses -> showAddress(addresses) }
                )
            } else {
                // The blocking lookup runs on the IO dispatcher; showAddress posts its result back
                // to the UI thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    showAddress(
                        try {
                            geocoder.getFromLocation(
                                latLng.latitude,
                                latLng.longitude,
                                1
                            )
                        } catch (_: Exception) {
                            // A failed lookup becomes null, and showAddress then leaves the
                            // address empty.
                            null
                        }
                    )
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Handles the answer to the dialog from requestLocationPermission. The flag is reset first, so
     * only a grant in this call sets it again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResponses: IntArray
    ) {
        hasLocationPermission = false
        when (requestCode) {
            1 -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResponses.isNotEmpty()
                            && grantResponses[0] == PackageManager.PERMISSION_GRANTED)
                ) {
                    hasLocationPermission = true
                    enableMyLocation()
                    fetchLastLocation()
                } else {
                    // A denied or cancelled request opens this app's system settings page, where
                    // the permission can be granted.
                    var i = Intent()
                    i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    i.setData(Uri.fromParts("package", packageName, null))
                    startActivity(i)
                }
                return
            }
            else -> {
                // Results for request codes other than 1 go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResponses)

            }
        }
    }

    /**
     * Saves state only once the map exists; the keys match those read in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        map?.let {
            outState.putParcelable("camera_position", it.cameraPosition)
            outState.putParcelable("location", currentLocation)
        }
        super.onSaveInstanceState(outState)
    }

    fun setMapView(view: View) {
    }

    /**
     * Makes a point the single selection: it clears the old marker, adds a draggable one and
     * stores the point. It then enables Share, zooms to the point at 18 over 500 ms, looks up its
     * address and opens the sheet. Nothing happens while the map is null.
     */
    fun showSelectedLocation(latLng: LatLng) {
        map?.let { googleMap ->
            googleMap.clear()
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng))
            val marker = googleMap.addMarker(MarkerOptions().position(latLng).draggable(true))
            marker?.hideInfoWindow()
            // Stored before updateAddress, because the geocoder callback shows an address only
            // while its point equals the stored one.
            mapViewModel.setLocation(latLng)
            shareButton?.isEnabled = true
            // The camera ends on this zoom-18 move.
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        mapViewModel.getLocation()!!.latitude,
                        mapViewModel.getLocation()!!.longitude
                    ), 18f
                ), 500, null
            )
            val view = findViewById<View>(R.id.share_view)!!
            val sheetBehavior = BottomSheetBehavior.from(view)
            updateAddress(mapViewModel.getLocation()!!)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

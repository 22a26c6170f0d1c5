/*
 * Shows a chat's images in a full-screen swipeable pager, with a toolbar for sharing or
 * downloading the image on screen. onViewCreated wires everything once the toolbar is laid out: it
 * reads the opening image's details from the arguments, then collects the activity-scoped view
 * model's image list into the adapter and jumps to the matching image. onPageSelected keeps the
 * fields (id, name, time, file) in step with the visible page, and the menu and permission
 * callback read them. onResume and onPause switch full-screen mode on and off and register or
 * unregister a broadcast receiver that toggles the toolbar, with awaitingPermission skipping the
 * restore while the storage permission dialog is shown.
 */
package com.valvirio.android

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.ui.ImageViewerViewModel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.ImagePager
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.MobilistenUtil

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch

class ImageViewerFragment : BaseFragment() {

    /**
     * Created once in onViewCreated and reused afterwards. It is registered in onResume and
     * unregistered in onPause, so both of those rely on onViewCreated having run first.
     */
    private var toolbarReceiver: BroadcastReceiver? = null

    private lateinit var viewModel: ImageViewerViewModel
    private lateinit var toolbar: Toolbar
    private lateinit var imagepager: ImagePager
    private lateinit var adapter: ImagePagerAdapter

    /**
     * File of the image on screen. It is set when the opening image is found in the list and on
     * each page change, and is what the permission callback downloads.
     */
    private var file: File? = null
    private var chatId: String = ""
    private var messageId: String = ""
    private var displayName: String? = ""
    private var name: String = ""
    private var mimeType: String = ""
    private var time: Long = 0L
    /**
     * Stays true only from launching the permission request until the next onResume.
     */
    private var awaitingPermission = false

    /**
     * Registered as a property initializer so it exists before the fragment starts, which the
     * result API needs. On grant it downloads using the name and file fields as they are when the
     * result arrives.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            if (isGranted) {
                MediaUtil.downloadFile(requireContext(), null, name, file)
            } else {
                val message = resources.getString(R.string.livechat_permission_storagedenied)
                MobilistenUtil.k(message, Toast.LENGTH_SHORT)
            }
        }

    override fun onCreateView(
        layoutInflator: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return layoutInflator.inflate(R.layout.fragment_image_viewer, parent, false)
    }

    /**
     * Undoes the short-edges cutout mode that onViewCreated sets, so the activity goes back to the
     * default cutout handling once the viewer is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity?.window?.attributes =
                activity?.window?.attributes?.also {
                    it.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                }
        }
    }

    override fun onPause() {
        super.onPause()
        if (activity != null) {

            // Unregistering here pairs with the registration in onResume, so toggle broadcasts are
            // only handled while the viewer is in the foreground.
            val localBroadcaster = LocalBroadcaster.getInstance(requireActivity())
            localBroadcaster.unregisterReceiver(this.toolbarReceiver!!)
            // The permission dialog also triggers onPause. Skipping the restore then keeps the
            // viewer full-screen until the dialog closes and onResume runs.
            if (!awaitingPermission) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                }
                (activity as? ChatActivity)?.H0(View.VISIBLE)
                FullscreenHelper.setSystemUiVisible(activity, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Any return to the foreground ends the wait for a permission result, whether the dialog
        // was answered or not.
        awaitingPermission = false
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
            (activity as? ChatActivity)?.H0(View.GONE)
            // Listens for the action string "201". The receiver built in onViewCreated toggles the
            // toolbar and system UI on each one.
            val localBroadcaster =
                LocalBroadcaster.getInstance(requireActivity())
            localBroadcaster.registerReceiver(
                toolbarReceiver!!,
                IntentFilter("201"),
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the image list and its state survive this fragment's view
        // being recreated.
        viewModel = ViewModelProvider(requireActivity()).get(ImageViewerViewModel::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity?.window?.attributes =
                activity?.window?.attributes?.also {
                    it.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
        }

        if (toolbarReceiver == null) {
            // Toggles the toolbar together with the system UI on each broadcast
            this.toolbarReceiver = object : BroadcastReceiver() {
                override fun onReceive(
                    context: Context,
                    intent: Intent,
                ) {
                    toolbar.visibility = if (toolbar.visibility == View.VISIBLE) {
                        FullscreenHelper.setSystemUiVisible(activity, false)
                        View.INVISIBLE
                    } else {
                        FullscreenHelper.setSystemUiVisible(activity, true)
                        View.VISIBLE
                    }
                }
            }
        }

        imagepager = view.findViewById(R.id.siq_imagepager)

        imagepager.setBackgroundColor(Color.BLACK)

        // Hides the host chat activity's own views while the viewer is shown. onPause restores
        // them with View.VISIBLE.
        if (activity != null) {
            (activity as? ChatActivity)?.H0(View.GONE)
        }

        this.toolbar = view.findViewById(R.id.siq_chatimagesview_toolbar)

        // Deferred until the toolbar is laid out, so the window's visible frame reflects the
        // status bar when it is measured below.
        toolbar.post {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activity?.window?.let { window ->
                    window.attributes =
                        activity?.window?.attributes?.also {
                            it.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                        }
                }

                val rect = Rect()
                activity?.window?.decorView?.getWindowVisibleDisplayFrame(rect)

                // The visible frame's top edge is where content starts below the status bar. With
                // a top of 72 px, the toolbar gets a 72 px top margin and is not hidden behind the
                // translucent bar.
                val statusBarHeight = rect.top

                val params = toolbar.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = statusBarHeight
                toolbar.layoutParams = params
            }
            context?.let { ctx ->
                toolbar.setNavigationIcon(
                    ResourcesCompat.getDrawable(
                        ctx.resources,
                        R.drawable.salesiq_vector_navigation_back,
                        ctx.theme,
                    ),
                )
            }
            toolbar.setNavigationOnClickListener { onBackPressed() }
            toolbar.inflateMenu(R.menu.siq_menu_chat_imagepreview)
            // Tints the overflow icon white so it shows against the black pager background.
            toolbar.overflowIcon?.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

            toolbar.setOnMenuItemClickListener { item: MenuItem ->
                val file = viewModel.f().value[imagepager.currentItem].getFile()
                var name = this.name
                if (name.contains(".")) {
                    // Keeps the text from the first dot onward. For example, "scan.page.png"
                    // becomes ".page.png", and that extension-only string is what share receives.
                    // A name without a dot is passed through whole.
                    name = name.substring(name.indexOf("."))
                }
                if (item.itemId == R.id.share_image) {
                    MediaUtil.shareObject(requireContext(), name, null, file)
                } else if (item.itemId == R.id.download_image) {
                    // From Android Q onward no storage permission is checked before downloading.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaUtil.downloadFile(requireContext(), null, this.name, file)
                    } else {
                        // Set just before the permission dialog is requested. The dialog pauses this
                        // fragment, and the flag stops onPause from restoring the system UI and
                        // the chat activity's views while the viewer is still meant to be shown.
                        // onResume clears it again.
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            awaitingPermission = true
                            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        } else {
                            MediaUtil.downloadFile(requireContext(), null, this.name, file)
                        }
                    }
                }

                // Returning false reports the item click as not consumed.
                false
            }
            arguments?.let { bundle ->
                this.chatId = bundle.getString("chat_id") ?: ""
                this.messageId = bundle.getString("message_id") ?: ""
                this.displayName = bundle.getString("display_name")
                this.name = bundle.getString("file_name") ?: ""
                this.time = bundle.getLong("time")
                // Uses everything after the first dot as the extension: "photo.jpg" looks up
                // "jpg". With no dot, indexOf gives -1, so the whole name is looked up. An unknown
                // extension leaves an empty string.
                this.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.indexOf(".") + 1)) ?: ""
            }
            viewModel.h(chatId)
            // Starts empty. The list arrives through the collection below.
            adapter = ImagePagerAdapter(requireActivity(), emptyList())
            imagepager.adapter = adapter
            // Tied to the view's lifecycle, so collection stops when the view is destroyed and
            // restarts with a new view.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.f().collect { images ->
                    adapter.setImages(images)
                    adapter.notifyDataSetChanged()
                    // Scans for the image whose id equals messageId and jumps there without
                    // animation. Because onPageSelected updates messageId, a later emission keeps
                    // the page the user is on rather than jumping back to the opening image.
                    for ((position, item) in images.withIndex()) {
                        if (item.getImageId() == messageId) {
                            file = item.getFile()
                            imagepager.setCurrentItem(position, false)
                            break
                        }
                    }
                }
            }
            toolbar.setTitle(displayName)
            setSubtitle(toolbar, "${getRelativeDateLabel(time)}, ${formatTimeOfDay(time)}")
            imagepager.addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        p0: Int,
                        p1: Float,
                        p2: Int,
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        // Guards against a page index beyond the list the view model currently
                        // holds.
                        if (position < viewModel.f().value.size) {
                            val image = viewModel.f().value[position]
                            this@ImageViewerFragment.messageId = image.getImageId()
                            this@ImageViewerFragment.name = image.getFileName() ?: ""
                            this@ImageViewerFragment.time = image.getTime()
                            this@ImageViewerFragment.mimeType =
                                MimeTypeMap.getFileExtensionFromUrl(name)
                            this@ImageViewerFragment.file = image.getFile()
                            toolbar.title = image.getDisplayName()
                            setSubtitle(toolbar, "${getRelativeDateLabel(time)}, ${formatTimeOfDay(time)}")
                        }
                    }

                    override fun onPageScrollStateChanged(p0: Int) {
                    }
                },
            )
        }
    }

    /**
     * Formats with a year-only pattern just to load the formatter's calendar, first with now and
     * then with the given time, so the two years can be compared. Same-year times show month and
     * day. Other years add a two-digit year.
     */
    private fun formatDate(time: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy", Locale.getDefault())
        simpleDateFormat.format(System.currentTimeMillis())
        val thisYear = simpleDateFormat.calendar.get(Calendar.YEAR)
        simpleDateFormat.format(time)
        val dateYear = simpleDateFormat.calendar.get(Calendar.YEAR)
        val dateFormatToApply = if (thisYear != dateYear) {
            SimpleDateFormat("MMM dd, yy", Locale.getDefault())
        } else {
            SimpleDateFormat("MMM dd", Locale.getDefault())
        }
        return dateFormatToApply.format(time)
    }

    /**
     * Sets the given calendar to midnight in its own time zone and returns that same instance, so
     * the caller's calendar is changed.
     */
    private fun clearTimeOfDay(calendar: Calendar): Calendar {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    /**
     * Gives false when there is no activity. The navigation icon's click handler calls this.
     */
    override fun onBackPressed(): Boolean = activity?.supportFragmentManager?.n1() ?: false

    /**
     * Both bounds are local midnight. A time strictly after today's midnight is "today". A time
     * after yesterday's midnight, including exactly today's midnight, is "yesterday". Anything
     * earlier falls to formatDate.
     */
    private fun getRelativeDateLabel(timeMs: Long): String? {
        val todayStart = clearTimeOfDay(Calendar.getInstance())
        val yesterdayStart = clearTimeOfDay(
            Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, -1)
            },
        )
        // Reading resources throws while the fragment is detached, so a failure is caught here and
        // the provider's resources are used instead. The result can be null if neither is
        // available.
        val safeResources = runCatching { resources }.getOrNull()
        return when {
            timeMs > todayStart.timeInMillis -> (safeResources ?: MobilistenInitProvider.b.a()?.resources)?.getString(R.string.livechat_day_today)
            timeMs > yesterdayStart.timeInMillis -> (safeResources ?: MobilistenInitProvider.b.a()?.resources)?.getString(R.string.livechat_day_yesterday)
            else -> formatDate(timeMs)
        }
    }

}

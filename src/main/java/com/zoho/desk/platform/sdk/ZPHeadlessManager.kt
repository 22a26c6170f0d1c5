/*
 * Declares headless screen support: prepareHeadless returns a ZPlatformFragment for a named
 * fragment and segment; setResult passes back an id and bundle.
 */
package com.zoho.desk.platform.sdk

import android.os.Bundle
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformFragment

interface ZPHeadlessManager {
    fun prepareHeadless(fragName: String, segmentType: ZPlatformUIProtoConstants.ZPSegmentType, id: String? = null, bundle: Bundle? = null) : ZPlatformFragment
    fun setResult(id: String?, bundle: Bundle?)
}

/*
 * Shows a list of tag chips for a category. A tap on a chip stores the tapped tag, records an
 * analytics event with that tag and starts navigation. The bundle it sends carries the tag, the
 * side-menu flag and the category id as well as the base binder's data.
 */
package com.zoho.desk.asap.kb.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.common.databinders.ZDPChipListBaseBinder
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData

class CategoryTagBinder(ctx: Context, val categoryId: String?, list: List<String>?) : ZDPChipListBaseBinder(ctx, list) {
    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        if (actionKey == "zpTagClicked") {
            // The clicked row's data is read as the tag string.
            selectedTag = (data as ZPlatformContentPatternData).data as String?
            triggerAnEvent(ZDPEvents.EventName.KB_ARTICLE_TAG_CLICK, ZDPEvents.EventScreen.ARTICLE_DETAIL, null, selectedTag)
            navHandler?.startNavigation(ZPlatformNavigationData().add().passData(getBundle(actionKey)).build())
        }
    }

    override fun getBundle(action: String): Bundle {
        val bundle = super.getBundle(action)
        // The tag, side-menu flag and category id are added only once a tag has been selected;
        // otherwise only the base bundle is returned.
        if (selectedTag != null) {
            bundle.putString("selectedTag", selectedTag)
            bundle.putBoolean("isHideSideMenu", isHideSideMenu)
            bundle.putString("categoryId", categoryId)
        }
        return bundle
    }
}

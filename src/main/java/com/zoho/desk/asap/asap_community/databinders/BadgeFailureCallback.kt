/*
 * Holds one shared failure handler whose empty invoke drops any exception, null included.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.api.ZDPortalException

// Badge loading failures are ignored.
internal val BadgeFailureCallback = object: Function1<ZDPortalException?, Unit> {

    override fun invoke(p1: ZDPortalException?) {

    }

}

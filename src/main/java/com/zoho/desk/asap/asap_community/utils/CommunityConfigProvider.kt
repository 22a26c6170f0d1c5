package com.zoho.desk.asap.asap_community.utils

import android.content.Context
import android.graphics.Color
import com.zoho.desk.asap.asap_community.R

/** The topic detail screen's name for the community's look-up helper. */
typealias TopicDetailsHelper = CommunityConfigProvider

/**
 * The community's shared look-ups: a topic type's icon and colour, a topic status's label, and the
 * community configuration the app set (null: everything allowed).
 */
class CommunityConfigProvider private constructor() {

    @get:JvmName("communityConfiguration")
    @set:JvmName("communityConfiguration")
    var communityConfiguration: ZDPCommunityConfiguration? = null

    fun getCommunityConfiguration() = communityConfiguration

    /** The icon and colour of a topic type; an unknown or missing type shows as a discussion. */
    fun getTopicTypeDrawableAndColor(type: String?): Pair<Int, Int> = R.drawable.zdp_ic_topic_type to when (type) {
        "QUESTION" -> Color.parseColor("#0071E5")
        "IDEA" -> Color.parseColor("#E58A00")
        "PROBLEM" -> Color.parseColor("#D9363E")
        "ANNOUNCEMENT" -> Color.parseColor("#7B4FD6")
        else -> Color.parseColor("#1E9E5A")
    }

    /** A topic status label ("In_Progress") as shown ("In Progress"). */
    fun getTopicStatusLabel(context: Context, label: String?): String? = label?.replace("_", " ")

    companion object {
        private val instance = CommunityConfigProvider()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun instance() = instance
    }
}

/*
 * Holds six permissions for community topics and replies that can't change once built. The Builder
 * keeps its own copy of each flag, starting at true. Each setter overwrites one flag and returns
 * the same Builder, so calls can be chained. build copies the flags as they stand into a new
 * configuration.
 */
package com.zoho.desk.asap.asap_community.utils

/**
 * What a community user may do with topics and replies; instances come only from the Builder, and
 * everything is allowed unless turned off.
 */
class ZDPCommunityConfiguration private constructor(
    val isTopicEditAllowed: Boolean,
    val isTopicDeleteAllowed: Boolean,
    val isTopicDetailSearchAllowed: Boolean,
    val isReplyAllowed: Boolean,
    val isReplyEditAllowed: Boolean,
    val isReplyDeleteAllowed: Boolean,
) {
    class Builder {
        private var isTopicEditAllowed = true
        private var isTopicDeleteAllowed = true
        private var isTopicDetailSearchAllowed = true
        private var isReplyAllowed = true
        private var isReplyEditAllowed = true
        private var isReplyDeleteAllowed = true

        /**
         * Calling a setter twice keeps the last value, so
         * isTopicEditAllowed(false).isTopicEditAllowed(true) leaves editing allowed.
         */
        fun isTopicEditAllowed(allowed: Boolean) = apply { isTopicEditAllowed = allowed }
        fun isTopicDeleteAllowed(allowed: Boolean) = apply { isTopicDeleteAllowed = allowed }
        fun isTopicDetailSearchAllowed(allowed: Boolean) = apply { isTopicDetailSearchAllowed = allowed }
        fun isReplyAllowed(allowed: Boolean) = apply { isReplyAllowed = allowed }
        fun isReplyEditAllowed(allowed: Boolean) = apply { isReplyEditAllowed = allowed }
        fun isReplyDeleteAllowed(allowed: Boolean) = apply { isReplyDeleteAllowed = allowed }

        /**
         * The flags are read at the moment build runs. Setter calls made afterwards don't reach a
         * configuration already built, but a second build picks them up.
         */
        fun build() = ZDPCommunityConfiguration(isTopicEditAllowed, isTopicDeleteAllowed, isTopicDetailSearchAllowed,
            isReplyAllowed, isReplyEditAllowed, isReplyDeleteAllowed)
    }
}

/*
 * Holds ten yes-or-no switches for ticket features such as replies, comments, comment editing and
 * deletion, adding tickets and detail search, each defaulting to true. Callers create a Builder,
 * turn off the features they want, and call build to get a read-only configuration. The Builder
 * holds mutable copies of the same ten flags, and build passes them into the private constructor.
 */
package com.zoho.desk.asap.asap_tickets.utils

/**
 * Outside this class, the private constructor leaves Builder.build as the only way to get an
 * instance, and the val properties keep each built configuration fixed.
 */
class ZDPTicketConfiguration private constructor(
    val isReplyAllowed: Boolean = true,
    val isCommentAllowed: Boolean = true,
    val isTicketUpdateAllowed: Boolean = true,
    val isCommentEditAllowed: Boolean = true,
    val isCommentDeleteAllowed: Boolean = true,
    val isAddTicketAllowed: Boolean = true,
    val isHappinessThreadAllowed: Boolean = true,
    val isTicketPropertiesAllowed: Boolean = true,
    val isTicketChannelAllowed: Boolean = true,
    val isTicketDetailSearchAllowed: Boolean = true
) {

    /**
     * Each flag is a public var, so it can be set directly or through the chained method of the
     * same name; a flag left alone stays true.
     */
    class Builder {
        var isReplyAllowed: Boolean = true
        var isCommentAllowed: Boolean = true
        var isTicketUpdateAllowed: Boolean = true
        var isCommentEditAllowed: Boolean = true
        var isCommentDeleteAllowed: Boolean = true
        var isAddTicketAllowed: Boolean = true
        var isHappinessThreadAllowed: Boolean = true
        var isTicketPropertiesAllowed: Boolean = true
        var isTicketChannelAllowed: Boolean = true
        var isTicketDetailSearchAllowed: Boolean = true

        /**
         * Every setter returns the same builder, so
         * Builder().isReplyAllowed(false).isCommentAllowed(false).build() yields replies and
         * comments off and the other eight flags on.
         */
        fun isReplyAllowed(isReplyAllowed: Boolean): Builder {
            this.isReplyAllowed = isReplyAllowed
            return this
        }

        fun isCommentAllowed(isCommentAllowed: Boolean): Builder {
            this.isCommentAllowed = isCommentAllowed
            return this
        }

        fun isTicketUpdateAllowed(isTicketUpdateAllowed: Boolean): Builder {
            this.isTicketUpdateAllowed = isTicketUpdateAllowed
            return this
        }

        fun isCommentEditAllowed(isCommentEditAllowed: Boolean): Builder {
            this.isCommentEditAllowed = isCommentEditAllowed
            return this
        }

        fun isCommentDeleteAllowed(isCommentDeleteAllowed: Boolean): Builder {
            this.isCommentDeleteAllowed = isCommentDeleteAllowed
            return this
        }

        fun isAddTicketAllowed(isAddTicketAllowed: Boolean): Builder {
            this.isAddTicketAllowed = isAddTicketAllowed
            return this
        }

        fun isHappinessThreadAllowed(isHappinessThreadAllowed: Boolean): Builder {
            this.isHappinessThreadAllowed = isHappinessThreadAllowed
            return this
        }

        fun isTicketPropertiesAllowed(isTicketPropertiesAllowed: Boolean): Builder {
            this.isTicketPropertiesAllowed = isTicketPropertiesAllowed
            return this
        }

        fun isTicketChannelAllowed(isTicketChannelAllowed: Boolean): Builder {
            this.isTicketChannelAllowed = isTicketChannelAllowed
            return this
        }

        fun isTicketDetailSearchAllowed(isTicketDetailSearchAllowed: Boolean): Builder {
            this.isTicketDetailSearchAllowed = isTicketDetailSearchAllowed
            return this
        }

        /**
         * Arguments are passed by position and all are Boolean, so swapping two would still
         * compile and mix up the flags. The builder can be changed and built again without
         * affecting configurations already built.
         */
        fun build(): ZDPTicketConfiguration {
            return ZDPTicketConfiguration(
                isReplyAllowed,
                isCommentAllowed,
                isTicketUpdateAllowed,
                isCommentEditAllowed,
                isCommentDeleteAllowed,
                isAddTicketAllowed,
                isHappinessThreadAllowed,
                isTicketPropertiesAllowed,
                isTicketChannelAllowed,
                isTicketDetailSearchAllowed
            )
        }
    }
}

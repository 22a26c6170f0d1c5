/*
 * Models a challenge-list response decoded with kotlinx.serialization, where each challenge entry
 * becomes a recite or movement subclass chosen by its polymorphic discriminator.
 */
package com.ixsafen.api.client.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class LiveVideoChallenges(
    val data: LiveVideoChallengesData? = null
) {

    @Serializable
    sealed class LiveVideoChallenge {

        /**
         * A recite query holds a list of ints, and a movement query holds a string.
         */
        abstract val query: Any
        abstract val type: String

        @Serializable
        @SerialName(value = "recite")
        data class ReciteQuery(
            override val query: List<Int>,
            @Transient override val type: String = "recite"
        ) : LiveVideoChallenge()

        @Serializable
        @SerialName(value = "movement")
        data class MovementQuery(
            override val query: String,
            @Transient override val type: String = "movement"
        ) : LiveVideoChallenge()
    }

    @Serializable
    data class LiveVideoChallengesData(
        val id: String? = null,
        val challenge: List<LiveVideoChallenge>? = null
    )
}

package com.zoho.desk.asap.asap_community.entities

/** The community's topic, under the name the binders use. */
typealias CommunityTopicEntity = TopicEntity

/** A topic's comment or a comment's reply, under the name the binders use. */
typealias CommunityTopicCommentEntity = TopicCommentEntity

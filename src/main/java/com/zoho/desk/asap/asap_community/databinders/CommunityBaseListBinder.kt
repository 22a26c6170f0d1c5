package com.zoho.desk.asap.asap_community.databinders

/** The topic lists' base, under the name TopicsListBinder extends: the topic binder (forum, selected topic). */
typealias CommunityBaseListBinder = CommunityTopicBinder

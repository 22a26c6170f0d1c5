/*
 * Holds an article's link, title and description as plain mutable strings.
 */
package com.zoho.desk.conversation.pojo

internal data class ZDArticleMeta(var articleUrl : String,var title : String,var description : String)

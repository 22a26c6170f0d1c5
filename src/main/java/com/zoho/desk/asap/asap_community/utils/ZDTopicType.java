/*
 * Names the five kinds of community topic as plain enum constants.
 */
package com.zoho.desk.asap.asap_community.utils;

public enum ZDTopicType {
    IDEA,
    ANNOUNCEMENT,
    DISCUSSION,
    QUESTION,
    PROBLEM
}

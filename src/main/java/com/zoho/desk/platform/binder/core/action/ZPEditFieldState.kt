/*
 * Edit field events: text changed or submitted, focus gained or lost.
 */
package com.zoho.desk.platform.binder.core.action

enum class ZPEditFieldState { TEXT_CHANGE, TEXT_SUBMIT, FOCUS_GAINED, FOCUS_LOST }

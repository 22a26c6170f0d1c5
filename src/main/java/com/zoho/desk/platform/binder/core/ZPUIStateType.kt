/*
 * States a view shows: empty, errors, loading, or custom.
 */
package com.zoho.desk.platform.binder.core

enum class ZPUIStateType { NO_DATA, DATA_ERROR, NETWORK_ERROR, LOAD, CUSTOM }

/*
 * Pairs an array of permission names with a callback that receives a list of
 * ZPlatformPermissionResult, either as a check or as a request.
 */
package com.zoho.desk.platform.sdk.util

import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult

sealed class ZPAppPermission {
    data class Check(@JvmField val permissions: Array<String>, @JvmField val permissionsResult: (List<ZPlatformPermissionResult>) -> Unit) :
        ZPAppPermission() {

        // Permissions are compared by content, not by array reference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The class check means a Check never equals a Request, even with the same permissions
            // and callback.
            if (javaClass != other?.javaClass) return false
            other as Check
            // Order matters: ["A", "B"] and ["B", "A"] are not content-equal, so the objects
            // differ.
            if (!permissions.contentEquals(other.permissions)) return false
            // A lambda has no content-based equals, so two separately created callbacks make the
            // objects unequal even when the arrays match.
            return permissionsResult == other.permissionsResult
        }

        override fun hashCode(): Int {
            var result = permissions.contentHashCode()
            // Combines both hashes with the usual 31 multiplier, so objects that are equal here
            // also hash alike.
            result = 31 * result + permissionsResult.hashCode()
            return result
        }
    }

    /**
     * Same fields and equality rules as Check; only the type differs.
     */
    data class Request(@JvmField val permissions: Array<String>, @JvmField val permissionsResult: (List<ZPlatformPermissionResult>) -> Unit) :
        ZPAppPermission() {

        // Permissions are compared by content, not by array reference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Request
            if (!permissions.contentEquals(other.permissions)) return false
            return permissionsResult == other.permissionsResult
        }

        override fun hashCode(): Int {
            var result = permissions.contentHashCode()
            result = 31 * result + permissionsResult.hashCode()
            return result
        }
    }
}

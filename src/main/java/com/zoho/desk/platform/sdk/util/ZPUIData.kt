/*
 * Data as input streams or bytes; full qualification avoids name shadowing.
 */
package com.zoho.desk.platform.sdk.util

sealed class ZPUIData {
    class InputStream(val data: List<java.io.InputStream>) : ZPUIData()
    class ByteArray(val data: kotlin.ByteArray) : ZPUIData()
}

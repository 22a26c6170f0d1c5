/*
 * Parses binary UI definition resources into one app definition. The tests check that several
 * files merge in the order given and that unreadable bytes give null instead of an exception.
 */
package com.zoho.desk.platform.proto

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ZPlatformProtoUtilTest {
    private fun def(name: String) = javaClass.getResourceAsStream("/ui-defs/$name.dat")!!

    @Test
    fun mergesTheDefinitionFilesInOrder() {
        val app = ZPlatformProtoUtil.parseProtoBufInputStream(listOf(def("ZP_TEST_SCREENS"), def("ZP_TEST_STYLE")))!!
        assertEquals(listOf("testListScreen", "testDetailScreen"), app.screensList.map { it.rUid })
        val row = app.screensList[0].segmentsList[1].patternsList[0]
        assertEquals("rowTitle", row.itemsList[0].key)
        assertEquals("toDetail", row.actionsList[0].navigationIDsList[0])
        assertEquals(33, app.lightColorsList[0].r)
        assertEquals(ZPlatformUIProtoConstants.ZPFontWeightType.regular, app.fontStylesList[0].fontWeight)
    }

    @Test
    fun brokenDataGivesNull() {
        // These bytes do not parse as a definition, so the call returns null instead of throwing.
        assertNull(ZPlatformProtoUtil.parseProtoBufInputStream(byteArrayOf(0x0a, 0x7f, 0x01)))
    }
}

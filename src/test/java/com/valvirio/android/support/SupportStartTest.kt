/*
 * Checks that AppStart.run sets up the help desk SDK and its live chat. The test first clears the
 * live chat's init flag, the chat setup flag and the shared chat interface, so the assertions can
 * pass only if the start sets them again. tearDown stops Koin for the next test.
 */
package com.valvirio.android.support

import com.valvirio.android.AppStart
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.livechat.ZDPortalLiveChat
import com.zoho.desk.asap.livechat.util.ChatSetup
import com.zoho.desk.asap.livechat.util.StartChatImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The start's support step (CHKSupportPrefInitializer / OtherInitializer) sets up the help centre and its live chat. */
@RunWith(RobolectricTestRunner::class)
class SupportStartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theStartSetsUpTheSupportChat() {
        ZDPortalLiveChat.isInited = false
        ChatSetup.gcInterfaceSet = false
        DeskCommonUtil.getInstance().gcInterface = null

        AppStart.run()

        assertTrue(ZohoDeskAPIImpl.checkInit())
        assertTrue(ZDPortalLiveChat.isInited)
        assertTrue(DeskCommonUtil.getInstance().gcInterface is StartChatImpl)
    }
}

/*
 * Opens the account tab through the WalletApp helper and drives it by finding rows by their
 * visible text. It covers the user rows, the account information screen with its blocked-email
 * switch, and the auto-lock choices. views() flattens a view tree, and row() waits for a text to
 * appear in the tab's list, then returns the list child that contains it. Auto-lock choices are
 * checked through the LOCK_SCREEN_MODE preference and the activity's isUnlockRequired().
 */
package com.valvirio.android.account

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.valvirio.R
import com.valvirio.android.AppPreferences
import com.valvirio.android.account.ui.information.AccountInformationFragment
import com.valvirio.android.account.ui.new_account.NewAccountFragment
import com.valvirio.android.account.ui.settings.autolock.AutoLockFragment
import com.valvirio.android.isUnlockRequired
import com.valvirio.android.wallet.WalletApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account tab, as the home shell opens it: the user's rows, account information and the auto-lock setting. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class AccountTabTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Returns the root first and then each child's subtree in order, so a leaf view returns a list
     * of one.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * The returned view is the direct child of the list, meaning the whole row, which is what gets
     * tapped, not the TextView inside it. row() throws if the text is in the list but not inside
     * any of its children.
     */
    private fun row(tab: NewAccountFragment, text: String): View {
        val list = tab.binding.recyclerView
        // Waits for the text first, since the list fills in only after its data arrives.
        app.until { views(list).any { it is TextView && it.text.toString() == text } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { child -> views(child).any { it is TextView && it.text.toString() == text } }
    }

    @Test
    fun theTabShowsTheUserAndOpensAccountInformation() {
        val tab = app.open(R.id.newAccountFragment).screen<NewAccountFragment>()
        row(tab, "ann@mail.test")
        row(tab, "Unverified")
        app.tap(row(tab, "Account information"))

        val info = app.screen<AccountInformationFragment>()
        app.until { info.binding.tvEmail.text.toString() == "ann@mail.test" }
        app.tap(info.binding.txtManageMyAccount)
        // Tapping "manage my account" navigates to manageAccountFragment.
        assertEquals(R.id.manageAccountFragment, app.host.navController.currentDestination?.id)
    }

    @Test
    fun theBlockedEmailSwitchShowsAndHidesItsDetails() {
        val tab = app.open(R.id.newAccountFragment).screen<NewAccountFragment>()
        app.tap(row(tab, "Account information"))
        val info = app.screen<AccountInformationFragment>()
        // Each tap flips the switch: checked shows the details group, and unchecked sets it to
        // GONE.
        app.tap(info.binding.emailBlockedSwitch)
        assertTrue(info.binding.emailBlockedSwitch.isChecked)
        assertEquals(View.VISIBLE, info.binding.groupEmailBlockedContainer.visibility)
        app.tap(info.binding.emailBlockedSwitch)
        assertEquals(View.GONE, info.binding.groupEmailBlockedContainer.visibility)
    }

    @Test
    fun choosingNeverTurnsTheLockOffAfterTheWarningAndAnotherDelayTurnsItOn() {
        val tab = app.open(R.id.newAccountFragment).screen<NewAccountFragment>()
        app.tap(row(tab, "Auto-lock"))
        val autoLock = app.screen<AutoLockFragment>()
        val options = autoLock.binding.recyclerView
        // The radio button sits inside the option's row, so its parent is the view tapped.
        fun option(title: String) = views(options).first { it is RadioButton && it.text.toString() == title }.parent as View

        app.tap(option("Never"))
        // Choosing "Never" does not change the mode at once. It opens a warning as the only child
        // fragment, and the mode changes only on Proceed.
        val warning = autoLock.childFragmentManager.fragments.single() as com.valvirio.android.AutoLockNeverWarningDialog
        app.tap(warning.requireView().findViewById<View>(com.valvirio.account.R.id.btnProceed)!!)
        // "Never" is stored as -1, and with it no unlock is required.
        assertEquals(-1, AppPreferences.getInt("LOCK_SCREEN_MODE", null))
        assertFalse(app.activity.isUnlockRequired())

        app.tap(row(tab, "Auto-lock"))
        val again = app.screen<AutoLockFragment>()
        app.tap(views(again.binding.recyclerView).first { it is RadioButton && it.text.toString() == "After 30 seconds" }.parent as View)
        // "After 30 seconds" is stored as 2, and the lock is required again.
        assertEquals(2, AppPreferences.getInt("LOCK_SCREEN_MODE", null))
        assertTrue(app.activity.isUnlockRequired())
    }
}

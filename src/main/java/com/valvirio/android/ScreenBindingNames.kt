package com.valvirio.android

// The names the screens and rows give the bindings of their layouts (the mappers build the others).
typealias KycBeginBinding = ActivityBeginKycBinding
typealias EarnDurationBottomDialogBinding = FragmentEarnDurationBottomDialogBinding
typealias SelectCurrencyBinding = ItemSelectCurrencyBinding
typealias SelectWalletCurrencyBinding = DialogTradeWalletSelectionBinding
typealias FragmentWarningBinding = FragmentWarningMessageCriticalDialogBinding
typealias ItemLockScreenBinding = ItemLockScreenCoinBinding

/** Asks to start the KYC flow (the KYC start screen posts it). */
class StartKycFlowEvent

/** Asks to open the KYC help (the KYC start screen's "why" link posts it). */
class OpenKycHelpEvent

/** A one-off event a view model sends its screen. */
interface UiEvent

/** An HTML in-app message view that may show a page already loaded ([fromCache]), whose listener is then told at once. */
interface CacheAwareHtmlView {
    var fromCache: Boolean
}

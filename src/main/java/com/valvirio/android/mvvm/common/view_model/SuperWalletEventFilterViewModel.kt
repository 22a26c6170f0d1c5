/*
 * Inherits every shared wallet event from SuperWalletEventViewModel, adding no members.
 */
package com.valvirio.android.mvvm.common.view_model

class SuperWalletEventFilterViewModel : SuperWalletEventViewModel()

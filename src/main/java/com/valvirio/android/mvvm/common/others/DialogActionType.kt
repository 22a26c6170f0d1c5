/*
 * Names three dialog outcomes: OK, cancel and dismiss.
 */
package com.valvirio.android.mvvm.common.others

enum class DialogActionType {
    OK, CANCEL, DISMISS
}

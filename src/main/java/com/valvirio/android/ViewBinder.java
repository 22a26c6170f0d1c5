package com.valvirio.android;

/** A result layout that shows a fiat withdrawal. */
public interface ViewBinder {
    void setModel(WithdrawConfirmArgs model);
}

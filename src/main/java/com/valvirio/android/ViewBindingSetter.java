package com.valvirio.android;

/** A result layout that shows a coin being sent. */
public interface ViewBindingSetter {
    void setModel(WithdrawProcessingState model);
}

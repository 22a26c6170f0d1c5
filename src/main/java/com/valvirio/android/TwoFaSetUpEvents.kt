package com.valvirio.android

/** Posted on the EventBus when the user starts setting up 2FA. */
class TwoFaSetUpStartedEvent

/** Posted on the EventBus when the exchange turned 2FA on. */
class TwoFaSetUpCompletedEvent

/** Posted on the EventBus when turning 2FA on was refused. */
class TwoFaSetUpFailedEvent

package com.valvirio.android

import androidx.lifecycle.ViewModel

/** What the screens of the main activity share while it lives (`activityViewModels()`, `CHMainActivity.transactionViewModel`). */
class SharedViewModel : ViewModel()

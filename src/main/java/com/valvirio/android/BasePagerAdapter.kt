package com.valvirio.android

import androidx.viewpager.widget.PagerAdapter

/** Base of the app's pagers whose pages the adapters build themselves. */
abstract class BasePagerAdapter : PagerAdapter()

package com.valvirio.android

// Glide under the name the app's screens load images with.

typealias ImageLoader = com.bumptech.glide.Glide

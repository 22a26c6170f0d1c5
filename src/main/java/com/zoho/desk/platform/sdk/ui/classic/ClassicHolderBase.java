package com.zoho.desk.platform.sdk.ui.classic;

// Marker base class
public abstract class ClassicHolderBase {
}

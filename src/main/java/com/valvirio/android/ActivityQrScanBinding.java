/*
 * Declares the QR scanner screen's binding. It covers a live barcode view with a scan indicator, a
 * flash toggle, a from-file option with an image preview, close and pick-another controls, and a
 * loading image. The private constructor casts 14 views out of the array that mapBindings fills
 * from the id table, and inflate builds the layout with no parent. An isLoading value is kept for
 * getIsLoading, and how setIsLoading applies it is left to a subclass.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.BarcodeView;

/** Binding of activity_qr_scan: the live scanner, the picked image's preview and the variable isLoading. */
public abstract class ActivityQrScanBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 14 match the bindings[] indexes read in the private constructor: layoutQRScan
        // is read from bindings[1] and tvPickAnother from bindings[14].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.layoutQRScan, 1);
        sViewsWithIds.put(com.valvirio.R.id.ivBack, 2);
        sViewsWithIds.put(com.valvirio.R.id.barcodeView, 3);
        sViewsWithIds.put(com.valvirio.R.id.viewScanIndicator, 4);
        sViewsWithIds.put(com.valvirio.R.id.flashLayout, 5);
        sViewsWithIds.put(com.valvirio.R.id.ivFlash, 6);
        sViewsWithIds.put(com.valvirio.R.id.tvFlash, 7);
        sViewsWithIds.put(com.valvirio.R.id.layoutFromFile, 8);
        sViewsWithIds.put(com.valvirio.R.id.layoutPreview, 9);
        sViewsWithIds.put(com.valvirio.R.id.ivClose, 10);
        sViewsWithIds.put(com.valvirio.R.id.ivPreview, 11);
        sViewsWithIds.put(com.valvirio.R.id.layoutScanFromFile, 12);
        sViewsWithIds.put(com.valvirio.R.id.loadingView, 13);
        sViewsWithIds.put(com.valvirio.R.id.tvPickAnother, 14);
    }
    @NonNull
    public final LinearLayout layoutQRScan;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final BarcodeView barcodeView;
    @NonNull
    public final View viewScanIndicator;
    @NonNull
    public final LinearLayout flashLayout;
    @NonNull
    public final ImageView ivFlash;
    @NonNull
    public final TextView tvFlash;
    /**
     * Despite its name, layoutFromFile is a TextView, cast as such from slot 8.
     */
    @NonNull
    public final TextView layoutFromFile;
    @NonNull
    public final LinearLayout layoutPreview;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivPreview;
    @NonNull
    public final LinearLayout layoutScanFromFile;
    /**
     * An ImageView, not a progress bar; it is read from slot 13.
     */
    @NonNull
    public final ImageView loadingView;
    @NonNull
    public final TextView tvPickAnother;
    /**
     * Null until a value is stored. As a Boolean, it keeps null, true and false as three distinct
     * states.
     */
    @Nullable
    protected Boolean mIsLoading;

    /**
     * Protected, so only a subclass can build this binding. It uses 15 slots: 14 views plus slot
     * 0.
     */
    protected ActivityQrScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ActivityQrScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. A view of another type under one of these
        // ids makes its cast throw ClassCastException, for example if barcodeView is not a
        // BarcodeView.
        super(bindingComponent, root, 0);
        this.layoutQRScan = (LinearLayout) bindings[1];
        this.ivBack = (ImageView) bindings[2];
        this.barcodeView = (BarcodeView) bindings[3];
        this.viewScanIndicator = (View) bindings[4];
        this.flashLayout = (LinearLayout) bindings[5];
        this.ivFlash = (ImageView) bindings[6];
        this.tvFlash = (TextView) bindings[7];
        this.layoutFromFile = (TextView) bindings[8];
        this.layoutPreview = (LinearLayout) bindings[9];
        this.ivClose = (ImageView) bindings[10];
        this.ivPreview = (ImageView) bindings[11];
        this.layoutScanFromFile = (LinearLayout) bindings[12];
        this.loadingView = (ImageView) bindings[13];
        this.tvPickAnother = (TextView) bindings[14];
    }

    @NonNull
    public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself; the result is cast to this type.
        return DataBindingUtil.inflate(inflater, com.valvirio.R.layout.activity_qr_scan, null, false);
    }

    @Nullable
    public Boolean getIsLoading() {
        return mIsLoading;
    }

    /**
     * Left to a subclass; the base class only keeps mIsLoading for getIsLoading to read.
     */
    public abstract void setIsLoading(@Nullable Boolean isLoading);
}

/*
 * Collects the fingerprint layout's six views and passes them to the FragmentFingerprintBinding
 * superclass, so code written against that type works with this layout. The id table sends the
 * cancel text, title, fingerprint image, message, set-now button and bottom text to slots 1 to 6.
 * mapBindings fills a seven-slot array, and the private constructor casts the slots in that order.
 * Nothing is data-bound, so each rebind is empty.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_fingerprint (the generated implementation of FragmentFingerprintBinding). */
public class ActivityFingerprintBinding extends FragmentFingerprintBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the argument order below: txtCancel in slot 1 becomes the first
        // view argument, and bottomText in slot 6 becomes the last.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.txtCancel, 1);
        sViewsWithIds.put(com.valvirio.R.id.txtTitle, 2);
        sViewsWithIds.put(com.valvirio.R.id.imgStartFingerPrint, 3);
        sViewsWithIds.put(com.valvirio.R.id.txtMessage, 4);
        sViewsWithIds.put(com.valvirio.R.id.btnSetNow, 5);
        sViewsWithIds.put(com.valvirio.R.id.bottomText, 6);
    }

    public ActivityFingerprintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: six views plus slot 0, which is not passed on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityFingerprintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order. Swapping two table entries would hand a
        // view to the wrong parameter, or throw ClassCastException where the types differ; for
        // example, btnSetNow must be a Button.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (Button) bindings[5]
            , (TextView) bindings[6]
            );
        // Tags the root with this binding, then requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since no state can go stale.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

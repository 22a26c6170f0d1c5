/*
 * Exposes the fragment_cover screen: a LinearLayout container, a ViewPager with a TabLayout, and
 * create-wallet and sign-in buttons. mapBindings fills a six-slot array from the five ids. The
 * private constructor casts slots 1 to 5 into the fields, tags the root and requests a rebind. No
 * variable or observable is bound, so every binding hook is a no-op.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/** Binding of fragment_cover: the cover screen: intro pages, sign in and create wallet. */
public class FragmentCoverBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.llCoverContainer, 1);
        sViewsWithIds.put(com.valvirio.R.id.viewpager, 2);
        sViewsWithIds.put(com.valvirio.R.id.tabLayout, 3);
        // The ids are numbered in the order the private constructor reads them. Adding a view
        // needs a new number here, a matching cast there and a larger size in the mapBindings
        // call.
        sViewsWithIds.put(com.valvirio.R.id.btnCreateWallet, 4);
        sViewsWithIds.put(com.valvirio.R.id.btnSignIn, 5);
    }
    @NonNull
    public final LinearLayout llCoverContainer;
    @NonNull
    public final ViewPager viewpager;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Button btnCreateWallet;
    @NonNull
    public final Button btnSignIn;

    public FragmentCoverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llCoverContainer = (LinearLayout) bindings[1];
        // The type here is the androidx ViewPager, so a view of another class with this id fails
        // the cast.
        this.viewpager = (ViewPager) bindings[2];
        this.tabLayout = (TabLayout) bindings[3];
        this.btnCreateWallet = (Button) bindings[4];
        this.btnSignIn = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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

/*
 * Binds the news feed screen by hand. The constructor looks up eight views by id and keeps them.
 * The only bound value is the empty view's visibility, taken from an EmptyGeneralViewModel.
 * bindEmptyGeneralViewModel stores the model and requests a rebind. executeBindings then registers
 * the model's isEmptyList LiveData as local field 0 and shows viewEmpty only when its value is
 * true. Once the binding has a lifecycle owner, later changes of that LiveData reach
 * onFieldChange, which marks it dirty again.
 */
package com.valvirio.android;

import android.view.View;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_news_k (news module): the feed, its filter button and badge, the skeletons, the paging loader and the empty view. */
public class NewsKBinding extends ViewDataBinding {

    @NonNull public final ImageView ibNewsBack;
    @NonNull public final ImageView ibNewsHeaderFilter;
    @NonNull public final TextView tvNewsFilterNumber;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final RecyclerView rvNews;
    @NonNull public final View viewSkeletonHeader;
    @NonNull public final LottieAnimationView vNewsLoading;
    @NonNull public final View viewEmpty;

    public NewsKBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot, the one executeBindings uses for isEmptyList. A higher id would
        // fall outside it.
        super(bindingComponent, root, 1);
        // findViewById returns null for an id absent from the layout, so these @NonNull fields
        // rely on the layout holding every id.
        this.ibNewsBack = root.findViewById(com.valvirio.R.id.ibNewsBack);
        this.ibNewsHeaderFilter = root.findViewById(com.valvirio.R.id.ibNewsHeaderFilter);
        this.tvNewsFilterNumber = root.findViewById(com.valvirio.R.id.tvNewsFilterNumber);
        this.swipeRefresh = root.findViewById(com.valvirio.R.id.swipeRefresh);
        this.rvNews = root.findViewById(com.valvirio.R.id.rvNews);
        this.viewSkeletonHeader = root.findViewById(com.valvirio.R.id.viewSkeletonHeader);
        this.vNewsLoading = root.findViewById(com.valvirio.R.id.vNewsLoading);
        this.viewEmpty = root.findViewById(com.valvirio.R.id.viewEmpty);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    protected EmptyGeneralViewModel mEmptyGeneralViewModel;

    /** Shows the empty view while [viewModel] says the list is empty. */
    public void bindEmptyGeneralViewModel(@Nullable EmptyGeneralViewModel viewModel) {
        this.mEmptyGeneralViewModel = viewModel;
        invalidateAll();
    }

    private boolean mDirty = true;

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        mDirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        EmptyGeneralViewModel viewModel = mEmptyGeneralViewModel;
        if (viewModel != null) {
            updateLiveDataRegistration(0, viewModel.isEmptyList());
            // Boolean.TRUE.equals treats a null value as false, so viewEmpty stays gone until the
            // LiveData emits true. With no model bound, nothing runs and viewEmpty keeps its last
            // visibility.
            viewEmpty.setVisibility(Boolean.TRUE.equals(viewModel.isEmptyList().getValue()) ? View.VISIBLE : View.GONE);
        }
    }
}

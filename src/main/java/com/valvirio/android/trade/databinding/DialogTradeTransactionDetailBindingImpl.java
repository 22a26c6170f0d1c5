/*
 * Fills the transaction-detail dialog from a TransactionDetailModel. setModel and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the object lock and reads every model getter once. From the model's flags and fee info it
 * picks the status colour and background, trade title, promotion title and promotion value, then
 * writes all values to the views in one block. Changes inside the model are never observed, so the
 * views update only when setModel or invalidateAll is called again.
 */
package com.valvirio.android.trade.databinding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.content.res.AppCompatResources;
import com.valvirio.android.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.valvirio.android.TextDrawableBindingAdapter;
import com.valvirio.android.TransactionDetailModel;
import com.valvirio.android.trade.R;

import kotlin.Pair;

public class DialogTradeTransactionDetailBindingImpl extends DialogTradeTransactionDetailBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that take no bound values to their slots, 18 to 31, in the bindings
     * array. Slots 0 to 17 hold the root and the views that executeBindings writes to.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bgMain, 18);
        sViewsWithIds.put(R.id.txtTransactionTypeTitle, 19);
        sViewsWithIds.put(R.id.txtStatusTitle, 20);
        sViewsWithIds.put(R.id.txtTimeTitle, 21);
        sViewsWithIds.put(R.id.txtPaymentMethodTitle, 22);
        sViewsWithIds.put(R.id.viewLine1, 23);
        sViewsWithIds.put(R.id.txtPairTitle, 24);
        sViewsWithIds.put(R.id.txtAmountTitle, 25);
        sViewsWithIds.put(R.id.txtPriceTitle, 26);
        sViewsWithIds.put(R.id.txtTotalTitle, 27);
        sViewsWithIds.put(R.id.txtPointTitle, 28);
        sViewsWithIds.put(R.id.viewLine2, 29);
        sViewsWithIds.put(R.id.txtOrderIDTitle, 30);
        sViewsWithIds.put(R.id.fakeBottomView, 31);
    }
    // views
    private final ScrollView mboundView0;

    /**
     * Collects all 32 views in one walk over the inflated tree and passes the array to the private
     * constructor.
     */
    public DialogTradeTransactionDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings index below must line up with the base constructor's parameter order. For
     * example, slot 1 becomes ivIcon and slot 2 becomes txtTradeTitle, so reordering either side
     * silently wires the wrong view.
     */
    private DialogTradeTransactionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[18]
            , (android.widget.Space) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[29]
            );
        // Resets the tags on the bound views and on the root, so no layout tag is left on them
        // once mapping is done.
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.txtAmountValue.setTag(null);
        this.txtFeeTitle.setTag(null);
        this.txtFeeValue.setTag(null);
        this.txtNetValue.setTag(null);
        this.txtOrderIDValue.setTag(null);
        this.txtPairValue.setTag(null);
        this.txtPaymentMethodValue.setTag(null);
        this.txtPointValue.setTag(null);
        this.txtPriceValue.setTag(null);
        this.txtPromotionTitle.setTag(null);
        this.txtPromotionValue.setTag(null);
        this.txtStatusValue.setTag(null);
        this.txtTimeValue.setTag(null);
        this.txtTotalValue.setTag(null);
        this.txtTradeTitle.setTag(null);
        this.txtTransactionTypeValue.setTag(null);
        // Registers this binding on the root view. invalidateAll then makes sure the first
        // executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags. Bit 0x2 alone is enough, because
                // executeBindings treats either 0x1 or 0x2 as "refresh everything".
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, including the initial -1 before the
            // constructor narrows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts only the single variable id this layout declares; any other id returns false so
        // the caller can tell it was ignored. A value of the wrong type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (7667719 == variableId) {
            setModel((com.valvirio.android.TransactionDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.valvirio.android.TransactionDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. The lock keeps this from racing executeBindings
            // while it snapshots and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7667719);
        // Only schedules executeBindings, so reading a view right after setModel may still show
        // the old values.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are registered, so nothing inside the model ever
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setModel that arrives mid-bind sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvirio.android.TransactionDetailModel model = mModel;
        // Nonzero when the model was set (0x1) or everything was invalidated (0x2).
        long modelDirty = dirtyFlags & 0x3L;
        Pair<Boolean, String> modelFeeInfo;
        boolean modelIsCancelled;
        String modelPromotionPercent;
        boolean modelFeeInfoIsNull;
        Drawable statusBackground;
        String feeTitle;
        boolean modelPromotionPercentIsNull;
        int statusColor;
        String modelPaymentMethod;
        Bitmap modelIcon;
        String modelStatus;
        String modelFee;
        String modelTradingPair;
        String modelTotal;
        String modelTime;
        String modelPoint;
        String modelOrderId;
        String modelPrice;
        String modelAmount;
        String modelTransactionType;

        if (modelDirty != 0) {
            boolean modelIsCompleted;
            String modelFeeInclusive;
            if (model != null) {
                modelPaymentMethod = model.getPaymentMethod();
                modelIcon = model.getIcon();
                modelStatus = model.getStatus();
                modelFeeInfo = model.getFeeInfo();
                modelFee = model.getFee();
                modelTradingPair = model.getTradingPair();
                modelTotal = model.getTotal();
                modelIsCompleted = model.isCompleted();
                modelTime = model.getTime();
                modelIsCancelled = model.isCancelled();
                modelFeeInclusive = model.getFeeInclusive();
                modelPoint = model.getPoint();
                modelPromotionPercent = model.getPromotionPercent();
                modelOrderId = model.getOrderId();
                modelPrice = model.getPrice();
                modelAmount = model.getAmount();
                modelTransactionType = model.getTransactionType();
            }
            else {
                // With a null model, every string is null and every flag false, so text views are
                // blanked and the status takes the non-completed look.
                modelIsCompleted = false;
                modelIsCancelled = false;
                modelPaymentMethod = null;
                modelIcon = null;
                modelStatus = null;
                modelFeeInfo = null;
                modelFee = null;
                modelTradingPair = null;
                modelTotal = null;
                modelTime = null;
                modelFeeInclusive = null;
                modelPoint = null;
                modelPromotionPercent = null;
                modelOrderId = null;
                modelPrice = null;
                modelAmount = null;
                modelTransactionType = null;
            }
            if (modelDirty != 0) {
                if (modelIsCompleted) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bit 0x8 records cancelled and 0x4 not cancelled. Later, 0x4 gates the buy/sell
                // title.
                if (modelIsCancelled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            modelFeeInfoIsNull = modelFeeInfo == null;
            // A completed status gets the completed background and the jade colour. Anything else,
            // cancelled or not, gets the cancelled background and shuttle_gray.
            statusBackground = AppCompatResources.getDrawable(this.txtStatusValue.getContext(),
                    modelIsCompleted ? R.drawable.bg_trade_text_completed : R.drawable.bg_trade_text_cancelled);
            int statusColorRes = modelIsCompleted ? com.valvirio.R.color.jade : com.valvirio.R.color.shuttle_gray;
            // Formats the fee-inclusive text into the fee title; with a null model, null is what
            // gets formatted.
            feeTitle = getRoot().getContext().getString(com.valvirio.R.string.trading_text_fee_inclusive, modelFeeInclusive);
            modelPromotionPercentIsNull = modelPromotionPercent == null;
            if ((dirtyFlags & 0x3L) != 0) {
                // Bit 0x10 means fee info is present and 0x20 means it is absent. Only 0x10 leads
                // to reading the pair's parts below.
                if (modelFeeInfoIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bit 0x400 means a promotion percent exists and selects the formatted promotion
                // title further down. Bit 0x800 means it is absent.
                if (modelPromotionPercentIsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Resolves the colour resource to an ARGB int for setTextColor.
            statusColor = getRoot().getContext().getColor(statusColorRes);
        }
        else {
            // Reached when neither 0x1 nor 0x2 is set. The final write block is skipped too, so
            // these defaults never reach the views.
            modelFeeInfoIsNull = false;
            statusColor = 0;
            modelPromotionPercentIsNull = false;
            modelIsCancelled = false;
            statusBackground = null;
            feeTitle = null;
            modelPaymentMethod = null;
            modelFeeInfo = null;
            modelPromotionPercent = null;
            modelIcon = null;
            modelStatus = null;
            modelFee = null;
            modelTradingPair = null;
            modelTotal = null;
            modelTime = null;
            modelPoint = null;
            modelOrderId = null;
            modelPrice = null;
            modelAmount = null;
            modelTransactionType = null;
        }

        boolean modelFeeInfoFirst;
        String tradeTitle;
        // Bits 0x14 cover fee info being present (0x10) or the trade not being cancelled (0x4).
        // The fee-info flag and the buy/sell title are each worked out only under their own bit.
        if ((dirtyFlags & 0x14L) != 0) {
            if ((dirtyFlags & 0x10L) != 0) {
                if (model != null) {
                    modelFeeInfo = model.getFeeInfo();
                }
                // safeUnbox turns a null first element into false, so a pair whose first part is
                // null is handled like false.
                modelFeeInfoFirst = safeUnbox(modelFeeInfo != null ? modelFeeInfo.getFirst() : null);
                if ((dirtyFlags & 0x10L) != 0) {
                    if (modelFeeInfoFirst) {
                            // Bit 0x200 marks first as true and 0x100 as false. Together, 0x300
                            // gates reading the second element.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            else {
                modelFeeInfoFirst = false;
            }
            if ((dirtyFlags & 0x4L) != 0) {
                boolean modelIsBuy;
                if (model != null) {
                    modelIsBuy = model.isBuy();
                }
                else {
                    modelIsBuy = false;
                }
                if ((dirtyFlags & 0x4L) != 0) {
                    if (modelIsBuy) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // A buy shows you_bought, anything else you_sold. This is computed only when not
                // cancelled, because cancellation replaces the title below.
                int tradeTitleRes = modelIsBuy ? com.valvirio.R.string.you_bought : com.valvirio.R.string.you_sold;
                tradeTitle = getRoot().getContext().getString(tradeTitleRes);
            }
            else {
                tradeTitle = null;
            }
        }
        else {
            modelFeeInfoFirst = false;
            tradeTitle = null;
        }

        // Example: a promotion percent of "10" is formatted into trade_text_promotion_percent_off,
        // but only when bit 0x400 marked it non-null.
        String promotionTitle = (dirtyFlags & 0x400L) != 0
                ? txtPromotionTitle.getResources().getString(R.string.trade_text_promotion_percent_off, modelPromotionPercent)
                : null;
        long bindingDirty = dirtyFlags & 0x3L;
        if (bindingDirty != 0) {
            // Cancellation overrides the buy/sell title. Because of the 0x4 check above, that
            // title was never built in this case.
            if (modelIsCancelled) {
                tradeTitle = getRoot().getContext().getString(com.valvirio.R.string.trade_text_transaction_detail_cancelled);
            }
            if (modelPromotionPercentIsNull) {
                // With no percent, the promotion label falls back to the plain
                // trade_text_promotion string.
                promotionTitle = txtPromotionTitle.getResources().getString(R.string.trade_text_promotion);
            }
        }
        else {
            tradeTitle = null;
            promotionTitle = null;
        }

        String modelFeeInfoSecond;
        String appliedFeeText;
        if ((dirtyFlags & 0x300L) != 0) {
            if (modelFeeInfo != null) {
                modelFeeInfoSecond = modelFeeInfo.getSecond();
            }
            else {
                modelFeeInfoSecond = null;
            }
            // The second element is wrapped into trading_text_applied_fee only when first is false
            // (bit 0x100).
            appliedFeeText = (dirtyFlags & 0x100L) != 0
                    ? txtPromotionValue.getResources().getString(R.string.trading_text_applied_fee, modelFeeInfoSecond)
                    : null;
        }
        else {
            modelFeeInfoSecond = null;
            appliedFeeText = null;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Example: Pair(true, "VOUCHER10") leaves "VOUCHER10" as is, while Pair(false, "0.5%")
            // turns it into the applied-fee string formatted with "0.5%".
            if (!modelFeeInfoFirst) {
                modelFeeInfoSecond = appliedFeeText;
            }
        }
        else {
            modelFeeInfoSecond = null;
        }
        // With no fee info at all, txtPromotionValue shows the select-voucher prompt. Otherwise it
        // shows the text chosen above.
        String promotionValue = bindingDirty != 0
                ? (modelFeeInfoIsNull ? txtPromotionValue.getResources().getString(R.string.trading_btn_select_voucher) : modelFeeInfoSecond)
                : null;

        // Every view write happens here, in one pass, and only when 0x1 or 0x2 was set. A null
        // model therefore clears the views instead of leaving stale values.
        if (bindingDirty != 0) {
            ImageBindingAdapter.setImageBitmap(this.ivIcon, modelIcon);
            TextViewBindingAdapter.setText(this.txtAmountValue, modelAmount);
            TextViewBindingAdapter.setText(this.txtFeeTitle, feeTitle);
            TextViewBindingAdapter.setText(this.txtFeeValue, modelFee);
            TextViewBindingAdapter.setText(this.txtNetValue, modelAmount);
            TextViewBindingAdapter.setText(this.txtOrderIDValue, modelOrderId);
            TextViewBindingAdapter.setText(this.txtPairValue, modelTradingPair);
            TextViewBindingAdapter.setText(this.txtPaymentMethodValue, modelPaymentMethod);
            TextViewBindingAdapter.setText(this.txtPointValue, modelPoint);
            TextViewBindingAdapter.setText(this.txtPriceValue, modelPrice);
            TextViewBindingAdapter.setText(this.txtPromotionTitle, promotionTitle);
            TextViewBindingAdapter.setText(this.txtPromotionValue, promotionValue);
            this.txtStatusValue.setTextColor(statusColor);
            TextDrawableBindingAdapter.setBackground(this.txtStatusValue, statusBackground);
            TextViewBindingAdapter.setText(this.txtStatusValue, modelStatus);
            TextViewBindingAdapter.setText(this.txtTimeValue, modelTime);
            TextViewBindingAdapter.setText(this.txtTotalValue, modelTotal);
            TextViewBindingAdapter.setText(this.txtTradeTitle, tradeTitle);
            TextViewBindingAdapter.setText(this.txtTransactionTypeValue, modelTransactionType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

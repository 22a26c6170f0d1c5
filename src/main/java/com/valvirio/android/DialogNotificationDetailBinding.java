/*
 * Binds the notification detail dialog without a slot table: the constructor finds the back
 * button, title, content text and understand button by id under the root, and
 * setNotificationItemModel writes the model's title straight into the title view. Rebinding does
 * no work, since executeBindings is empty and no dirty state is kept, so hasPendingBindings always
 * says false.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_notification_detail: the views that the code looks up or binds, and its variables. */
public class DialogNotificationDetailBinding extends ViewDataBinding {

    @NonNull public final android.widget.Button ibBack;
    @NonNull public final android.widget.TextView tvNotificationTitle;
    @NonNull public final android.widget.TextView tvContent;
    @NonNull public final android.widget.Button btnUnderstand;
    @Nullable protected com.valvirio.android.NotificationItemModel mNotificationItemModel;

    public DialogNotificationDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.ibBack = root.findViewById(com.valvirio.R.id.ibBack);
        this.tvNotificationTitle = root.findViewById(com.valvirio.R.id.tvNotificationTitle);
        this.tvContent = root.findViewById(com.valvirio.R.id.tvContent);
        this.btnUnderstand = root.findViewById(com.valvirio.R.id.btnUnderstand);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the model for the getter and sets only the title; a null model clears the title text,
     * and tvContent is left as it is.
     */
    public void setNotificationItemModel(@Nullable com.valvirio.android.NotificationItemModel notificationItemModel) {
        this.mNotificationItemModel = notificationItemModel;
        tvNotificationTitle.setText(notificationItemModel == null ? null : notificationItemModel.getTitle());
    }

    @Nullable public com.valvirio.android.NotificationItemModel getNotificationItemModel() {
        return mNotificationItemModel;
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
        // The model can't be set by variable id here; only the typed setter above sets it.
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

/*
 * Compares list rows by their old and new positions: implementers decide identity and content
 * equality, while the change payload defaults to null through DefaultImpls.
 */
package com.zoho.desk.platform.binder.core;

public interface ZPlatformDiffUtil {

    default Object getChangePayload(int oldItemPosition, int newItemPosition) { return DefaultImpls.getChangePayload(this, oldItemPosition, newItemPosition); }

    boolean isContentSame(int oldItemPosition, int newItemPosition);

    boolean isItemSame(int oldItemPosition, int newItemPosition);

    public final class DefaultImpls {
        public static Object getChangePayload(ZPlatformDiffUtil _this, int oldItemPosition, int newItemPosition) {
            return null;
        }
    }
}

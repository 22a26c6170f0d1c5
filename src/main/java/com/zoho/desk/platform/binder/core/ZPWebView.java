package com.zoho.desk.platform.binder.core;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.action.ZPActionHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPWebViewHandler;

/**
 * Interface representing a WebView binder that provides web content management,
 * URL handling, and web-specific actions.
 *
 * This interface extends `ZPCoreBinder` to provide functionalities such as:
 * - **Content Management**: Loading and managing web content.
 * - **URL Handling**: Handling URL loading and interception.
 * - **Web Actions**: Managing web-specific actions and state updates.
 *
 * Implementations of this interface should handle:
 * - WebView content management.
 * - URL loading and interception.
 * - Web-specific actions and state updates.
 */
public interface ZPWebView extends ZPCoreBinder {

    /**
     * Handles URL overrides for WebView navigation.
     *
     * @param url The URL to be loaded.
     * @return `true` if the URL should not be loaded by the WebView; `false` otherwise.
     */
    default boolean shouldOverrideUrlLoading(@Nullable String url) { return DefaultImpls.shouldOverrideUrlLoading(this, url); }

    /**
     * Handles URL overrides for WebView navigation with request headers.
     *
     * @param request The WebResourceRequest containing URL and headers.
     * @return `true` if the URL should not be loaded by the WebView; `false` otherwise.
     */
    default boolean shouldOverrideUrlLoading(@Nullable WebResourceRequest request) { return DefaultImpls.shouldOverrideUrlLoading(this, request); }

    /**
     * Intercepts WebView requests to modify the content.
     *
     * @param request The WebResourceRequest containing URL and headers.
     * @return A WebResourceResponse if the request is intercepted; `null` otherwise.
     */
    @Nullable
    default WebResourceResponse shouldInterceptRequest(@Nullable WebResourceRequest request) { return DefaultImpls.shouldInterceptRequest(this, request); }

    /**
     * Handles the completion of page loading.
     *
     * This method is called when the WebView has finished loading a page.
     */
    default void onPageFinished() { DefaultImpls.onPageFinished(this); }

    /**
     * Handles content loading completion.
     *
     * This method is called when the content has been fully loaded.
     */
    default void onContentLoaded() { DefaultImpls.onContentLoaded(this); }

    /**
     * Handles content changes in the WebView.
     *
     * @param content The updated content string.
     */
    default void onContentChanged(@NonNull String content) { DefaultImpls.onContentChanged(this, content); }

    /**
     * Handles WebView-related updates through the provided `ZPWebViewHandler`.
     *
     * @param webViewHandler A handler for managing WebView-specific actions and state changes.
     */
    default void onWebViewHandler(@NonNull ZPWebViewHandler webViewHandler) { DefaultImpls.onWebViewHandler(this, webViewHandler); }

    /**
     * Provides the link content of the WebView.
     *
     * @return The link content as a string, or `null` if there is none.
     */
    @Nullable
    default String getLinkContent() { return DefaultImpls.getLinkContent(this); }

    /**
     * Provides the script content to be evaluated in the WebView.
     *
     * @return The script content as a string, or `null` if no script is provided.
     */
    @Nullable
    default String getScriptContent() { return DefaultImpls.getScriptContent(this); }

    /**
     * Default implementations for `ZPWebView`.
     *
     * This object provides default behavior for WebView management.
     * Implementations can override these methods as needed.
     */
    final class DefaultImpls {

        /**
         * Provides a default implementation for URL override handling.
         *
         * By default, this returns `false`, meaning the WebView will load the URL.
         */
        public static boolean shouldOverrideUrlLoading(@NonNull ZPWebView zpWebView, @Nullable String url) {
            // A null url is accepted, and false lets the WebView load it itself. Both overloads
            // return false, so overriding only one still leaves the other loading every URL.
            return false;
        }

        /**
         * Provides a default implementation for URL override handling with request.
         *
         * By default, this returns `false`, meaning the WebView will load the URL.
         */
        public static boolean shouldOverrideUrlLoading(@NonNull ZPWebView zpWebView, @Nullable WebResourceRequest request) {
            // The request may be null. No URL or header inspection happens here.
            return false;
        }

        /**
         * Provides a default implementation for intercepting requests.
         *
         * By default, this returns `null`, meaning no request interception occurs.
         */
        @Nullable
        public static WebResourceResponse shouldInterceptRequest(@NonNull ZPWebView zpWebView, @Nullable WebResourceRequest request) {
            // Null means the WebView fetches the resource normally. A returned response would be
            // used in place of the fetched content.
            return null;
        }

        /**
         * Provides a default implementation for page completion handling.
         *
         * By default, this method does nothing.
         */
        public static void onPageFinished(@NonNull ZPWebView zpWebView) {
            // No default implementation
        }

        /**
         * Provides a default implementation for content loaded handling.
         *
         * By default, this method does nothing.
         */
        public static void onContentLoaded(@NonNull ZPWebView zpWebView) {
            // No default implementation
        }

        /**
         * Provides a default implementation for content changes handling.
         *
         * By default, this method does nothing.
         */
        public static void onContentChanged(@NonNull ZPWebView zpWebView, @NonNull String content) {
            // Only the content is null-checked. Nothing is done with the changed content.
            Intrinsics.checkNotNullParameter(content, "content");
        }

        /**
         * Provides a default implementation for handling WebView updates.
         *
         * By default, this method does nothing.
         */
        public static void onWebViewHandler(@NonNull ZPWebView zpWebView, @NonNull ZPWebViewHandler webViewHandler) {
            // The handler is checked and not stored, so no WebView updates can be pushed through
            // it later.
            Intrinsics.checkNotNullParameter(webViewHandler, "webViewHandler");
        }

        /**
         * Provides a default implementation for initializing the binder.
         *
         * Delegates to `ZPCoreBinder.DefaultImpls.initialize`.
         */
        public static void initialize(@NonNull ZPWebView zpWebView, @NonNull ZPInitializer initializer) {
            Intrinsics.checkNotNullParameter(initializer, "initializer");
            // Reports success immediately via ZPCoreBinder's default.
            ZPCoreBinder.DefaultImpls.initialize(zpWebView, initializer);
        }

        /**
         * Provides a default implementation for handling actions.
         *
         * Delegates to `ZPCoreBinder.DefaultImpls.doPerform`.
         */
        public static void doPerform(@NonNull ZPWebView zpWebView, @NonNull ZPActionHandler actionHandler) {
            Intrinsics.checkNotNullParameter(actionHandler, "actionHandler");
            // Routes the action through ZPCoreBinder to the action bridge default.
            ZPCoreBinder.DefaultImpls.doPerform(zpWebView, actionHandler);
        }

        /**
         * Provides a default implementation for getting the link content.
         *
         * By default, this returns `null`, meaning no content is available.
         */
        @Nullable
        public static String getLinkContent(@NonNull ZPWebView zpWebView) {
            // Null by default, so callers must handle a WebView with no link content.
            return null;
        }

        /**
         * Provides a default implementation for getting the script content.
         *
         * By default, this returns `null`, meaning no script is available.
         */
        @Nullable
        public static String getScriptContent(@NonNull ZPWebView zpWebView) {
            // Null means there is no script to evaluate.
            return null;
        }
    }
}

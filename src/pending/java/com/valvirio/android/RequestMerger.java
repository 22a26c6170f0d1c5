/*
 * Merges two requests so that the second overrides the first. A null on either side returns the
 * other, so two nulls give null. Otherwise a builder seeded from the first takes the second's URL
 * and body when they are non-null.
 */
package com.valvirio.android;

public abstract class RequestMerger {
    public static MergeableRequest merge(MergeableRequest mergeableRequest, MergeableRequest mergeableRequest2) {
        if (mergeableRequest2 == null) {
            return mergeableRequest;
        }
        if (mergeableRequest == null) {
            return mergeableRequest2;
        }
        MergeableRequest.Builder from = ((MergeableRequest.Builder) null).from(mergeableRequest);
        if (mergeableRequest2.getUrl() != null) {
            from.setUrl(mergeableRequest2.getUrl());
        }
        if (mergeableRequest2.getBody() != null) {
            from.setBody(mergeableRequest2.getBody());
        }
        // headers are read but not merged
        mergeableRequest2.getHeaders();
        // Zero counts as unset, so a first count of 3 with a second count of 0 stays 3, while a
        // second count of 5 gives 5.
        if (mergeableRequest2.getRetryCount() != 0) {
            from.setRetryCount(mergeableRequest2.getRetryCount());
        }
        return from.build();
    }
}

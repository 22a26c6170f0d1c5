package com.zoho.desk.asap.api.util;

/** {@link ResponseCallback} under the name some requests use. */
public abstract class ResponseListener<T> extends ResponseCallback<T> {
}

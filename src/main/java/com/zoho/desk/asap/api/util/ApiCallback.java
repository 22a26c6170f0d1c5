package com.zoho.desk.asap.api.util;

/** {@link ResponseCallback} under the name some requests use. */
public abstract class ApiCallback<T> extends ResponseCallback<T> {
}

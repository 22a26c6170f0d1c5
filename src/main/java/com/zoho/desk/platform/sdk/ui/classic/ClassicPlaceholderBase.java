/*
 * Empty abstract type with no members, usable only through subclasses.
 */
package com.zoho.desk.platform.sdk.ui.classic;

public abstract class ClassicPlaceholderBase {
}

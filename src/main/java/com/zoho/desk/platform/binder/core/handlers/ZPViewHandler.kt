/*
 * Handler for plain views, offering only the inherited refresh.
 */
package com.zoho.desk.platform.binder.core.handlers

interface ZPViewHandler : ZPBaseHandler {

}

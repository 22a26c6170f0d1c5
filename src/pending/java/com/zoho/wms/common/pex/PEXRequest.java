/*
 * Describes a request event. The name given at construction is the url, and the product comes from
 * the WmsService. getOperation joins type, method, product and url, e.g. "req.GET@prd:path". The
 * two constructors pass codes 3 and 4 to PEXEvent, and the second one switches the type to "preq"
 * when preaction is true.
 */
package com.zoho.wms.common.pex;

import com.zoho.wms.common.WmsService;

import java.util.Enumeration;
import java.util.Hashtable;

public class PEXRequest extends PEXEvent {


    private String url = null;
    private String prd = null;
    private String method = "GET";
    private String type = "req";
    private Hashtable cookies = new Hashtable();


    public PEXRequest(WmsService wmsService, String name, Object Object) {
        super(3, Object);
        prd = wmsService.getPrd();
        url = name;
    }

    /**
     * Rebuilds the whole cookie string on each call, e.g. a=1 then b=2 gives "a=1;b=2;" in
     * Hashtable key order, which is unspecified; a repeated name overwrites its value, and a null
     * name or value throws NullPointerException.
     */
    public void addCookie(String name, String value) {
        cookies.put(name, value);
        Enumeration keys = cookies.keys();
        String cookieStr = "";
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            cookieStr += key + "=" + cookies.get(key) + ";";
        }
        this.setCookie(cookieStr);
    }

    public PEXRequest(WmsService wmsService, String name, Object Object, boolean preaction) {
        super(4, Object);
        prd = wmsService.getPrd();
        url = name;
        if (preaction) {
            type = "preq";
        }
    }

    @Override
    public String getName() {
        return url;
    }


    /**
     * Replaces the default "GET"; only getOperation reads it.
     */
    public void setMethod(String method) {
        this.method = method;
    }


    @Override
    public String getOperation() {
        return type + "." + method + "@" + prd + ":" + url;
    }

}

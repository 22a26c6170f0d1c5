/*
 * Static entry points for looking up, searching and creating portal contacts. Each method follows
 * one pattern: when ZohoDeskAPIImpl.checkInit() is false it returns without sending anything.
 * Otherwise it takes the shared contactsAPIRepository from the ZohoDeskAPIImpl singleton, wraps
 * its arguments in a request object bound to that repository, and passes it to
 * sendAuthenticatedAPI. Nothing is returned; results come back through the callback given to the
 * request object.
 */
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.repositorys.ContactsSearchRequest;
import com.zoho.desk.asap.api.repositorys.ContactByEmailRepository;
import com.zoho.desk.asap.api.repositorys.ContactsByIdsRepository;
import com.zoho.desk.asap.api.repositorys.CreateContactRepository;
import com.zoho.desk.asap.api.repositorys.ContactRepository;
import com.zoho.desk.asap.api.util.APIProviderUtil;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.util.HashMap;

/**
 * <p>API class for managing contacts</p>
 */
public class ZDPortalContactsAPI{

    /**
     * <p>Search contact by mail id</p>
     *
     * @param callback  -  result callback
     */
    public static void getContactByEmail(ZDPortalCallback.ASAPContactCallback callback, String email, HashMap<String,String> queryParams){
        // If the check fails the method just returns, so this code never invokes the callback.
        if(ZohoDeskAPIImpl.checkInit()) {
            ContactRepository contactsAPIRepository = ZohoDeskAPIImpl.getInstance().contactsAPIRepository;
            // The email and query parameters travel inside the request object, and the callback is
            // passed to it twice, as in every method here.
            contactsAPIRepository.sendAuthenticatedAPI(new ContactByEmailRepository(contactsAPIRepository,queryParams,callback,email,callback));
        }
    }

    /**
     * <p>Searches the contact by ids</p>
     *
     * @param callback -result callback
     */
    public static void getContactsByIds(ZDPortalCallback.ASAPContactsCallback callback,HashMap<String,String> queryParams){
        if(ZohoDeskAPIImpl.checkInit()) {
            ContactRepository contactsAPIRepository = ZohoDeskAPIImpl.getInstance().contactsAPIRepository;
            contactsAPIRepository.sendAuthenticatedAPI(new ContactsByIdsRepository(contactsAPIRepository,(HashMap) queryParams,callback,callback));
        }
    }

    /**
     * <p>Create a contact</p>
     *
     * @param callback  -  result callback
     */
    public static void createContact(ZDPortalCallback.ASAPContactCallback callback,HashMap<String,Object> contact,HashMap<String,String> queryParams){
        if(ZohoDeskAPIImpl.checkInit()) {
            ContactRepository contactsAPIRepository = ZohoDeskAPIImpl.getInstance().contactsAPIRepository;
            // The contact map is first converted with APIProviderUtil.convertToJson, and the
            // request object receives that converted form rather than the map.
            contactsAPIRepository.sendAuthenticatedAPI(new CreateContactRepository(contactsAPIRepository,queryParams,callback, APIProviderUtil.convertToJson(contact),callback));
        }
    }

    /**
     * <p>Searches the contact in an account</p>
     *
     * @param callback - Result callback
     */
    public static void searchByAccount(ZDPortalCallback.ASAPContactsCallback callback, HashMap<String,String> queryParams){
        if(ZohoDeskAPIImpl.checkInit()) {
            ContactRepository contactsAPIRepository = ZohoDeskAPIImpl.getInstance().contactsAPIRepository;
            contactsAPIRepository.sendAuthenticatedAPI(new ContactsSearchRequest(contactsAPIRepository,queryParams,callback,callback));
        }
    }
}

/*
 * Keeps the English fallback text for the chat screens in a static map from dotted resource keys
 * to strings, and a static list of time zone display strings, both filled once when the class is
 * first initialized. setLablesList later writes label entities into the same map, replacing a
 * default when a key matches and adding any key the defaults lack, so whatever was written last
 * wins. renderLabel reads that map through a ZDResourceName constant and swaps positional
 * placeholders such as {0} for the caller's values. Because the loader and the renderer share one
 * mutable map, a renderLabel call made before any labels are loaded returns the built-in English
 * text.
 */
package com.zoho.desk.conversation.util;

import com.zoho.desk.conversation.database.ZDLabelEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All members are static, so the class is used without instances; its state lives in two
 * collections created and filled during class initialization.
 */
public class ZDResourceUtil {

    /**
     * Each entry is a ready-to-show string of the form "(GMT+05:30) Asia/Kolkata": a fixed offset
     * in brackets, one space, then the zone ID. The offset is literal text; nothing here derives
     * it from the zone, so it reads the same on every date. The field is neither final nor
     * wrapped, so any caller can replace the list or change its entries, and entries keep the
     * order in which they were added.
     */
    public static List<String> timeZoneList  = new ArrayList<>();

    /**
     * Maps a resource key string, either the key field of a ZDResourceName constant or a key taken
     * from a label entity, to display text. The reference is final but the contents are not, since
     * setLablesList puts into it at run time. HashMap accepts null values, so an entity whose
     * value is null stores null under its key, and renderLabel then sees that null.
     */
    public static final HashMap<String, String> localizedStrings = new HashMap<>();

    static {

        // Defaults are stored under the enum's dotted key strings rather than the constant names,
        // so a label entity whose getKey returns the same string replaces the matching default.
        // For example, an entity keyed "im.imtalk.chat.actor.enduser" with a translated word
        // overwrites "You" for YOU.
        localizedStrings.put(ZDResourceName.YOU.key, "You");
        localizedStrings.put(ZDResourceName.CHAT_WITH_US.key, "Chat with us");
        localizedStrings.put(ZDResourceName.VALUE_CANNOT_BE_EMPTY.key, "Value cannot be empty");
        // The {0} slot is filled by renderLabel's first extra argument:
        // renderLabel(SIZE_VALIDATION, "5 MB") yields "File size should be less than or equal to 5
        // MB". Called with no extra argument, the text keeps the literal "{0}".
        localizedStrings.put(ZDResourceName.SIZE_VALIDATION.key, "File size should be less than or equal to {0}");
        localizedStrings.put(ZDResourceName.TAP_TO_RESEND.key, "Tap to resend");
        localizedStrings.put(ZDResourceName.SESSION_EXPIRED.key, "Your session has expired. Please wait for a moment...");
        // One slot only: renderLabel(TICKET_CREATED, "1042") returns "Your ticket (ID: 1042) was
        // created successfully. We will respond to you as soon as possible."; a second parameter
        // would find no "{1}" and change nothing.
        localizedStrings.put(ZDResourceName.TICKET_CREATED.key, "Your ticket (ID: {0}) was created successfully. We will respond to you as soon as possible.");
        localizedStrings.put(ZDResourceName.TAP_FOR_NEW_MESSAGE.key, "Tap to start a new message");
        // Stored under RESTART_CHAT's key; RESTART is a separate constant with its own key and
        // receives no text from this entry.
        localizedStrings.put(ZDResourceName.RESTART_CHAT.key, "Restart conversation");
        localizedStrings.put(ZDResourceName.UPLOAD_IMAGE.key, "Upload Image");
        localizedStrings.put(ZDResourceName.UPLOAD_VIDEO.key, "Upload Video");
        localizedStrings.put(ZDResourceName.UPLOAD_AUDIO.key, "Upload Audio");
        localizedStrings.put(ZDResourceName.UPLOAD_FILE.key, "Upload File");
        localizedStrings.put(ZDResourceName.CONFIRM.key, "Confirm");
        localizedStrings.put(ZDResourceName.REMOVE.key, "Remove");
        localizedStrings.put(ZDResourceName.SKIP.key, "Skip");
        localizedStrings.put(ZDResourceName.SKIPPED.key, "Skipped");
        localizedStrings.put(ZDResourceName.DELETE.key, "Delete");
        localizedStrings.put(ZDResourceName.TIME_ZONE.key, "Time Zone");
        // EMPTY uses the same key string as VALUE_CANNOT_BE_EMPTY, so this put replaces the
        // earlier one in the map with identical text; both constants read the one shared entry,
        // and a label loaded for that key changes both.
        localizedStrings.put(ZDResourceName.EMPTY.key, "Value cannot be empty");
        // Stored under CANCEL's key only; BUTTON_CANCEL has a different key and gets no text from
        // here.
        localizedStrings.put(ZDResourceName.CANCEL.key, "Cancel");
        localizedStrings.put(ZDResourceName.PREVIEW.key, "Preview");
        localizedStrings.put(ZDResourceName.SENDING.key, "Sending");
        localizedStrings.put(ZDResourceName.SELECT_TIME_ZONE.key, "Select Time Zone");
        // renderLabel(ACCEPTED_TYPE, "PDF") produces "Type : PDF", with the space before the colon
        // kept as written.
        localizedStrings.put(ZDResourceName.ACCEPTED_TYPE.key, "Type : {0}");
        localizedStrings.put(ZDResourceName.IS_HELPFUL.key, "Was this helpful?");
        // The first parameter lands inside the brackets: passing "USD" gives "Enter amount in
        // (USD)".
        localizedStrings.put(ZDResourceName.CURRENCY_PLACEHOLDER.key, "Enter amount in ({0})");
        localizedStrings.put(ZDResourceName.TEXT_PLACEHOLDER.key, "Enter your message here...");
        // The 3000 here, like the 1000 and 254 in the text and email length messages, is only part
        // of the message text; no length is checked anywhere in this class.
        localizedStrings.put(ZDResourceName.URL_LENGTH_VALIDATION.key, "URL must be 3000 characters or less");
        localizedStrings.put(ZDResourceName.TEXT_LENGTH_VALIDATION.key, "Text must be 1000 characters or less");
        // These two entries are sample input shown in empty fields rather than messages; they
        // contain no {n} slot, so renderLabel returns them unchanged whatever parameters it gets.
        localizedStrings.put(ZDResourceName.EMAIL_PLACEHOLDER.key, "user@example.com");
        localizedStrings.put(ZDResourceName.URL_PLACEHOLDER.key, "https://www.example.com");
        localizedStrings.put(ZDResourceName.URL_VALIDATION.key, "Enter a valid URL");
        localizedStrings.put(ZDResourceName.EMAIL_VALIDATION.key, "Enter a valid email address");
        localizedStrings.put(ZDResourceName.TIME_ZONE_NO_MATCH.key, "Time zone cannot be found");
        localizedStrings.put(ZDResourceName.MESSAGE_FAILED.key, "Sorry, the message failed to send");
        localizedStrings.put(ZDResourceName.MESSAGE_FAILED_INFO.key, "Your message could not be sent. Tap Resend to try sending the message again.");
        localizedStrings.put(ZDResourceName.THANKS_FOR_RATING.key, "Thanks for the rating.");
        localizedStrings.put(ZDResourceName.SUBMIT_AS_TICKET.key, "Would you like to submit your question as a ticket?");
        localizedStrings.put(ZDResourceName.SUBMIT_TICKET.key, "Submit a Ticket");
        localizedStrings.put(ZDResourceName.NO_INFO_FOUND.key, "Sorry! I do not have sufficient information to answer your question.");
        localizedStrings.put(ZDResourceName.RESEND.key, "Resend");
        localizedStrings.put(ZDResourceName.CHAT_WITH_AGENT.key, "Chat with Agent");
        localizedStrings.put(ZDResourceName.SOMETHING_WENT_WRONG.key, "Something went wrong. Please retry");
        localizedStrings.put(ZDResourceName.FULL_CONVERSATION.key, "View Full Conversation");
        localizedStrings.put(ZDResourceName.SELECT_TIME.key, "Select Time");
        localizedStrings.put(ZDResourceName.SHOW_MORE.key, "Show More");
        localizedStrings.put(ZDResourceName.SHOW_LESS.key, "Show Less");
        localizedStrings.put(ZDResourceName.ASK_AGENT.key, "Ask our agent directly");
        localizedStrings.put(ZDResourceName.EMAIL_LENGTH_VALIDATION.key, "Email must be 254 characters or less");
        localizedStrings.put(ZDResourceName.SUPPORT_AGENT.key, "Transferring chat to support agent. Please wait.");
        localizedStrings.put(ZDResourceName.SELECT.key, "Select");
        localizedStrings.put(ZDResourceName.SELECTED.key, "Selected");
        localizedStrings.put(ZDResourceName.DONE.key, "Done");
        // SEARCH_ADDRESS has a default here, while the separate SEARCH constant, with its own key,
        // has none.
        localizedStrings.put(ZDResourceName.SEARCH_ADDRESS.key, "Search address");
        localizedStrings.put(ZDResourceName.MULTI_SELECTION.key, "Multiple options can be selected");
        localizedStrings.put(ZDResourceName.PIN_ADDRESS.key, "Pin address");
        localizedStrings.put(ZDResourceName.SHARE.key, "Share");
        localizedStrings.put(ZDResourceName.VIEW_ALL.key, "View all");
        localizedStrings.put(ZDResourceName.TEXT_HINT.key, "Enter text");
        localizedStrings.put(ZDResourceName.NUMBER_HINT.key, "Enter number");
        localizedStrings.put(ZDResourceName.DECIMAL_NUMBER_HINT.key, "Enter number (in decimal)");
        localizedStrings.put(ZDResourceName.EMAIL_HINT.key, "Enter e-mail ID");
        localizedStrings.put(ZDResourceName.SUBMIT.key, "Submit");
        localizedStrings.put(ZDResourceName.SUPPORTED_FORMAT.key, "Supported formats");
        localizedStrings.put(ZDResourceName.CLOSED_CONVERSATION.key, "This conversation has been closed");
        // Stored under END_CONVERSATION's key; END_SESSION is another constant with a different
        // key and no default.
        localizedStrings.put(ZDResourceName.END_CONVERSATION.key, "Conversation has ended. To start a new session, select proceed.");
        localizedStrings.put(ZDResourceName.FAILED_TO_LOAD.key, "Failed to load the image");
        // No placeholder exists in this text, so any parameters passed to renderLabel are ignored
        // and the result ends at "for" exactly as stored.
        localizedStrings.put(ZDResourceName.RESULT_NOT_FOUND.key, "No results found for");
        // Last default label; any further keys in the map come only from setLablesList.
        localizedStrings.put(ZDResourceName.SEARCH_RESULT.key, "Try a different spelling or provide alternative keywords");

        // The zone entries follow the labels inside the same static block, so the list is complete
        // before any code can read timeZoneList. Aliases naming the same place, such as Asmara and
        // Asmera here or Calcutta and Kolkata later, are kept as separate entries; nothing removes
        // duplicates or near-duplicates.
        timeZoneList.add("(GMT+00:00) Africa/Abidjan");
        timeZoneList.add("(GMT+00:00) Africa/Accra");
        timeZoneList.add("(GMT+03:00) Africa/Addis_Ababa");
        timeZoneList.add("(GMT+01:00) Africa/Algiers");
        timeZoneList.add("(GMT+03:00) Africa/Asmara");
        timeZoneList.add("(GMT+03:00) Africa/Asmera");
        timeZoneList.add("(GMT+00:00) Africa/Bamako");
        timeZoneList.add("(GMT+01:00) Africa/Bangui");
        timeZoneList.add("(GMT+00:00) Africa/Banjul");
        timeZoneList.add("(GMT+00:00) Africa/Bissau");
        timeZoneList.add("(GMT+02:00) Africa/Blantyre");
        timeZoneList.add("(GMT+01:00) Africa/Brazzaville");
        timeZoneList.add("(GMT+02:00) Africa/Bujumbura");
        timeZoneList.add("(GMT+02:00) Africa/Cairo");
        timeZoneList.add("(GMT+00:00) Africa/Casablanca");
        timeZoneList.add("(GMT+02:00) Africa/Ceuta");
        timeZoneList.add("(GMT+00:00) Africa/Conakry");
        timeZoneList.add("(GMT+00:00) Africa/Dakar");
        timeZoneList.add("(GMT+03:00) Africa/Dar_es_Salaam");
        timeZoneList.add("(GMT+03:00) Africa/Djibouti");
        timeZoneList.add("(GMT+01:00) Africa/Douala");
        timeZoneList.add("(GMT+00:00) Africa/El_Aaiun");
        timeZoneList.add("(GMT+00:00) Africa/Freetown");
        timeZoneList.add("(GMT+02:00) Africa/Gaborone");
        timeZoneList.add("(GMT+02:00) Africa/Harare");
        timeZoneList.add("(GMT+02:00) Africa/Johannesburg");
        timeZoneList.add("(GMT+03:00) Africa/Juba");
        timeZoneList.add("(GMT+03:00) Africa/Kampala");
        timeZoneList.add("(GMT+03:00) Africa/Khartoum");
        timeZoneList.add("(GMT+02:00) Africa/Kigali");
        timeZoneList.add("(GMT+01:00) Africa/Kinshasa");
        timeZoneList.add("(GMT+01:00) Africa/Lagos");
        timeZoneList.add("(GMT+01:00) Africa/Libreville");
        timeZoneList.add("(GMT+00:00) Africa/Lome");
        timeZoneList.add("(GMT+01:00) Africa/Luanda");
        timeZoneList.add("(GMT+02:00) Africa/Lubumbashi");
        timeZoneList.add("(GMT+02:00) Africa/Lusaka");
        timeZoneList.add("(GMT+01:00) Africa/Malabo");
        timeZoneList.add("(GMT+02:00) Africa/Maputo");
        timeZoneList.add("(GMT+02:00) Africa/Maseru");
        timeZoneList.add("(GMT+02:00) Africa/Mbabane");
        timeZoneList.add("(GMT+03:00) Africa/Mogadishu");
        timeZoneList.add("(GMT+00:00) Africa/Monrovia");
        timeZoneList.add("(GMT+03:00) Africa/Nairobi");
        timeZoneList.add("(GMT+01:00) Africa/Ndjamena");
        timeZoneList.add("(GMT+01:00) Africa/Niamey");
        timeZoneList.add("(GMT+00:00) Africa/Nouakchott");
        timeZoneList.add("(GMT+00:00) Africa/Ouagadougou");
        timeZoneList.add("(GMT+01:00) Africa/Porto-Novo");
        timeZoneList.add("(GMT+00:00) Africa/Sao_Tome");
        timeZoneList.add("(GMT+00:00) Africa/Timbuktu");
        timeZoneList.add("(GMT+02:00) Africa/Tripoli");
        timeZoneList.add("(GMT+01:00) Africa/Tunis");
        timeZoneList.add("(GMT+01:00) Africa/Windhoek");
        timeZoneList.add("(GMT-09:00) America/Adak");
        timeZoneList.add("(GMT-08:00) America/Anchorage");
        timeZoneList.add("(GMT-04:00) America/Anguilla");
        timeZoneList.add("(GMT-04:00) America/Antigua");
        timeZoneList.add("(GMT-03:00) America/Araguaina");
        // Zone IDs can have three segments, as in America/Argentina/Buenos_Aires; the text after
        // the space is kept whole, slashes included, and the shorter America/Buenos_Aires appears
        // as its own entry with the same offset.
        timeZoneList.add("(GMT-03:00) America/Argentina/Buenos_Aires");
        timeZoneList.add("(GMT-03:00) America/Argentina/Catamarca");
        timeZoneList.add("(GMT-03:00) America/Argentina/ComodRivadavia");
        timeZoneList.add("(GMT-03:00) America/Argentina/Cordoba");
        timeZoneList.add("(GMT-03:00) America/Argentina/Jujuy");
        timeZoneList.add("(GMT-03:00) America/Argentina/La_Rioja");
        timeZoneList.add("(GMT-03:00) America/Argentina/Mendoza");
        timeZoneList.add("(GMT-03:00) America/Argentina/Rio_Gallegos");
        timeZoneList.add("(GMT-03:00) America/Argentina/Salta");
        timeZoneList.add("(GMT-03:00) America/Argentina/San_Juan");
        timeZoneList.add("(GMT-03:00) America/Argentina/San_Luis");
        timeZoneList.add("(GMT-03:00) America/Argentina/Tucuman");
        timeZoneList.add("(GMT-03:00) America/Argentina/Ushuaia");
        timeZoneList.add("(GMT-04:00) America/Aruba");
        timeZoneList.add("(GMT-04:00) America/Asuncion");
        timeZoneList.add("(GMT-05:00) America/Atikokan");
        timeZoneList.add("(GMT-09:00) America/Atka");
        timeZoneList.add("(GMT-03:00) America/Bahia");
        timeZoneList.add("(GMT-05:00) America/Bahia_Banderas");
        timeZoneList.add("(GMT-04:00) America/Barbados");
        timeZoneList.add("(GMT-03:00) America/Belem");
        timeZoneList.add("(GMT-06:00) America/Belize");
        timeZoneList.add("(GMT-04:00) America/Blanc-Sablon");
        timeZoneList.add("(GMT-04:00) America/Boa_Vista");
        timeZoneList.add("(GMT-05:00) America/Bogota");
        timeZoneList.add("(GMT-06:00) America/Boise");
        timeZoneList.add("(GMT-03:00) America/Buenos_Aires");
        timeZoneList.add("(GMT-06:00) America/Cambridge_Bay");
        timeZoneList.add("(GMT-04:00) America/Campo_Grande");
        timeZoneList.add("(GMT-05:00) America/Cancun");
        timeZoneList.add("(GMT-04:00) America/Caracas");
        timeZoneList.add("(GMT-03:00) America/Catamarca");
        timeZoneList.add("(GMT-03:00) America/Cayenne");
        timeZoneList.add("(GMT-05:00) America/Cayman");
        timeZoneList.add("(GMT-05:00) America/Chicago");
        timeZoneList.add("(GMT-06:00) America/Chihuahua");
        timeZoneList.add("(GMT-05:00) America/Coral_Harbour");
        timeZoneList.add("(GMT-03:00) America/Cordoba");
        timeZoneList.add("(GMT-06:00) America/Costa_Rica");
        timeZoneList.add("(GMT-07:00) America/Creston");
        timeZoneList.add("(GMT-04:00) America/Cuiaba");
        timeZoneList.add("(GMT-04:00) America/Curacao");
        timeZoneList.add("(GMT+00:00) America/Danmarkshavn");
        timeZoneList.add("(GMT-07:00) America/Dawson");
        timeZoneList.add("(GMT-07:00) America/Dawson_Creek");
        timeZoneList.add("(GMT-06:00) America/Denver");
        timeZoneList.add("(GMT-04:00) America/Detroit");
        timeZoneList.add("(GMT-04:00) America/Dominica");
        timeZoneList.add("(GMT-06:00) America/Edmonton");
        timeZoneList.add("(GMT-05:00) America/Eirunepe");
        timeZoneList.add("(GMT-06:00) America/El_Salvador");
        timeZoneList.add("(GMT-07:00) America/Ensenada");
        timeZoneList.add("(GMT-07:00) America/Fort_Nelson");
        timeZoneList.add("(GMT-04:00) America/Fort_Wayne");
        timeZoneList.add("(GMT-03:00) America/Fortaleza");
        timeZoneList.add("(GMT-03:00) America/Glace_Bay");
        timeZoneList.add("(GMT-02:00) America/Godthab");
        timeZoneList.add("(GMT-03:00) America/Goose_Bay");
        timeZoneList.add("(GMT-04:00) America/Grand_Turk");
        timeZoneList.add("(GMT-04:00) America/Grenada");
        timeZoneList.add("(GMT-04:00) America/Guadeloupe");
        timeZoneList.add("(GMT-06:00) America/Guatemala");
        timeZoneList.add("(GMT-05:00) America/Guayaquil");
        timeZoneList.add("(GMT-04:00) America/Guyana");
        timeZoneList.add("(GMT-03:00) America/Halifax");
        timeZoneList.add("(GMT-04:00) America/Havana");
        timeZoneList.add("(GMT-07:00) America/Hermosillo");
        timeZoneList.add("(GMT-04:00) America/Indiana/Indianapolis");
        timeZoneList.add("(GMT-05:00) America/Indiana/Knox");
        timeZoneList.add("(GMT-04:00) America/Indiana/Marengo");
        timeZoneList.add("(GMT-04:00) America/Indiana/Petersburg");
        timeZoneList.add("(GMT-05:00) America/Indiana/Tell_City");
        timeZoneList.add("(GMT-04:00) America/Indiana/Vevay");
        timeZoneList.add("(GMT-04:00) America/Indiana/Vincennes");
        timeZoneList.add("(GMT-04:00) America/Indiana/Winamac");
        timeZoneList.add("(GMT-04:00) America/Indianapolis");
        timeZoneList.add("(GMT-06:00) America/Inuvik");
        timeZoneList.add("(GMT-04:00) America/Iqaluit");
        timeZoneList.add("(GMT-05:00) America/Jamaica");
        timeZoneList.add("(GMT-03:00) America/Jujuy");
        timeZoneList.add("(GMT-08:00) America/Juneau");
        timeZoneList.add("(GMT-04:00) America/Kentucky/Louisville");
        timeZoneList.add("(GMT-04:00) America/Kentucky/Monticello");
        timeZoneList.add("(GMT-05:00) America/Knox_IN");
        timeZoneList.add("(GMT-04:00) America/Kralendijk");
        timeZoneList.add("(GMT-04:00) America/La_Paz");
        timeZoneList.add("(GMT-05:00) America/Lima");
        timeZoneList.add("(GMT-07:00) America/Los_Angeles");
        timeZoneList.add("(GMT-04:00) America/Louisville");
        timeZoneList.add("(GMT-04:00) America/Lower_Princes");
        timeZoneList.add("(GMT-03:00) America/Maceio");
        timeZoneList.add("(GMT-06:00) America/Managua");
        timeZoneList.add("(GMT-04:00) America/Manaus");
        timeZoneList.add("(GMT-04:00) America/Marigot");
        timeZoneList.add("(GMT-04:00) America/Martinique");
        timeZoneList.add("(GMT-05:00) America/Matamoros");
        timeZoneList.add("(GMT-06:00) America/Mazatlan");
        timeZoneList.add("(GMT-03:00) America/Mendoza");
        timeZoneList.add("(GMT-05:00) America/Menominee");
        timeZoneList.add("(GMT-05:00) America/Merida");
        timeZoneList.add("(GMT-08:00) America/Metlakatla");
        timeZoneList.add("(GMT-05:00) America/Mexico_City");
        timeZoneList.add("(GMT-02:00) America/Miquelon");
        timeZoneList.add("(GMT-03:00) America/Moncton");
        timeZoneList.add("(GMT-05:00) America/Monterrey");
        timeZoneList.add("(GMT-03:00) America/Montevideo");
        timeZoneList.add("(GMT-04:00) America/Montreal");
        timeZoneList.add("(GMT-04:00) America/Montserrat");
        timeZoneList.add("(GMT-04:00) America/Nassau");
        timeZoneList.add("(GMT-04:00) America/New_York");
        timeZoneList.add("(GMT-04:00) America/Nipigon");
        timeZoneList.add("(GMT-08:00) America/Nome");
        timeZoneList.add("(GMT-02:00) America/Noronha");
        timeZoneList.add("(GMT-05:00) America/North_Dakota/Beulah");
        timeZoneList.add("(GMT-05:00) America/North_Dakota/Center");
        timeZoneList.add("(GMT-05:00) America/North_Dakota/New_Salem");
        timeZoneList.add("(GMT-06:00) America/Ojinaga");
        timeZoneList.add("(GMT-05:00) America/Panama");
        timeZoneList.add("(GMT-04:00) America/Pangnirtung");
        timeZoneList.add("(GMT-03:00) America/Paramaribo");
        timeZoneList.add("(GMT-07:00) America/Phoenix");
        timeZoneList.add("(GMT-04:00) America/Port-au-Prince");
        timeZoneList.add("(GMT-04:00) America/Port_of_Spain");
        timeZoneList.add("(GMT-05:00) America/Porto_Acre");
        timeZoneList.add("(GMT-04:00) America/Porto_Velho");
        timeZoneList.add("(GMT-04:00) America/Puerto_Rico");
        timeZoneList.add("(GMT-03:00) America/Punta_Arenas");
        timeZoneList.add("(GMT-05:00) America/Rainy_River");
        timeZoneList.add("(GMT-05:00) America/Rankin_Inlet");
        timeZoneList.add("(GMT-03:00) America/Recife");
        timeZoneList.add("(GMT-06:00) America/Regina");
        timeZoneList.add("(GMT-05:00) America/Resolute");
        timeZoneList.add("(GMT-05:00) America/Rio_Branco");
        timeZoneList.add("(GMT-03:00) America/Rosario");
        timeZoneList.add("(GMT-07:00) America/Santa_Isabel");
        timeZoneList.add("(GMT-03:00) America/Santarem");
        timeZoneList.add("(GMT-03:00) America/Santiago");
        timeZoneList.add("(GMT-04:00) America/Santo_Domingo");
        timeZoneList.add("(GMT-03:00) America/Sao_Paulo");
        timeZoneList.add("(GMT+00:00) America/Scoresbysund");
        timeZoneList.add("(GMT-06:00) America/Shiprock");
        timeZoneList.add("(GMT-08:00) America/Sitka");
        timeZoneList.add("(GMT-04:00) America/St_Barthelemy");
        // Offsets are not always whole hours: St_Johns carries -02:30, and other entries use :30
        // and :45 minutes, so code that reads the offset back out of this text has to take the
        // minutes as well as the hour.
        timeZoneList.add("(GMT-02:30) America/St_Johns");
        timeZoneList.add("(GMT-04:00) America/St_Kitts");
        timeZoneList.add("(GMT-04:00) America/St_Lucia");
        timeZoneList.add("(GMT-04:00) America/St_Thomas");
        timeZoneList.add("(GMT-04:00) America/St_Vincent");
        timeZoneList.add("(GMT-06:00) America/Swift_Current");
        timeZoneList.add("(GMT-06:00) America/Tegucigalpa");
        timeZoneList.add("(GMT-03:00) America/Thule");
        timeZoneList.add("(GMT-04:00) America/Thunder_Bay");
        timeZoneList.add("(GMT-07:00) America/Tijuana");
        timeZoneList.add("(GMT-04:00) America/Toronto");
        timeZoneList.add("(GMT-04:00) America/Tortola");
        timeZoneList.add("(GMT-07:00) America/Vancouver");
        timeZoneList.add("(GMT-04:00) America/Virgin");
        timeZoneList.add("(GMT-07:00) America/Whitehorse");
        timeZoneList.add("(GMT-05:00) America/Winnipeg");
        timeZoneList.add("(GMT-08:00) America/Yakutat");
        timeZoneList.add("(GMT-06:00) America/Yellowknife");
        timeZoneList.add("(GMT+11:00) Antarctica/Casey");
        timeZoneList.add("(GMT+07:00) Antarctica/Davis");
        timeZoneList.add("(GMT+10:00) Antarctica/DumontDUrville");
        timeZoneList.add("(GMT+11:00) Antarctica/Macquarie");
        timeZoneList.add("(GMT+05:00) Antarctica/Mawson");
        timeZoneList.add("(GMT+12:00) Antarctica/McMurdo");
        timeZoneList.add("(GMT-03:00) Antarctica/Palmer");
        timeZoneList.add("(GMT-03:00) Antarctica/Rothera");
        timeZoneList.add("(GMT+12:00) Antarctica/South_Pole");
        timeZoneList.add("(GMT+03:00) Antarctica/Syowa");
        timeZoneList.add("(GMT+02:00) Antarctica/Troll");
        timeZoneList.add("(GMT+06:00) Antarctica/Vostok");
        timeZoneList.add("(GMT+02:00) Arctic/Longyearbyen");
        timeZoneList.add("(GMT+03:00) Asia/Aden");
        timeZoneList.add("(GMT+06:00) Asia/Almaty");
        timeZoneList.add("(GMT+03:00) Asia/Amman");
        timeZoneList.add("(GMT+12:00) Asia/Anadyr");
        timeZoneList.add("(GMT+05:00) Asia/Aqtau");
        timeZoneList.add("(GMT+05:00) Asia/Aqtobe");
        timeZoneList.add("(GMT+05:00) Asia/Ashgabat");
        timeZoneList.add("(GMT+05:00) Asia/Ashkhabad");
        timeZoneList.add("(GMT+05:00) Asia/Atyrau");
        timeZoneList.add("(GMT+03:00) Asia/Baghdad");
        timeZoneList.add("(GMT+03:00) Asia/Bahrain");
        timeZoneList.add("(GMT+04:00) Asia/Baku");
        timeZoneList.add("(GMT+07:00) Asia/Bangkok");
        timeZoneList.add("(GMT+07:00) Asia/Barnaul");
        timeZoneList.add("(GMT+03:00) Asia/Beirut");
        timeZoneList.add("(GMT+06:00) Asia/Bishkek");
        timeZoneList.add("(GMT+08:00) Asia/Brunei");
        // Calcutta at +05:30 and Pyongyang at +08:30 further down are half-hour offsets written in
        // the same HH:MM form as the whole-hour ones.
        timeZoneList.add("(GMT+05:30) Asia/Calcutta");
        timeZoneList.add("(GMT+09:00) Asia/Chita");
        timeZoneList.add("(GMT+08:00) Asia/Choibalsan");
        timeZoneList.add("(GMT+08:00) Asia/Chongqing");
        timeZoneList.add("(GMT+08:00) Asia/Chungking");
        timeZoneList.add("(GMT+05:30) Asia/Colombo");
        timeZoneList.add("(GMT+06:00) Asia/Dacca");
        timeZoneList.add("(GMT+03:00) Asia/Damascus");
        timeZoneList.add("(GMT+06:00) Asia/Dhaka");
        timeZoneList.add("(GMT+09:00) Asia/Dili");
        timeZoneList.add("(GMT+04:00) Asia/Dubai");
        timeZoneList.add("(GMT+05:00) Asia/Dushanbe");
        timeZoneList.add("(GMT+03:00) Asia/Famagusta");
        timeZoneList.add("(GMT+03:00) Asia/Gaza");
        timeZoneList.add("(GMT+08:00) Asia/Harbin");
        timeZoneList.add("(GMT+03:00) Asia/Hebron");
        timeZoneList.add("(GMT+07:00) Asia/Ho_Chi_Minh");
        timeZoneList.add("(GMT+08:00) Asia/Hong_Kong");
        timeZoneList.add("(GMT+07:00) Asia/Hovd");
        timeZoneList.add("(GMT+08:00) Asia/Irkutsk");
        timeZoneList.add("(GMT+03:00) Asia/Istanbul");
        timeZoneList.add("(GMT+07:00) Asia/Jakarta");
        timeZoneList.add("(GMT+09:00) Asia/Jayapura");
        timeZoneList.add("(GMT+03:00) Asia/Jerusalem");
        timeZoneList.add("(GMT+04:30) Asia/Kabul");
        timeZoneList.add("(GMT+12:00) Asia/Kamchatka");
        timeZoneList.add("(GMT+05:00) Asia/Karachi");
        timeZoneList.add("(GMT+06:00) Asia/Kashgar");
        // Kathmandu shows +05:45, a quarter-hour offset; Eucla at +08:45 and Chatham at +12:45
        // follow the same pattern.
        timeZoneList.add("(GMT+05:45) Asia/Kathmandu");
        timeZoneList.add("(GMT+05:45) Asia/Katmandu");
        timeZoneList.add("(GMT+09:00) Asia/Khandyga");
        timeZoneList.add("(GMT+05:30) Asia/Kolkata");
        timeZoneList.add("(GMT+07:00) Asia/Krasnoyarsk");
        timeZoneList.add("(GMT+08:00) Asia/Kuala_Lumpur");
        timeZoneList.add("(GMT+08:00) Asia/Kuching");
        timeZoneList.add("(GMT+03:00) Asia/Kuwait");
        timeZoneList.add("(GMT+08:00) Asia/Macao");
        timeZoneList.add("(GMT+08:00) Asia/Macau");
        timeZoneList.add("(GMT+11:00) Asia/Magadan");
        timeZoneList.add("(GMT+08:00) Asia/Makassar");
        timeZoneList.add("(GMT+08:00) Asia/Manila");
        timeZoneList.add("(GMT+04:00) Asia/Muscat");
        timeZoneList.add("(GMT+03:00) Asia/Nicosia");
        timeZoneList.add("(GMT+07:00) Asia/Novokuznetsk");
        timeZoneList.add("(GMT+07:00) Asia/Novosibirsk");
        timeZoneList.add("(GMT+06:00) Asia/Omsk");
        timeZoneList.add("(GMT+05:00) Asia/Oral");
        timeZoneList.add("(GMT+07:00) Asia/Phnom_Penh");
        timeZoneList.add("(GMT+07:00) Asia/Pontianak");
        timeZoneList.add("(GMT+08:30) Asia/Pyongyang");
        timeZoneList.add("(GMT+03:00) Asia/Qatar");
        timeZoneList.add("(GMT+06:00) Asia/Qyzylorda");
        timeZoneList.add("(GMT+06:30) Asia/Rangoon");
        timeZoneList.add("(GMT+03:00) Asia/Riyadh");
        timeZoneList.add("(GMT+07:00) Asia/Saigon");
        timeZoneList.add("(GMT+11:00) Asia/Sakhalin");
        timeZoneList.add("(GMT+05:00) Asia/Samarkand");
        timeZoneList.add("(GMT+09:00) Asia/Seoul");
        timeZoneList.add("(GMT+08:00) Asia/Shanghai");
        timeZoneList.add("(GMT+08:00) Asia/Singapore");
        timeZoneList.add("(GMT+11:00) Asia/Srednekolymsk");
        timeZoneList.add("(GMT+08:00) Asia/Taipei");
        timeZoneList.add("(GMT+05:00) Asia/Tashkent");
        timeZoneList.add("(GMT+04:00) Asia/Tbilisi");
        timeZoneList.add("(GMT+04:30) Asia/Tehran");
        timeZoneList.add("(GMT+03:00) Asia/Tel_Aviv");
        timeZoneList.add("(GMT+06:00) Asia/Thimbu");
        timeZoneList.add("(GMT+06:00) Asia/Thimphu");
        timeZoneList.add("(GMT+09:00) Asia/Tokyo");
        timeZoneList.add("(GMT+07:00) Asia/Tomsk");
        timeZoneList.add("(GMT+08:00) Asia/Ujung_Pandang");
        timeZoneList.add("(GMT+08:00) Asia/Ulaanbaatar");
        timeZoneList.add("(GMT+08:00) Asia/Ulan_Bator");
        timeZoneList.add("(GMT+06:00) Asia/Urumqi");
        timeZoneList.add("(GMT+10:00) Asia/Ust-Nera");
        timeZoneList.add("(GMT+07:00) Asia/Vientiane");
        timeZoneList.add("(GMT+10:00) Asia/Vladivostok");
        timeZoneList.add("(GMT+09:00) Asia/Yakutsk");
        timeZoneList.add("(GMT+06:30) Asia/Yangon");
        timeZoneList.add("(GMT+05:00) Asia/Yekaterinburg");
        timeZoneList.add("(GMT+04:00) Asia/Yerevan");
        timeZoneList.add("(GMT+00:00) Atlantic/Azores");
        timeZoneList.add("(GMT-03:00) Atlantic/Bermuda");
        timeZoneList.add("(GMT+01:00) Atlantic/Canary");
        timeZoneList.add("(GMT-01:00) Atlantic/Cape_Verde");
        timeZoneList.add("(GMT+01:00) Atlantic/Faeroe");
        timeZoneList.add("(GMT+01:00) Atlantic/Faroe");
        timeZoneList.add("(GMT+02:00) Atlantic/Jan_Mayen");
        timeZoneList.add("(GMT+01:00) Atlantic/Madeira");
        timeZoneList.add("(GMT+00:00) Atlantic/Reykjavik");
        timeZoneList.add("(GMT-02:00) Atlantic/South_Georgia");
        timeZoneList.add("(GMT+00:00) Atlantic/St_Helena");
        timeZoneList.add("(GMT-03:00) Atlantic/Stanley");
        timeZoneList.add("(GMT+10:00) Australia/ACT");
        timeZoneList.add("(GMT+09:30) Australia/Adelaide");
        timeZoneList.add("(GMT+10:00) Australia/Brisbane");
        timeZoneList.add("(GMT+09:30) Australia/Broken_Hill");
        timeZoneList.add("(GMT+10:00) Australia/Canberra");
        timeZoneList.add("(GMT+10:00) Australia/Currie");
        timeZoneList.add("(GMT+09:30) Australia/Darwin");
        timeZoneList.add("(GMT+08:45) Australia/Eucla");
        timeZoneList.add("(GMT+10:00) Australia/Hobart");
        // LHI and Lord_Howe both carry +10:30, another pair of names listed separately with the
        // same offset.
        timeZoneList.add("(GMT+10:30) Australia/LHI");
        timeZoneList.add("(GMT+10:00) Australia/Lindeman");
        timeZoneList.add("(GMT+10:30) Australia/Lord_Howe");
        timeZoneList.add("(GMT+10:00) Australia/Melbourne");
        timeZoneList.add("(GMT+10:00) Australia/NSW");
        timeZoneList.add("(GMT+09:30) Australia/North");
        timeZoneList.add("(GMT+08:00) Australia/Perth");
        timeZoneList.add("(GMT+10:00) Australia/Queensland");
        timeZoneList.add("(GMT+09:30) Australia/South");
        timeZoneList.add("(GMT+10:00) Australia/Sydney");
        timeZoneList.add("(GMT+10:00) Australia/Tasmania");
        timeZoneList.add("(GMT+10:00) Australia/Victoria");
        timeZoneList.add("(GMT+08:00) Australia/West");
        timeZoneList.add("(GMT+09:30) Australia/Yancowinna");
        timeZoneList.add("(GMT-05:00) Brazil/Acre");
        timeZoneList.add("(GMT-02:00) Brazil/DeNoronha");
        timeZoneList.add("(GMT-03:00) Brazil/East");
        timeZoneList.add("(GMT-04:00) Brazil/West");
        // Entries outside the Area/City form also appear, such as CET, EST5EDT or plain GMT, so
        // the part after the space may contain no slash at all.
        timeZoneList.add("(GMT+02:00) CET");
        timeZoneList.add("(GMT-05:00) CST6CDT");
        timeZoneList.add("(GMT-03:00) Canada/Atlantic");
        timeZoneList.add("(GMT-05:00) Canada/Central");
        timeZoneList.add("(GMT-06:00) Canada/East-Saskatchewan");
        timeZoneList.add("(GMT-04:00) Canada/Eastern");
        timeZoneList.add("(GMT-06:00) Canada/Mountain");
        timeZoneList.add("(GMT-02:30) Canada/Newfoundland");
        timeZoneList.add("(GMT-07:00) Canada/Pacific");
        timeZoneList.add("(GMT-06:00) Canada/Saskatchewan");
        timeZoneList.add("(GMT-07:00) Canada/Yukon");
        timeZoneList.add("(GMT-03:00) Chile/Continental");
        timeZoneList.add("(GMT-05:00) Chile/EasterIsland");
        timeZoneList.add("(GMT-04:00) Cuba");
        timeZoneList.add("(GMT+03:00) EET");
        timeZoneList.add("(GMT-05:00) EST");
        timeZoneList.add("(GMT-04:00) EST5EDT");
        timeZoneList.add("(GMT+02:00) Egypt");
        timeZoneList.add("(GMT+01:00) Eire");
        // In the Etc/GMT entries the sign in the name is the opposite of the sign in the bracketed
        // offset: Etc/GMT+1 is listed as GMT-01:00 and Etc/GMT-10 as GMT+10:00. The bracketed
        // offset, not the name, gives the direction from GMT.
        timeZoneList.add("(GMT+00:00) Etc/GMT");
        timeZoneList.add("(GMT+00:00) Etc/GMT+0");
        timeZoneList.add("(GMT-01:00) Etc/GMT+1");
        timeZoneList.add("(GMT-10:00) Etc/GMT+10");
        timeZoneList.add("(GMT-11:00) Etc/GMT+11");
        timeZoneList.add("(GMT-12:00) Etc/GMT+12");
        timeZoneList.add("(GMT-02:00) Etc/GMT+2");
        timeZoneList.add("(GMT-03:00) Etc/GMT+3");
        timeZoneList.add("(GMT-04:00) Etc/GMT+4");
        timeZoneList.add("(GMT-05:00) Etc/GMT+5");
        timeZoneList.add("(GMT-06:00) Etc/GMT+6");
        timeZoneList.add("(GMT-07:00) Etc/GMT+7");
        timeZoneList.add("(GMT-08:00) Etc/GMT+8");
        timeZoneList.add("(GMT-09:00) Etc/GMT+9");
        timeZoneList.add("(GMT+00:00) Etc/GMT-0");
        timeZoneList.add("(GMT+01:00) Etc/GMT-1");
        timeZoneList.add("(GMT+10:00) Etc/GMT-10");
        timeZoneList.add("(GMT+11:00) Etc/GMT-11");
        timeZoneList.add("(GMT+12:00) Etc/GMT-12");
        // Offsets run past +12:00 here: Etc/GMT-13 and Etc/GMT-14 read +13:00 and +14:00, so a
        // parser of this text cannot cap the hour at 12.
        timeZoneList.add("(GMT+13:00) Etc/GMT-13");
        timeZoneList.add("(GMT+14:00) Etc/GMT-14");
        timeZoneList.add("(GMT+02:00) Etc/GMT-2");
        timeZoneList.add("(GMT+03:00) Etc/GMT-3");
        timeZoneList.add("(GMT+04:00) Etc/GMT-4");
        timeZoneList.add("(GMT+05:00) Etc/GMT-5");
        timeZoneList.add("(GMT+06:00) Etc/GMT-6");
        timeZoneList.add("(GMT+07:00) Etc/GMT-7");
        timeZoneList.add("(GMT+08:00) Etc/GMT-8");
        timeZoneList.add("(GMT+09:00) Etc/GMT-9");
        timeZoneList.add("(GMT+00:00) Etc/GMT0");
        timeZoneList.add("(GMT+00:00) Etc/Greenwich");
        timeZoneList.add("(GMT+00:00) Etc/UCT");
        timeZoneList.add("(GMT+00:00) Etc/UTC");
        timeZoneList.add("(GMT+00:00) Etc/Universal");
        timeZoneList.add("(GMT+00:00) Etc/Zulu");
        timeZoneList.add("(GMT+02:00) Europe/Amsterdam");
        timeZoneList.add("(GMT+02:00) Europe/Andorra");
        timeZoneList.add("(GMT+04:00) Europe/Astrakhan");
        timeZoneList.add("(GMT+03:00) Europe/Athens");
        timeZoneList.add("(GMT+01:00) Europe/Belfast");
        timeZoneList.add("(GMT+02:00) Europe/Belgrade");
        timeZoneList.add("(GMT+02:00) Europe/Berlin");
        timeZoneList.add("(GMT+02:00) Europe/Bratislava");
        timeZoneList.add("(GMT+02:00) Europe/Brussels");
        timeZoneList.add("(GMT+03:00) Europe/Bucharest");
        timeZoneList.add("(GMT+02:00) Europe/Budapest");
        timeZoneList.add("(GMT+02:00) Europe/Busingen");
        timeZoneList.add("(GMT+03:00) Europe/Chisinau");
        timeZoneList.add("(GMT+02:00) Europe/Copenhagen");
        timeZoneList.add("(GMT+01:00) Europe/Dublin");
        timeZoneList.add("(GMT+02:00) Europe/Gibraltar");
        timeZoneList.add("(GMT+01:00) Europe/Guernsey");
        timeZoneList.add("(GMT+03:00) Europe/Helsinki");
        timeZoneList.add("(GMT+01:00) Europe/Isle_of_Man");
        timeZoneList.add("(GMT+03:00) Europe/Istanbul");
        timeZoneList.add("(GMT+01:00) Europe/Jersey");
        timeZoneList.add("(GMT+02:00) Europe/Kaliningrad");
        timeZoneList.add("(GMT+03:00) Europe/Kiev");
        timeZoneList.add("(GMT+03:00) Europe/Kirov");
        timeZoneList.add("(GMT+01:00) Europe/Lisbon");
        timeZoneList.add("(GMT+02:00) Europe/Ljubljana");
        timeZoneList.add("(GMT+01:00) Europe/London");
        timeZoneList.add("(GMT+02:00) Europe/Luxembourg");
        timeZoneList.add("(GMT+02:00) Europe/Madrid");
        timeZoneList.add("(GMT+02:00) Europe/Malta");
        timeZoneList.add("(GMT+03:00) Europe/Mariehamn");
        timeZoneList.add("(GMT+03:00) Europe/Minsk");
        timeZoneList.add("(GMT+02:00) Europe/Monaco");
        timeZoneList.add("(GMT+03:00) Europe/Moscow");
        timeZoneList.add("(GMT+03:00) Europe/Nicosia");
        timeZoneList.add("(GMT+02:00) Europe/Oslo");
        timeZoneList.add("(GMT+02:00) Europe/Paris");
        timeZoneList.add("(GMT+02:00) Europe/Podgorica");
        timeZoneList.add("(GMT+02:00) Europe/Prague");
        timeZoneList.add("(GMT+03:00) Europe/Riga");
        timeZoneList.add("(GMT+02:00) Europe/Rome");
        timeZoneList.add("(GMT+04:00) Europe/Samara");
        timeZoneList.add("(GMT+02:00) Europe/San_Marino");
        timeZoneList.add("(GMT+02:00) Europe/Sarajevo");
        timeZoneList.add("(GMT+04:00) Europe/Saratov");
        timeZoneList.add("(GMT+03:00) Europe/Simferopol");
        timeZoneList.add("(GMT+02:00) Europe/Skopje");
        timeZoneList.add("(GMT+03:00) Europe/Sofia");
        timeZoneList.add("(GMT+02:00) Europe/Stockholm");
        timeZoneList.add("(GMT+03:00) Europe/Tallinn");
        timeZoneList.add("(GMT+02:00) Europe/Tirane");
        timeZoneList.add("(GMT+03:00) Europe/Tiraspol");
        timeZoneList.add("(GMT+04:00) Europe/Ulyanovsk");
        timeZoneList.add("(GMT+03:00) Europe/Uzhgorod");
        timeZoneList.add("(GMT+02:00) Europe/Vaduz");
        timeZoneList.add("(GMT+02:00) Europe/Vatican");
        timeZoneList.add("(GMT+02:00) Europe/Vienna");
        timeZoneList.add("(GMT+03:00) Europe/Vilnius");
        timeZoneList.add("(GMT+03:00) Europe/Volgograd");
        timeZoneList.add("(GMT+02:00) Europe/Warsaw");
        timeZoneList.add("(GMT+02:00) Europe/Zagreb");
        timeZoneList.add("(GMT+03:00) Europe/Zaporozhye");
        timeZoneList.add("(GMT+02:00) Europe/Zurich");
        timeZoneList.add("(GMT+01:00) GB");
        timeZoneList.add("(GMT+01:00) GB-Eire");
        timeZoneList.add("(GMT+00:00) GMT");
        timeZoneList.add("(GMT+00:00) GMT+0");
        timeZoneList.add("(GMT+00:00) GMT-0");
        timeZoneList.add("(GMT+00:00) GMT0");
        timeZoneList.add("(GMT+00:00) Greenwich");
        timeZoneList.add("(GMT-10:00) HST");
        timeZoneList.add("(GMT+08:00) Hongkong");
        timeZoneList.add("(GMT+00:00) Iceland");
        timeZoneList.add("(GMT+03:00) Indian/Antananarivo");
        timeZoneList.add("(GMT+06:00) Indian/Chagos");
        timeZoneList.add("(GMT+07:00) Indian/Christmas");
        timeZoneList.add("(GMT+06:30) Indian/Cocos");
        timeZoneList.add("(GMT+03:00) Indian/Comoro");
        timeZoneList.add("(GMT+05:00) Indian/Kerguelen");
        timeZoneList.add("(GMT+04:00) Indian/Mahe");
        timeZoneList.add("(GMT+05:00) Indian/Maldives");
        timeZoneList.add("(GMT+04:00) Indian/Mauritius");
        timeZoneList.add("(GMT+03:00) Indian/Mayotte");
        timeZoneList.add("(GMT+04:00) Indian/Reunion");
        timeZoneList.add("(GMT+04:30) Iran");
        timeZoneList.add("(GMT+03:00) Israel");
        timeZoneList.add("(GMT-05:00) Jamaica");
        timeZoneList.add("(GMT+09:00) Japan");
        timeZoneList.add("(GMT+12:00) Kwajalein");
        timeZoneList.add("(GMT+02:00) Libya");
        timeZoneList.add("(GMT+02:00) MET");
        timeZoneList.add("(GMT-07:00) MST");
        timeZoneList.add("(GMT-06:00) MST7MDT");
        timeZoneList.add("(GMT-07:00) Mexico/BajaNorte");
        timeZoneList.add("(GMT-06:00) Mexico/BajaSur");
        timeZoneList.add("(GMT-05:00) Mexico/General");
        timeZoneList.add("(GMT+12:00) NZ");
        // NZ-CHAT shows that an ID may contain a hyphen and that a quarter-hour offset can sit
        // above twelve hours, here +12:45.
        timeZoneList.add("(GMT+12:45) NZ-CHAT");
        timeZoneList.add("(GMT-06:00) Navajo");
        timeZoneList.add("(GMT+08:00) PRC");
        timeZoneList.add("(GMT-07:00) PST8PDT");
        timeZoneList.add("(GMT+13:00) Pacific/Apia");
        timeZoneList.add("(GMT+12:00) Pacific/Auckland");
        timeZoneList.add("(GMT+11:00) Pacific/Bougainville");
        timeZoneList.add("(GMT+12:45) Pacific/Chatham");
        timeZoneList.add("(GMT+10:00) Pacific/Chuuk");
        timeZoneList.add("(GMT-05:00) Pacific/Easter");
        timeZoneList.add("(GMT+11:00) Pacific/Efate");
        timeZoneList.add("(GMT+13:00) Pacific/Enderbury");
        timeZoneList.add("(GMT+13:00) Pacific/Fakaofo");
        timeZoneList.add("(GMT+12:00) Pacific/Fiji");
        timeZoneList.add("(GMT+12:00) Pacific/Funafuti");
        timeZoneList.add("(GMT-06:00) Pacific/Galapagos");
        timeZoneList.add("(GMT-09:00) Pacific/Gambier");
        timeZoneList.add("(GMT+11:00) Pacific/Guadalcanal");
        timeZoneList.add("(GMT+10:00) Pacific/Guam");
        timeZoneList.add("(GMT-10:00) Pacific/Honolulu");
        timeZoneList.add("(GMT-10:00) Pacific/Johnston");
        timeZoneList.add("(GMT+14:00) Pacific/Kiritimati");
        timeZoneList.add("(GMT+11:00) Pacific/Kosrae");
        timeZoneList.add("(GMT+12:00) Pacific/Kwajalein");
        timeZoneList.add("(GMT+12:00) Pacific/Majuro");
        // Negative offsets also carry minutes, as in -09:30; the sign applies to the whole HH:MM
        // value, not just the hour.
        timeZoneList.add("(GMT-09:30) Pacific/Marquesas");
        timeZoneList.add("(GMT-11:00) Pacific/Midway");
        timeZoneList.add("(GMT+12:00) Pacific/Nauru");
        timeZoneList.add("(GMT-11:00) Pacific/Niue");
        timeZoneList.add("(GMT+11:00) Pacific/Norfolk");
        timeZoneList.add("(GMT+11:00) Pacific/Noumea");
        timeZoneList.add("(GMT-11:00) Pacific/Pago_Pago");
        timeZoneList.add("(GMT+09:00) Pacific/Palau");
        timeZoneList.add("(GMT-08:00) Pacific/Pitcairn");
        timeZoneList.add("(GMT+11:00) Pacific/Pohnpei");
        timeZoneList.add("(GMT+11:00) Pacific/Ponape");
        timeZoneList.add("(GMT+10:00) Pacific/Port_Moresby");
        timeZoneList.add("(GMT-10:00) Pacific/Rarotonga");
        timeZoneList.add("(GMT+10:00) Pacific/Saipan");
        timeZoneList.add("(GMT-11:00) Pacific/Samoa");
        timeZoneList.add("(GMT-10:00) Pacific/Tahiti");
        timeZoneList.add("(GMT+12:00) Pacific/Tarawa");
        timeZoneList.add("(GMT+13:00) Pacific/Tongatapu");
        timeZoneList.add("(GMT+10:00) Pacific/Truk");
        timeZoneList.add("(GMT+12:00) Pacific/Wake");
        timeZoneList.add("(GMT+12:00) Pacific/Wallis");
        timeZoneList.add("(GMT+10:00) Pacific/Yap");
        timeZoneList.add("(GMT+02:00) Poland");
        timeZoneList.add("(GMT+01:00) Portugal");
        timeZoneList.add("(GMT+08:00) ROC");
        timeZoneList.add("(GMT+09:00) ROK");
        timeZoneList.add("(GMT+08:00) Singapore");
        timeZoneList.add("(GMT+03:00) Turkey");
        timeZoneList.add("(GMT+00:00) UCT");
        timeZoneList.add("(GMT-08:00) US/Alaska");
        timeZoneList.add("(GMT-09:00) US/Aleutian");
        timeZoneList.add("(GMT-07:00) US/Arizona");
        timeZoneList.add("(GMT-05:00) US/Central");
        timeZoneList.add("(GMT-04:00) US/East-Indiana");
        timeZoneList.add("(GMT-04:00) US/Eastern");
        timeZoneList.add("(GMT-10:00) US/Hawaii");
        timeZoneList.add("(GMT-05:00) US/Indiana-Starke");
        timeZoneList.add("(GMT-04:00) US/Michigan");
        timeZoneList.add("(GMT-06:00) US/Mountain");
        timeZoneList.add("(GMT-07:00) US/Pacific");
        timeZoneList.add("(GMT-07:00) US/Pacific-New");
        timeZoneList.add("(GMT-11:00) US/Samoa");
        timeZoneList.add("(GMT+00:00) UTC");
        timeZoneList.add("(GMT+00:00) Universal");
        timeZoneList.add("(GMT+03:00) W-SU");
        timeZoneList.add("(GMT+01:00) WET");
        // Last entry; every timeZoneList.add in this class is in this static block, so nothing
        // else here appends to the list.
        timeZoneList.add("(GMT+00:00) Zulu");
    }

    /**
     * Copies each label entity's key and value into localizedStrings, one put per entity. Nothing
     * is cleared first, so keys absent from the list keep their current text, and keys no
     * ZDResourceName constant names are stored too, although renderLabel can only reach keys that
     * some constant carries. A null list fails with a NullPointerException at the loop, and a null
     * element fails when getKey is called on it.
     */
    public static void setLablesList(List<ZDLabelEntity> list){
        // Entities are applied in list order, so when two entities share a key the later one's
        // value is the one left in the map.
        for (ZDLabelEntity label : list){
            // Replaces the default under the same key or adds a new entry; the previous value
            // returned by put is discarded.
            localizedStrings.put(label.getKey(), label.getValue());
        }
    }

    /**
     * Looks up the text for key and applies params in index order: params[0] replaces every "{0}",
     * params[1] every "{1}", and so on. Extra parameters with no matching slot change nothing, and
     * slots without a parameter stay as literal "{n}". If the map holds no text for the key, the
     * lookup gives null: with no params that null is returned, and with any params the first
     * replace throws NullPointerException. A null key throws before the lookup.
     */
    public static String renderLabel(ZDResourceName key, String ...params){

        // Reads through key.key, the dotted string, so labels written by setLablesList take effect
        // here with no further step.
        String string = localizedStrings.get(key.key);

        // Replace the positional placeholders {0}, {1}, ... with the given values
        for(int i=0;i<params.length;i++){
            // String.replace matches the braces literally, not as a regular expression, and
            // replaces every occurrence. Substitution runs in sequence, so text brought in by an
            // earlier parameter is searched by later ones: with params "a{1}" and "b", "{0}" first
            // becomes "a{1}" and then "ab". A null parameter makes replace throw
            // NullPointerException.
            string = string.replace("{"+i+"}",params[i]);
        }

        // Returns the substituted text, or the stored text unchanged when no params were passed.
        return string;
    }

    /**
     * Each constant carries the key string under which its text is stored in localizedStrings; the
     * constant name itself is never used as a map key, so two constants with the same key string
     * share one entry.
     */
    public enum ZDResourceName{
        /**
         * Keys in this first group start with "im.imtalk.chat"; a loaded label replaces a default
         * only when its key matches the whole string exactly, case included.
         */
        TAP_TO_RESEND("im.imtalk.chat.message.failed.resend.tap"),
        SENDING("im.imtalk.chat.message.sending"),
        /**
         * WINDOW_CLOSE, MESSAGE_DISABLED, ZIA_PLACEHOLDER, CHAT_NOW and CAMERA in this group have
         * no default put in the static block, so renderLabel returns null for them, or throws when
         * given params, until a label with their key is loaded.
         */
        WINDOW_CLOSE("im.imtalk.chat.window.close"),
        MESSAGE_FAILED("im.imtalk.chat.message.error.failed"),
        MESSAGE_FAILED_INFO("im.imtalk.chat.message.error.failed.info"),
        MESSAGE_DISABLED("im.imtalk.chat.message.disabled"),
        ZIA_PLACEHOLDER("im.imtalk.chat.zia.placeholder"),
        CHAT_NOW("im.imtalk.chat.agent.chatnow"),
        RESTART_CHAT("im.imtalk.chat.session.restart"),
        RESEND("im.imtalk.chat.message.failed.resend"),
        CAMERA("im.imtalk.chat.ios.camera"),
        SESSION_EXPIRED("im.imtalk.chat.session.expire.wait"),
        YOU("im.imtalk.chat.actor.enduser"),
        CHAT_WITH_US("im.imtalk.chat.window.title"),
        DELETE("im.imtalk.chat.message.failed.delete"),
        TAP_FOR_NEW_MESSAGE("im.imtalk.chat.session.transfer.tap"),
        FULL_CONVERSATION("im.imtalk.chat.message.between.load"),
        ASK_AGENT("im.imtalk.chat.agent.connect"),
        SOMETHING_WENT_WRONG("im.imtalk.chat.error"),

        /**
         * Keys from here on start with "gc.chat"; as above, each constant reaches its text only
         * through this string.
         */
        VALUE_CANNOT_BE_EMPTY("gc.chat.message.empty.validate"),
        SIZE_VALIDATION("gc.chat.attachment.size.validate"),
        UPLOAD_IMAGE("gc.chat.attachment.upload.image"),
        UPLOAD_VIDEO("gc.chat.attachment.upload.video"),
        UPLOAD_AUDIO("gc.chat.attachment.upload.audio"),
        UPLOAD_FILE("gc.chat.attachment.upload.file"),
        CONFIRM("gc.chat.message.button.confirm"),
        REMOVE("gc.chat.attachment.remove"),
        SKIP("gc.chat.message.button.skip"),
        SKIPPED("gc.chat.message.button.skipped"),
        TIME_ZONE("gc.chat.message.input.time.timezone"),
        /**
         * Shares its key string with VALUE_CANNOT_BE_EMPTY, so both constants render the same
         * stored text and change together when labels are loaded.
         */
        EMPTY("gc.chat.message.empty.validate"),
        CANCEL("gc.chat.attachment.upload.cancel"),
        PREVIEW("gc.chat.attachment.preview"),
        SELECT_TIME_ZONE("gc.chat.message.input.time.timezone.select"),
        ACCEPTED_TYPE("gc.chat.attachment.acceptedtype"),
        CURRENCY_PLACEHOLDER("gc.chat.message.input.currency.placeholder"),
        TEXT_PLACEHOLDER("gc.chat.message.text.placeholder"),
        URL_LENGTH_VALIDATION("gc.chat.message.url.length.validate"),
        TEXT_LENGTH_VALIDATION("gc.chat.message.text.length.validate"),
        EMAIL_PLACEHOLDER("gc.chat.message.input.email.placeholder"),
        URL_PLACEHOLDER("gc.chat.message.input.url.placeholder"),
        URL_VALIDATION("gc.chat.input.url.validate"),
        EMAIL_VALIDATION("gc.chat.input.email.validate"),
        TIME_ZONE_NO_MATCH("gc.chat.message.input.time.timezone.nomatch"),
        SELECT_TIME("gc.chat.message.input.time.select"),
        SHOW_MORE("gc.chat.message.text.showmore"),
        SHOW_LESS("gc.chat.message.text.showless"),
        EMAIL_LENGTH_VALIDATION("gc.chat.message.email.length.validate"),
        SUPPORTED_FORMAT("gc.chat.question.block.attachment.supported.formats"),
        VIEW_ALL("gc.chat.button.view.all"),
        /**
         * BUTTON_CANCEL, FAILED_STATUS, END_SESSION, CURRENCY_VALIDATION, RETRY, TEXT_VALIDATION,
         * UPLOAD_PERCENT, RESTART and SEARCH in this group have no default text, so they depend on
         * setLablesList in the same way as the constants without defaults in the first group.
         */
        BUTTON_CANCEL("gc.chat.message.button.cancel"),
        SELECT("gc.chat.choice.block.select"),
        RESULT_NOT_FOUND("gc.chat.search.result.not.found"),
        FAILED_STATUS("gc.chat.failed.status.message"),
        END_SESSION("gc.chat.end.session"),
        EMAIL_HINT("gc.chat.question.block.enter.email"),
        CLOSED_CONVERSATION("gc.chat.closed.conversation"),
        SEARCH_RESULT("gc.chat.search.result.different"),
        DONE("gc.chat.question.block.done"),
        CURRENCY_VALIDATION("gc.chat.input.currency.validate"),
        RETRY("gc.chat.attachment.upload.retry"),
        TEXT_VALIDATION("gc.chat.input.text.validate"),
        UPLOAD_PERCENT("gc.chat.question.block.attachment.uploaded"),
        DECIMAL_NUMBER_HINT("gc.chat.question.block.enter.decimal.number"),
        SELECTED("gc.chat.choice.block.selected"),
        MULTI_SELECTION("gc.chat.question.block.multi.select"),
        TEXT_HINT("gc.chat.question.block.enter.text"),
        PIN_ADDRESS("gc.chat.location.block.pin"),
        SEARCH_ADDRESS("gc.chat.location.block.search"),
        SUBMIT("gc.chat.message.button.submit"),
        RESTART("gc.chat.restart.conversation"),
        SHARE("gc.chat.location.block.share"),
        NUMBER_HINT("gc.chat.question.block.enter.number"),
        SUPPORT_AGENT("gc.chat.agent.transfering"),
        END_CONVERSATION("gc.chat.end.conversation"),
        SEARCH("gc.chat.button.search.placeholder"),
        FAILED_TO_LOAD("gc.chat.failed.load.image"),

        /**
         * Every constant in this last group, CHAT_WITH_AGENT included, has a default in the static
         * block, and TICKET_CREATED is the only one whose text has a {0} slot.
         */
        TICKET_CREATED("zia.chat.message.noanswer.ticket.success"),
        IS_HELPFUL("zia.chat.message.feedback.question"),
        THANKS_FOR_RATING("zia.chat.message.feedback.response"),
        SUBMIT_AS_TICKET("zia.chat.message.noanswer.ticket"),
        SUBMIT_TICKET("zia.chat.message.noanswer.ticket.button"),
        NO_INFO_FOUND("zia.chat.message.feedback.negative"),

        /**
         * The semicolon here ends the constant list; a constant added before it gets text only
         * once its key is put into localizedStrings, either in the static block or through
         * setLablesList.
         */
        CHAT_WITH_AGENT("zia.chat.message.noanswer.toagent");

        /**
         * Public and final, set once by the constructor; the static block uses it when putting
         * defaults and renderLabel uses it as the lookup key.
         */
        public final String key;

        /**
         * Enum constructors are implicitly private, so the only key strings that exist for lookups
         * are the ones written in the constant list above.
         */
        ZDResourceName(String key){
            this.key = key;
        }
    }
}

/*
 * Turns a chat history into one HTML string of styled message bubbles, with getDateString
 * formatting each bubble's timestamp. getDescription copies the messages and drops INFO and
 * DEFAULT chats. It then builds one bubble per remaining message: outgoing ones from their HTML
 * layouts, incoming attachments as a file card, and other incoming ones from their text. Bubbles
 * are prepended to a single StringBuilder, which reverses the list order, and building stops at
 * the first bubble that would push the total past 65535 characters.
 */
package com.zoho.desk.conversation.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.pojo.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ZDSubmitTicketUtil {

    public static String getDescription(List<Message> messageList) {

        // Copies the input so the reverse below leaves the caller's list in its original order.
        List<Message> filteredList = new ArrayList<>(messageList);

        // The casts hold because filteredList was just created as an ArrayList; clone gives a
        // second list that can be reversed on its own.
        ArrayList<Message> _sortedList = (ArrayList) ((ArrayList) filteredList).clone();
        ArrayList<Message> _toBeSortedList = new ArrayList<>();
        // After reversing, _sortedList holds the messages last to first, so A, B, C becomes C, B,
        // A.
        Collections.reverse(_sortedList);

        for(int j = 0; j< _sortedList.size(); j++) {
            Message messagesItem = _sortedList.get(j);
            // INFO chats are dropped and the reversed order is kept, so for A, B, C the list
            // _toBeSortedList is still C, B, A.
            if (messagesItem.getChat().getType().equals("INFO")) {
                continue;
            }
            _toBeSortedList.add(messagesItem);
        }

        // Grows only at the front, through insert(0, ...), so the last message processed ends up
        // first in the output.
        StringBuilder historyHtml = new StringBuilder();

        // Walking the reversed list from its end visits messages in the caller's order: A, then B,
        // then C.
        for(int i = _toBeSortedList.size() - 1; i >= 0; i-- ) {
            Message msg = _toBeSortedList.get(i);
            String innerHtmlStr = "";
            Chat chatI = msg.getChat();

            // DEFAULT chats add no bubble, whatever their direction.
            if(chatI.getType().equals("DEFAULT")) {
                continue;
            }

            // Direction "out" renders HTML layouts and "in" renders attachments or text; any other
            // direction adds nothing.
            if(chatI.getDirection().equals("out")) {
                String timestamp = chatI.getCreatedTime();
                List<Layout> ldlist = msg.getLayouts();
                Gson gson = new Gson();
                // Stays "" unless an HTML layout supplies text or a source. When several do, the
                // last one wins because each overwrites it.
                String messageStr = "";

                for(Layout ldItem : ldlist) {
                    // Layouts of any type other than HTML are skipped.
                    if(!ldItem.getType().equals("HTML")) {
                        continue;
                    }
                    // Gson parses the content into a Hashtable so that "source" and "text" can be
                    // read by key.
                    Hashtable typeObj = gson.fromJson(ldItem.getContent(), Hashtable.class);
                    if(typeObj != null) {
                        // With both keys the bubble shows a link, so source s and text t give <a
                        // href=s>t</a>. With only one key, that value alone becomes the content.
                        if(typeObj.get("source") != null && typeObj.get("text") != null) {
                            Object source = typeObj.get("source");
                            Object text = typeObj.get("text");
                            messageStr = "<a href="+source+">"+text+"</a>";
                        } else if (typeObj.get("source") != null) {
                            messageStr = typeObj.get("source").toString();
                        } else if (typeObj.get("text") != null) {
                            messageStr = typeObj.get("text").toString();
                        }
                    } else {
                        // A layout whose content parses to null ends the scan of this message's
                        // layouts; text taken from earlier layouts is kept.
                        break;
                    }
                }

                // An outgoing message with no usable HTML content adds no bubble and uses none of
                // the length budget.
                if(messageStr.isEmpty()) {
                    continue;
                }

                // Outgoing bubble: the avatar, the actor name and the content sit in a grey-blue
                // box whose small bottom-left corner (20px 20px 20px 4px) sets it apart from
                // incoming bubbles, with the formatted time below.
                innerHtmlStr += "<div style=\"width: 100%; margin-bottom: 10px; overflow: auto\">\n" +
                        "            <div style=\"display: inline-block; font-size: 0; float: bottom\">\n" +
                        "               <img src=\""+msg.getActor().getPhotoUrl()+"\" alt=\"Avatar\" style=\"width:30px;border-radius: 50%;object-fit: contain;display: inline-block;\">" +
                        "            </div>\n" +
                        "            <div style=\"display: inline-block; max-width: 80%; margin-left: 10px\">\n" +
                        "              <div style=\"\n" +
                        "                  margin: 7px 8px;\n" +
                        "                  color: #121212;\n" +
                        "                  font-size: 0.875rem;\n" +
                        "                  font-weight: 600;\n" +
                        "                  line-height: 18px;\n" +
                        "                \">\n" +
                        msg.getActor().getName() +
                        "\n              </div>\n" +
                        "              <div style=\"margin-bottom: 10px\">\n" +
                        "                <div style=\"\n" +
                        "                    display: inline-block;\n" +
                        "                    padding: 6px 16px;\n" +
                        "                    color: #121212;\n" +
                        "                    background: #f6f8fb;\n" +
                        "                    border-width: 1px;\n" +
                        "                    border-style: solid;\n" +
                        "                    border-color: #ebf0f5;\n" +
                        "                    box-sizing: border-box;\n" +
                        "                    border-radius: 20px 20px 20px 4px;\n" +
                        "                  \">\n" +
                        "                  <div style=\"\n" +
                        "                      margin-bottom: 4px;\n" +
                        "                      font-size: 0.875rem;\n" +
                        "                      line-height: 20px;\n" +
                        "                      letter-spacing: 0.2px;\n" +
                        "                    \">\n" +
                        messageStr +
                        "\n                  </div>\n" +
                        "                  <div style=\"\n" +
                        "                      color: #788190;\n" +
                        "                      font-size: 0.75rem;\n" +
                        "                      line-height: 20px;\n" +
                        "                    \">\n" +
                        getDateString(timestamp) +
                        "\n                  </div>\n" +
                        "                </div>\n" +
                        "              </div>\n" +
                        "              \n" +
                        "            </div>\n" +
                        "          </div>";


                // The cap is checked before inserting, against the char length of the whole
                // result. The break leaves the outer loop, so once one bubble does not fit, no
                // later message is added even if it is shorter. With A and B already at 65000
                // chars and C's bubble at 600 chars, the result holds B then A.
                if(historyHtml.length() + innerHtmlStr.length() > 65535) {
                    break;
                }

                // Prepending makes the output the reverse of the input: A, B, C yields C's bubble
                // first, then B's, then A's.
                historyHtml.insert(0, innerHtmlStr);

            } else if(chatI.getDirection().equals("in")) {
                String timestamp = chatI.getCreatedTime();
                // Incoming ATTACHMENT chats show a file card instead of message text.
                if(chatI.getType().equals("ATTACHMENT")) {
                    // Incoming attachment bubble: a blue box with a small top-left corner, an
                    // inline SVG file icon, and a link whose href is the actor's photo URL and
                    // whose text is the HTML-encoded actor name.
                    innerHtmlStr += "<div style=\"width: 100%; margin-bottom: 10px; overflow: auto\">\n" +
                            "            <div style=\"display: inline-block; font-size: 0; float: bottom\">\n" +
                            "               <img src=\""+msg.getActor().getPhotoUrl()+"\" alt=\"Avatar\" style=\"width:30px;border-radius: 50%;object-fit: contain;display: inline-block;\">" +
                            "            </div>\n" +
                            "            <div style=\"display: inline-block; max-width: 80%; margin-left: 10px\">\n" +
                            "              <div style=\"\n" +
                            "                  margin: 7px 8px;\n" +
                            "                  color: #121212;\n" +
                            "                  font-size: 0.875rem;\n" +
                            "                  font-weight: 600;\n" +
                            "                  line-height: 18px;\n" +
                            "                \">\n" +
                            TextUtils.htmlEncode(msg.getActor().getName()) +
                            "\n              </div>\n" +
                            "              <div style=\"margin-bottom: 10px\">\n" +
                            "                <div style=\"\n" +
                            "                    display: inline-block;\n" +
                            "                    padding: 6px 16px;\n" +
                            "                    color: #121212;\n" +
                            "                    background: #edf5ff;\n" +
                            "                    border-width: 1px;\n" +
                            "                    border-style: solid;\n" +
                            "                    border-color: #cae0fa;\n" +
                            "                    box-sizing: border-box;\n" +
                            "                    border-radius: 4px 20px 20px 20px;\n" +
                            "                  \">\n" +
                            "                  <div style=\"\n" +
                            "                      margin-top: 4px;\n" +
                            "                      margin-bottom: 9px;\n" +
                            "                      border-width: 1px;\n" +
                            "                      border-style: solid;\n" +
                            "                      border-color: #c8cbdc;\n" +
                            "                      border-radius: 4px;\n" +
                            "                      overflow: auto;\n" +
                            "                    \">\n" +
                            "                    <div style=\"\n" +
                            "                        width: 50px;\n" +
                            "                        padding-top: 18px;\n" +
                            "                        padding-bottom: 18px;\n" +
                            "                        font-size: 0;\n" +
                            "                        float: left;\n" +
                            "                        text-align: center;\n" +
                            "                        box-sizing: border-box;\n" +
                            "                        border-right: 1px solid #c8cbdc;\n" +
                            "                      \">\n" +
                            "                       <svg style=\"height: 30px;width: 30px;\" viewBox=\"0 0 40 40\"><g><path d=\"M21,17H26.5L21,11.5V17ZM14,10H22L28,16V28C28,28.5304 27.7893,29.0391 27.4142,29.4142C27.0391,29.7893 26.5304,30 26,30H14C12.89,30 12,29.1 12,28V12C12,10.89 12.89,10 14,10ZM14,28H23H26V20L22,24L20,22L14,28ZM16,17C15.4696,17 14.9609,17.2107 14.5858,17.5858C14.2107,17.9609 14,18.4696 14,19C14,19.5304 14.2107,20.0391 14.5858,20.4142C14.9609,20.7893 15.4696,21 16,21C16.5304,21 17.0391,20.7893 17.4142,20.4142C17.7893,20.0391 18,19.5304 18,19C18,18.4696 17.7893,17.9609 17.4142,17.5858C17.0391,17.2107 16.5304,17 16,17Z\"></path></g></svg>" +
                            "                    </div>\n" +
                            "                    <div style=\"\n" +
                            "                        display: table;\n" +
                            "                        height: 58px;\n" +
                            "                        padding-left: 10px;\n" +
                            "                        padding-right: 7px;\n" +
                            "                        box-sizing: border-box;\n" +
                            "                      \">\n" +
                            "                      <div style=\"\n" +
                            "                          display: table-cell;\n" +
                            "                          vertical-align: middle;\n" +
                            "                          width: 146px;\n" +
                            "                          max-width: 146px;\n" +
                            "                        \">\n" +
                            "                        <div style=\"\n" +
                            "                            display: inline-block;\n" +
                            "                            width: 100%;\n" +
                            "                            color: #0a73eb;\n" +
                            "                            font-size: 0.875rem;\n" +
                            "                            font-weight: 600;\n" +
                            "                            line-height: 20px;\n" +
                            "                            letter-spacing: 0.2px;\n" +
                            "                            cursor: pointer;\n" +
                            "                            white-space: nowrap;\n" +
                            "                            overflow: hidden;\n" +
                            "                            text-overflow: ellipsis;\n" +
                            "                          \">\n <a href=\""+msg.getActor().getPhotoUrl()+"\">"+TextUtils.htmlEncode(msg.getActor().getName())+"</a>\n" +
                            "                        </div>\n" +
                            "                      </div>\n" +
                            "                    </div>\n" +
                            "                  </div>\n" +
                            "\n" +
                            "                  <div style=\"\n" +
                            "                      color: #788190;\n" +
                            "                      font-size: 0.75rem;\n" +
                            "                      line-height: 20px;\n" +
                            "                    \">\n" +
                            getDateString(timestamp) +
                            "\n                  </div>\n" +
                            "                </div>\n" +
                            "              </div>\n" +
                            "            </div>\n" +
                            "          </div>";

                    // The same cap and the same exit from the whole loop as for outgoing bubbles.
                    if(historyHtml.length() + innerHtmlStr.length() > 65535) {
                        break;
                    }

                    historyHtml.insert(0, innerHtmlStr);

                } else {
                    Gson gson = new Gson();
                    String validationObj = chatI.getTypeObject();
                    // The chat's type object JSON may carry a "message" that replaces
                    // chatI.getMessage() as the text shown; a null parse keeps the plain message.
                    Hashtable typeObj = gson.fromJson(validationObj, Hashtable.class);
                    String messageStr = chatI.getMessage();
                    if(typeObj != null) {
                        if(typeObj.get("message") != null) {
                            messageStr = (String) typeObj.get("message");
                        }
                    }
                    // Encoding makes characters such as < and & appear as text rather than markup,
                    // so "a<b" becomes "a&lt;b".
                    messageStr = TextUtils.htmlEncode(messageStr);

                    // Incoming text bubble: the same blue style as the attachment card, holding
                    // the encoded name, the encoded text and the formatted time.
                    innerHtmlStr += "<div style=\"width: 100%; margin-bottom: 10px; overflow: auto\">\n" +
                            "            <div style=\"display: inline-block; font-size: 0; float: bottom\">\n" +
                            "               <img src=\""+msg.getActor().getPhotoUrl()+"\" alt=\"Avatar\" style=\"width:30px;border-radius: 50%;object-fit: contain;display: inline-block;\">" +
                            "            </div>\n" +
                            "            <div style=\"display: inline-block; max-width: 80%; margin-left: 10px\">\n" +
                            "              <div style=\"\n" +
                            "                  margin: 7px 8px;\n" +
                            "                  color: #121212;\n" +
                            "                  font-size: 0.875rem;\n" +
                            "                  font-weight: 600;\n" +
                            "                  line-height: 18px;\n" +
                            "                \">\n" +
                            TextUtils.htmlEncode(msg.getActor().getName()) +
                            "\n              </div>\n" +
                            "              <div style=\"margin-bottom: 10px\">\n" +
                            "                <div style=\"\n" +
                            "                    display: inline-block;\n" +
                            "                    padding: 6px 16px;\n" +
                            "                    color: #121212;\n" +
                            "                    background: #edf5ff;\n" +
                            "                    border-width: 1px;\n" +
                            "                    border-style: solid;\n" +
                            "                    border-color: #cae0fa;\n" +
                            "                    box-sizing: border-box;\n" +
                            "                    border-radius: 4px 20px 20px 20px;\n" +
                            "                  \">\n" +
                            "                  <div style=\"\n" +
                            "                      margin-bottom: 4px;\n" +
                            "                      font-size: 0.875rem;\n" +
                            "                      line-height: 20px;\n" +
                            "                      letter-spacing: 0.2px;\n" +
                            "                    \">\n" +
                            messageStr +
                            "\n                  </div>\n" +
                            "                  <div style=\"\n" +
                            "                      color: #788190;\n" +
                            "                      font-size: 0.75rem;\n" +
                            "                      line-height: 20px;\n" +
                            "                    \">\n" +
                            getDateString(chatI.getCreatedTime()) +
                            "\n                  </div>\n" +
                            "                </div>\n" +
                            "              </div>\n" +
                            "            </div>\n" +
                            "          </div>";

                    // The same cap as above, and reaching it ends the whole loop.
                    if(historyHtml.length() + innerHtmlStr.length() > 65535) {
                        break;
                    }

                    historyHtml.insert(0, innerHtmlStr);
                }
            }
        }

        // Empty when no bubble was added, for example for an empty list or a list of only INFO
        // chats.
        return historyHtml.toString();
    }

    /**
     * Converts a timestamp in the pattern below, read as UTC, into a display string, or returns ""
     * when it cannot be parsed.
     */
    public static String getDateString(String timestamp) {
        // The 'Z' is a quoted literal, so the zone comes only from setTimeZone below and not from
        // the text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateObj = null;
        try {
            // A ParseException is swallowed and leaves dateObj null.
            dateObj = sdf.parse(timestamp);
        } catch (ParseException e) {
        }

        // Unparseable input gives an empty string, so the bubble shows no time.
        if(dateObj == null) {
            return "";
        }

        // Calendar.getInstance uses the device's default time zone, so the UTC instant is shown in
        // local time.
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateObj);
        // The pattern gives a two-digit day, the short month name, the year and a 12-hour time
        // with an AM/PM marker.
        return android.text.format.DateFormat.format("dd MMM yyyy hh:mm aa", cal).toString();
    }

}

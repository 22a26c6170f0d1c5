/*
 * Data access for translated ticket field labels, written as a list and read back one row at a
 * time by field name and locale.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import androidx.annotation.Keep;

import com.zoho.desk.asap.asap_tickets.entities.TicketFieldTranslationEntity;

import java.util.List;

@Keep
public abstract class ZDPTicketFieldTranslationDAO {
    public abstract void insertFieldTranslation(List<TicketFieldTranslationEntity> ticketFieldTranslationEntity);

    public abstract TicketFieldTranslationEntity getTicketFieldTranslationValue(String fieldName, String locale);
}

/*
 * Data access for translated pick-list option labels, looked up by field name and locale, either
 * as every option of a field or as the single row that matches one server value; rows are written
 * in batches.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import androidx.annotation.Keep;

import com.zoho.desk.asap.asap_tickets.entities.PickListTranslationEntity;

import java.util.List;

@Keep
public abstract class ZDPTPicketListFieldTranslationDAO {
    public abstract void insertFieldTranslation(List<PickListTranslationEntity> pickListTranslationEntity);

    public abstract PickListTranslationEntity getTicketFieldTranslationValue(String fieldName, String locale, String serverValue);

    public abstract List<PickListTranslationEntity> getTicketFieldTranslationValues(String fieldName, String locale);
}

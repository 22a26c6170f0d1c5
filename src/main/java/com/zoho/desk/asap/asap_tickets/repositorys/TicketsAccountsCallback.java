/*
 * Receives a page of accounts for TicketsAPIRepo.loadAccounts, keeps the first unsearched page in
 * the repo's shared accountsList, and hands the downloaded page and the search text to
 * onCompleted.
 */
package com.zoho.desk.asap.asap_tickets.repositorys;

import kotlin.text.StringsKt;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPAccount;
import com.zoho.desk.asap.api.response.ASAPAccounts;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class TicketsAccountsCallback implements ZDPortalCallback.AccountsCallback {
    public final int page;
    public final String startsWith;
    public final TicketsAPIRepo repo;
    public final Function2 onCompleted;

    public TicketsAccountsCallback(int page, String startsWith, TicketsAPIRepo repo, Function2 onCompleted) {
        this.page = page;
        this.startsWith = startsWith;
        this.repo = repo;
        this.onCompleted = onCompleted;
    }

    @Override
    public void onAccountsDownloaded(ASAPAccounts accounts) {
        ArrayList<ASAPAccount> downloadedList;
        // If the response or its data is null, onCompleted is invoked with an empty list.
        if (accounts != null && (downloadedList = accounts.getData()) != null) {
            // Only page 1 with blank startsWith is kept, the same condition loadAccounts checks
            // before answering from memory; rows are appended to whatever the list holds.
            if (page == 1 && (startsWith == null || StringsKt.isBlank(startsWith))) {
                repo.accountsList.addAll(downloadedList);
            }
            onCompleted.invoke(downloadedList, startsWith);
        } else {
            onCompleted.invoke(new ArrayList<ASAPAccount>(), startsWith);
        }
    }

    @Override
    public void onException(ZDPortalException exception) {
        // The shared list is emptied and that same instance is passed on, so the caller gets an
        // empty list instead of the exception and the next unsearched page-1 call fetches again.
        repo.accountsList.clear();
        onCompleted.invoke(repo.accountsList, startsWith);
    }
}

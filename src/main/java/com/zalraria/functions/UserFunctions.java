package com.zalraria.functions;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class UserFunctions {
    /**
     * Name (e-mail) of the device's first Google account, or "" when there is none or the
     * accounts may not be read.
     */
    public static String getAccount(Context context) {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            if (accounts.length > 0) {
                return accounts[0].name;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return "";
    }
}

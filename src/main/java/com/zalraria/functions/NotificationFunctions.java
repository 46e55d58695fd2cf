package com.zalraria.functions;

public class NotificationFunctions {
    /**
     * Drawable shown as the logo of the library's toasts (toast_img_logo).
     */
    private static int company_logo;

    public static void setCompany_logo(int company_logo) {
        NotificationFunctions.company_logo = company_logo;
    }
}

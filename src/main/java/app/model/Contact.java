/*
 * Holds a contact's fields, exposed to Gson, and gives a masked copy of the phone number for
 * display that hides the middle characters.
 */
package app.model;

import com.google.gson.annotations.Expose;

public final class Contact {
    @Expose
    public String phone = "";
    @Expose
    public String email = "";
    @Expose
    public boolean enabled = false;
    @Expose
    public String name = "";
    @Expose
    public boolean verified = false;
    @Expose
    public int rank = 0;
    @Expose
    public String address = "";
    @Expose
    public int score = 0;

    /**
     * Keeps indices 0–2 and 7 onward and writes "*" for indices 3–6, so "12345678901" becomes
     * "123****8901". A null phone, or one shorter than seven characters, comes back unchanged.
     */
    public String maskPhone() {
        String str = this.phone;
        if (str != null && str.length() >= 7) {
            StringBuilder phoneBuilder = new StringBuilder();
            int i = 0;
            while (i < this.phone.length()) {
                if (i < 3 || i > 6) {
                    phoneBuilder.append(this.phone.charAt(i));
                } else {
                    phoneBuilder.append("*");
                }
                i++;
            }
            return phoneBuilder.toString();
        }
        return this.phone;
    }
}

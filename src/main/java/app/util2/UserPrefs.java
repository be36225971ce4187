/*
 * Reads and writes per-user values in the private SharedPreferences file lc_name_data. getOaid
 * caches the device OAID under lc_device_oaid the first time the library can supply one. saveUser
 * stores the whole Contact as Gson JSON, plus two of its fields under separate keys.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.Contact;
import app.session.AppConfig2;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.google.gson.Gson;

public final class UserPrefs {
    
    public static String getOaid(Context context) {
        AppConfig2 config = AppConfig2.getInstance();
        
        // Every other channel gets an empty string without touching preferences; config.channel
        // must be non-null or equals throws.
        if (!config.channel.equals("xiaomi")) {
            return "";
        }
        
        SharedPreferences sp = context.getSharedPreferences("lc_name_data", Context.MODE_PRIVATE);
        String saved = sp.getString("lc_device_oaid", "");
        // A cached value is returned even if the device would now report a different one.
        if (saved != null && saved.length() > 0) {
            return saved;
        }
        
        if (DeviceID.supportedOAID(context)) {
            String deviceOaid = DeviceIdentifier.getOAID(context);
            if (deviceOaid != null && deviceOaid.length() > 0) {
                SharedPreferences.Editor editor = context.getSharedPreferences("lc_name_data", Context.MODE_PRIVATE).edit();
                editor.putString("lc_device_oaid", deviceOaid);
                // commit writes synchronously; an empty OAID is never cached, so the lookup is
                // tried again on the next call.
                editor.commit();
                return deviceOaid;
            }
        }
        return "";
    }
    
    public static void saveUser(Context context, Contact contact) {
        Gson gson = new Gson();
        String json = gson.toJson(contact);

        SharedPreferences.Editor editor = context.getSharedPreferences("lc_name_data", Context.MODE_PRIVATE).edit();
        editor.putString("lc_user", json);
        editor.commit();

        // contact.name is stored as u_id and contact.address as u_api_token, each through its own
        // editor and commit.
        String id = contact.name;
        SharedPreferences.Editor editor2 = context.getSharedPreferences("lc_name_data", Context.MODE_PRIVATE).edit();
        editor2.putString("u_id", id);
        editor2.commit();

        String token = contact.address;
        SharedPreferences.Editor editor3 = context.getSharedPreferences("lc_name_data", Context.MODE_PRIVATE).edit();
        editor3.putString("u_api_token", token);
        editor3.commit();
    }
}

package com.belveno.terranovafm.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.belveno.terranovafm.Config;
import com.belveno.terranovafm.R;

/**
 * Keeps the last radio loaded from the panel. Until one is saved, the getters give the app's name
 * and Config.RADIO_STREAM_URL.
 */
public class SharedPref {

    private final Context context;
    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public void saveURL(String radio_name, String radio_url) {
        sharedPreferences.edit().putString("radio_name", radio_name).putString("radio_url", radio_url).apply();
    }

    public String getRadioName() {
        return sharedPreferences.getString("radio_name", context.getString(R.string.app_name));
    }

    public String getRadioURL() {
        return sharedPreferences.getString("radio_url", Config.RADIO_STREAM_URL);
    }
}

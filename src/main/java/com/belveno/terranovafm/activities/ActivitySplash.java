/*
 * Starts the app: on launch it requests the active theme from the panel and, when online, fetches
 * the station name and stream URL on a background task, then opens MainActivity once both have
 * replied. The two replies may arrive in either order; each calls openMainActivity, which counts
 * calls in carregados and starts MainActivity only on the second. The station data goes to
 * Constant.itemRadio and SharedPref, and the theme goes to MyApplication.theme. Offline, only the
 * theme request runs, so the count stops at one and a failure dialog is the way out.
 */
package com.belveno.terranovafm.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belveno.terranovafm.Config;
import com.belveno.terranovafm.R;
import com.belveno.terranovafm.models.ItemRadio;
import com.belveno.terranovafm.utilities.Constant;
import com.belveno.terranovafm.utilities.SharedPref;
import com.belveno.terranovafm.utilities.Theme;
import com.belveno.terranovafm.utilities.Tools;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplash extends AppCompatActivity {

    /**
     * Hold the last entry read from the result array; they stay null if no entry has been parsed
     * yet.
     */
    String radio_name, radio_url;
    private static int ADS_COUNTER = 0;
    /**
     * Counts finished startup requests for openMainActivity; the shown code only raises it and
     * never resets it, so the gate opens once per activity instance.
     */
    private int carregados = 0;
    /**
     * Created in carregarTema, which onCreate calls first, so the queue exists by the time
     * onDestroy stops it.
     */
    private RequestQueue queue;
    SharedPref sharedPref;

    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Built before either request is sent, since loadData saves the station into it.
        sharedPref = new SharedPref(this);

        carregarTema();

        // The theme request above is already queued either way; this check only decides whether
        // the station data is fetched.
        if (Tools.isNetworkActive(ActivitySplash.this)) {
            new loadData().execute(Config.ADMIN_PANEL_URL + "/api.php");
        } else {
            // Nothing calls openMainActivity for the station data on this path, so the theme reply
            // alone leaves carregados at 1 and the app stays on this screen until the dialog
            // closes it.
            new Handler().postDelayed(this::showFailedDialog, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        queue.stop();
        super.onDestroy();
    }

    /**
     * Every outcome of this request calls openMainActivity: a parsed reply, a JSON error or a
     * request error. A failed theme never holds the app back.
     */
    private void carregarTema(){
        // request data from url
        queue = Volley.newRequestQueue(ActivitySplash.this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://radio-panel.example/station/ApiRadio.php?get_temas=true", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("livro", response);

                try {
                    JSONArray array = new JSONArray(response);
                    // Every entry whose status is "ativo" replaces the theme, so with several
                    // active entries the last one in the array wins; with none,
                    // MyApplication.theme keeps its earlier value.
                    for (int k = 0; k < array.length(); k++) {
                        JSONObject jsonObj = array.getJSONObject(k);

                        // A missing status key throws JSONException and skips the rest of the
                        // array, but the catch still calls openMainActivity.
                        String status = jsonObj.getString("status");

                        if(status.equals("ativo")) {
                            String settings = jsonObj.getString("temas");
                            MyApplication.theme = new Theme(settings);
                        }
                    }

                    openMainActivity();
                } catch (JSONException e) {
                    e.printStackTrace();
                    openMainActivity();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                openMainActivity();
            }
        });
        queue.add(stringRequest);
    }

    private class loadData extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; whatever string comes back, including null, is passed to
            // onPostExecute.
            return Tools.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            // A null or empty reply skips parsing. openMainActivity runs at once, without the
            // 1000 ms delay.
            if (json != null && !json.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // Each entry overwrites the fields and Constant.itemRadio, so only the last
                    // one remains; for example, two entries leave the second one's name and URL.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        radio_name = jsonObj.getString("radio_name");
                        radio_url = jsonObj.getString("radio_url");
                        Constant.itemRadio = new ItemRadio(radio_name,radio_url);
                    }

                    // Saves whatever the fields hold after the loop; with an empty result array
                    // that is their earlier value, null on a first pass.
                    sharedPref.saveURL(radio_name,radio_url);

                    Log.d("INFO", "radio name : " + radio_name);
                    Log.d("INFO", "radio url : " + radio_url);
                    // The count is raised only when the delayed call runs, so the splash stays up
                    // at least one more second.
                    new Handler().postDelayed(() -> openMainActivity(), 1000);

                } catch (JSONException e) {
                    e.printStackTrace();
                    new Handler().postDelayed(() -> openMainActivity(), 1000);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.dialog_internet_description), Toast.LENGTH_SHORT).show();
                }

            } else {
                openMainActivity();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.dialog_internet_description), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Pressing OK finishes the activity; offline, this dialog is the only way off the splash
     * screen.
     */
    private void showFailedDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Whoops!");
        alert.setMessage(getResources().getString(R.string.dialog_internet_description));
        alert.setPositiveButton("OK", (dialog, which) -> finish());
        alert.show();
    }


    // Called by the theme request and by loadData: MainActivity opens once, when both are done.
    public void openMainActivity() {
        // Pre-increment: the first call raises the count to 1 and returns, the second raises it to
        // 2 and goes on, whichever request finishes first.
        if (++carregados < 2) return;
        Intent snIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(snIntent);
        // Finishing removes the splash so Back from MainActivity does not return to it.
        finish();
    }

    // method for load interstitial ads
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The callback stores the loaded ad, or null on failure, so showInterstitialAd shows an ad
        // only after one has loaded.
        InterstitialAd.load(this, getString(R.string.admob_interstitial_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    protected void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }

    protected void showBanner() {
    }

    protected void showInterstitialWithFrequency() {
    }

}

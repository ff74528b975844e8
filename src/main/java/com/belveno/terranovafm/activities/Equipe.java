/*
 * Shows the station's team list: it fetches a JSON array from the panel with Volley, turns each
 * object into an EquipeModel and hands the list to a new EquipeRvAdapter. Loading starts in
 * onCreate and again on each swipe refresh, both through carregarLista, which clears the shared
 * equipeModels list and cancels any tagged request still pending before queueing a new one. An
 * empty result, or an error with nothing loaded, shows a "no team found" text in place of the
 * list.
 */
package com.belveno.terranovafm.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.belveno.terranovafm.R;
import com.belveno.terranovafm.adapters.EquipeRvAdapter;
import com.belveno.terranovafm.models.EquipeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Equipe extends AppCompatActivity {

    private RecyclerView my_recycler_view;
    /**
     * Shared between loads: carregarLista empties it, the success listener fills it, and each
     * adapter is built on this same list.
     */
    private ArrayList<EquipeModel> equipeModels = new ArrayList<>();
    /**
     * Null until the first non-empty reply; each later non-empty reply replaces it with a new
     * adapter.
     */
    private EquipeRvAdapter adapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView tv;
    /**
     * Visible only until the first reply or error; no code here shows it again on a reload.
     */
    private ProgressBar pg;
    private RequestQueue queue;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.theme.setTheme(this);
        setContentView(R.layout.activity_equipe);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Equipes");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        pg = findViewById(R.id.pg);
        tv = findViewById(R.id.tv);
        my_recycler_view = findViewById(R.id.my_recycler_view);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        my_recycler_view.setItemAnimator(new DefaultItemAnimator());
        my_recycler_view.setHasFixedSize(true);

        mSwipeRefreshLayout = findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                carregarLista();
            }
        });
        // Must exist before carregarLista runs below, since it cancels and adds requests on it;
        // the refresh listener set above only fires later, on a user swipe.
        queue = Volley.newRequestQueue(this);
        carregarLista();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers when the screen closes.
        queue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not only the Up arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void carregarLista(){
        // request data from url
        // The swipe spinner stops as soon as a reload starts, not when the reply arrives.
        mSwipeRefreshLayout.setRefreshing(false);
        equipeModels.clear();
        // Tells a bound adapter the list is empty, so old rows vanish while the reload is pending.
        if (adapter != null) adapter.notifyDataSetChanged();
        queue.cancelAll(this); // a load still in flight would append to the cleared list
        queue.add(new JsonArrayRequest(Request.Method.GET, "https://radio-panel.example/station/ApiRadio.php?get_equipe=true", null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // A missing key makes getString throw: entries parsed so far stay in
                            // the list, but the catch leaves the progress bar shown and binds no
                            // adapter.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObj = response.getJSONObject(i);
                                EquipeModel ob = new EquipeModel();
                                ob.setNome(jsonObj.getString("nome"));
                                ob.setPrograma(jsonObj.getString("programa"));
                                ob.setFacebook(jsonObj.getString("facebook"));
                                ob.setInstagram(jsonObj.getString("instagram"));
                                ob.setWhatsapp(jsonObj.getString("whatsapp"));
                                ob.setDescricao(jsonObj.getString("descricao"));
                                ob.setImg_equipe(jsonObj.getString("img_equipe"));
                                equipeModels.add(ob);
                            }
                            pg.setVisibility(View.GONE);
                            // An empty reply array adds nothing, so the text is shown instead of
                            // the list.
                            if (equipeModels.size() == 0) {
                                tv.setVisibility(View.VISIBLE);
                                tv.setText("Nenhuma equipe encontrada");
                            } else {
                                tv.setVisibility(View.INVISIBLE);
                                // Each successful load sets a fresh adapter rather than notifying
                                // the old one.
                                adapter = new EquipeRvAdapter(Equipe.this, equipeModels);
                                my_recycler_view.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                pg.setVisibility(View.GONE);
                // Same branching as the success path, based on whatever the list holds when the
                // error arrives.
                if (equipeModels.size() == 0) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("Nenhuma equipe encontrada");
                } else {
                    tv.setVisibility(View.INVISIBLE);
                    adapter = new EquipeRvAdapter(Equipe.this, equipeModels);
                    my_recycler_view.setAdapter(adapter);
                }
            }
        }
        ).setTag(this));
    }
}

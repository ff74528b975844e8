/*
 * Binds a list of EquipeModel team members to item_equipe rows. Text fields are set directly. The
 * photo is fetched with Volley from Config.URL_IMAGE_EQUIPE followed by the member's image name.
 * The three link buttons hand the member's facebook, instagram and whatsapp strings to an
 * ACTION_VIEW intent. Every adapter instance shares one static RequestQueue, and the list passed
 * in is kept by reference rather than copied.
 */
package com.belveno.terranovafm.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.belveno.terranovafm.Config;
import com.belveno.terranovafm.R;
import com.belveno.terranovafm.models.EquipeModel;

import java.util.ArrayList;

/**
 * A row a team member: photo, name, programme, description, and buttons opening their links.
 */
public class EquipeRvAdapter extends RecyclerView.Adapter<EquipeRvAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<EquipeModel> equipeModels;
    /**
     * Built on the application context, so the static queue does not keep any activity alive after
     * that activity is destroyed.
     */
    private static RequestQueue queue; // one for every list, as long as the app runs

    public EquipeRvAdapter(Context context, ArrayList<EquipeModel> equipeModels) {
        this.context = context;
        this.equipeModels = equipeModels;
        // Only the first adapter constructed creates the queue; later adapters reuse it.
        if (queue == null) queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_equipe, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EquipeModel equipe = equipeModels.get(position);
        holder.nome.setText(equipe.getNome());
        holder.programa.setText(equipe.getPrograma());
        holder.descricao.setText(equipe.getDescricao());
        // A recycled row would otherwise keep showing the previous member's photo until the new
        // request answers.
        holder.img_equipe.setImageDrawable(null);
        // A max width and height of 0 tell Volley to decode at full size, and CENTER_CROP matches
        // the view. With a null error listener, a failed download leaves the image empty.
        queue.add(new ImageRequest(Config.URL_IMAGE_EQUIPE + equipe.getImg_equipe(), holder.img_equipe::setImageBitmap,
                0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, null));
        // The listeners are set again on every bind, so each captures the member now at this
        // position rather than the one the row showed before.
        holder.facebook.setOnClickListener(v -> open(equipe.getFacebook()));
        holder.instagram.setOnClickListener(v -> open(equipe.getInstagram()));
        holder.whatsapp.setOnClickListener(v -> open(equipe.getWhatsapp()));
    }

    @Override
    public int getItemCount() {
        return equipeModels.size();
    }

    private void open(String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * Looks up the row's views once per inflated row, so each later bind only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img_equipe;
        final TextView nome, programa, descricao;
        final View facebook, instagram, whatsapp;

        ViewHolder(View itemView) {
            super(itemView);
            img_equipe = itemView.findViewById(R.id.img_equipe);
            nome = itemView.findViewById(R.id.nome);
            programa = itemView.findViewById(R.id.programa);
            descricao = itemView.findViewById(R.id.descricao);
            facebook = itemView.findViewById(R.id.facebook);
            instagram = itemView.findViewById(R.id.instagram);
            whatsapp = itemView.findViewById(R.id.whatsapp);
        }
    }
}

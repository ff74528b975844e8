/*
 * Shows the radio that the splash left in Constant.itemRadio, or the one saved in SharedPref when
 * that is null, and streams its URL through a MediaPlayer that the play button creates and
 * releases. The player field doubles as the play state: null means stopped. The button, onDestroy
 * and a failed setDataSource all go through stop(), which releases the player and resets the
 * label. A second button opens the Equipe screen.
 */
package com.belveno.terranovafm.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belveno.terranovafm.Config;
import com.belveno.terranovafm.R;
import com.belveno.terranovafm.models.ItemRadio;
import com.belveno.terranovafm.utilities.Constant;
import com.belveno.terranovafm.utilities.SharedPref;

import java.io.IOException;

/**
 * Plays the radio that the splash loaded and opens the team screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Null whenever nothing is playing, and the click handler tests it to choose play() or stop();
     * ScreensTest reads it directly from the same package.
     */
    MediaPlayer mediaPlayer;
    private String radio_url;
    private TextView radio_name;
    private Button play;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView, because views inflated earlier would
        // keep the previous theme's colours.
        MyApplication.theme.setTheme(this);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        radio_name = findViewById(R.id.radio_name);
        play = findViewById(R.id.play);
        play.setOnClickListener(v -> {
            if (mediaPlayer == null) play();
            else stop();
        });
        findViewById(R.id.equipe).setOnClickListener(v -> startActivity(new Intent(this, Equipe.class)));
        showRadio();
    }

    @Override
    protected void onDestroy() {
        // Releasing here keeps the stream and its native resources from outliving the screen.
        stop();
        super.onDestroy();
    }

    // The radio the splash loaded; without one, the last one saved.
    private void showRadio() {
        ItemRadio radio = Constant.itemRadio;
        if (radio == null) {
            SharedPref sharedPref = new SharedPref(this);
            radio = new ItemRadio(sharedPref.getRadioName(), sharedPref.getRadioURL());
        }
        radio_name.setText(radio.getRadio_name());
        radio_url = radio.getRadio_url();
        if (Config.ENABLE_AUTO_PLAY) play();
    }

    private void play() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(radio_url);
            // start runs only after prepareAsync finishes in the background, so buffering a
            // network stream does not block the main thread.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
            play.setText("Parar");
        } catch (IOException e) {
            // stop() releases the half-built player and nulls the field, so the next click goes to
            // play() again.
            stop(); // the button offers to play again
        }
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        play.setText("Tocar");
    }
}

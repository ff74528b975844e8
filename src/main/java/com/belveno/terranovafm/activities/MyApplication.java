package com.belveno.terranovafm.activities;

import android.app.Application;

import com.belveno.terranovafm.utilities.Theme;

/**
 * The application class named in the manifest. It holds the theme that every screen applies; the
 * splash replaces it with the panel's active theme.
 */
public class MyApplication extends Application {

    public static Theme theme = new Theme("AppTheme");
}

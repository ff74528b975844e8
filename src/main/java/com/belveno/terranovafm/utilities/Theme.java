/*
 * Maps a theme name to one of five Android style resources applied to a context's theme, and to
 * the matching primary color resource id. An unrecognized name applies no style but still gets the
 * default primary color.
 */
package com.belveno.terranovafm.utilities;

import android.content.Context;

import com.belveno.terranovafm.R;

public class Theme {

	private String theme = "AppTheme";

	public Theme(String theme){
		this.theme = theme;
	}

	public void setTheme(Context context){
		// Passing true makes the style's attributes replace values already set on the context's
		// theme.
		if(theme.equals("AppTheme")) context.getTheme().applyStyle(R.style.AppTheme,true);
		if(theme.equals("tema01")) context.getTheme().applyStyle(R.style.AppTheme1,true);
		if(theme.equals("tema02")) context.getTheme().applyStyle(R.style.AppTheme2,true);
		if(theme.equals("tema03")) context.getTheme().applyStyle(R.style.AppTheme3,true);
		if(theme.equals("tema04")) context.getTheme().applyStyle(R.style.AppTheme4,true);
	}
	
	public int getPrimaryColor(){
		if(theme.equals("AppTheme"))return R.color.colorPrimary;
		if(theme.equals("tema01"))return R.color.colorPrimary1;
		if(theme.equals("tema02"))return R.color.colorPrimary2;
		if(theme.equals("tema03"))return R.color.colorPrimary3;
		if(theme.equals("tema04"))return R.color.colorPrimary4;
		// Any name outside the five checked above, such as "tema05", gets the default primary
		// color.
		return R.color.colorPrimary;
	}
}

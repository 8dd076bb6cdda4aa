/*
 * Singleton that stores login credentials, the music setting and FlagSettings' flags in the
 * private wuxiaPro SharedPreferences file. load reads these into fields and pushes the stored
 * flags into FlagSettings. save writes the fields back, but takes the music value from MusicPlayer
 * rather than from the loaded field.
 */
package com.game.app;

import android.content.Context;
import android.content.SharedPreferences;
import app.settings2.FlagSettings;
import game.ui.options.MusicPlayer;

public final class UserPrefs 
{
	public static final UserPrefs INSTANCE = new UserPrefs();
	private String username;
	private String password;
	private boolean musicOn;
	
	private UserPrefs()
	{
		
	}

	public final void load()
	{
		try
		{
			// Missing keys fall back to empty credentials, music on and FlagSettings' current
			// mask. Any exception is printed, and fields read before the failure keep their new
			// values.
			SharedPreferences shared = GameEngine.getInstance().getContext().getSharedPreferences("wuxiaPro", Context.MODE_PRIVATE);
			this.username = shared.getString("usr", "");
			this.password = shared.getString("pwd", "");
			this.musicOn = shared.getBoolean("isMusicOn", true);
			FlagSettings.setFlags(shared.getInt("Expenses", FlagSettings.getFlagMask()));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final void setCredentials(String username, String password)
	{
		this.username = username;
		this.password = password;
	}
	
	public final void save()
	{
		try
		{
			SharedPreferences shared = GameEngine.getInstance().getContext().getSharedPreferences("wuxiaPro", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = shared.edit();
			// The credentials written are those last given to setCredentials, or else those load
			// read.
			editor.putString("usr", this.username);
			editor.putString("pwd", this.password);
			editor.putBoolean("isMusicOn", MusicPlayer.INSTANCE.isPlaying());
			editor.putInt("Expenses", FlagSettings.getFlags());
			// commit writes synchronously before returning.
			editor.commit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final boolean isMusicOn()
	{
		return this.musicOn;
	}
}

/*
 * Wraps the solvario_sdk preferences file behind one process-wide instance. save keeps a JSON
 * array of sessions under sessions and a copy of the last saved one under session; getSession and
 * getSessions parse them back and return null when nothing is stored or the text does not parse.
 * The account typed in the login view lives under two separate plain keys.
 */
package cn.solvario.sdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the signed-in sessions and the last account typed in the login view in the SDK's
 * preferences. The current session is the last one saved.
 */
public class SessionStore
{
  /**
   * Created by the first getInstance and then shared by every caller.
   */
  private static SessionStore instance;
  private SharedPreferences preferences;

  private SessionStore(Context context)
  {
    this.preferences = context.getSharedPreferences("solvario_sdk", Context.MODE_PRIVATE);
  }

  public static SessionStore getInstance(Context context)
  {
    // The application context is kept, so the instance holds no Activity; contexts passed on later
    // calls are ignored.
    if (instance == null)
      instance = new SessionStore(context.getApplicationContext());
    return instance;
  }

  public static SessionStore load(Context context)
  {
    // Returns the same shared object; nothing is reread from storage.
    return getInstance(context);
  }

  public boolean save(Session session)
  {
    try
    {
      JSONArray stored = new JSONArray();
      Session[] sessions = getSessions();
      // one entry per account name, the saved one replacing the old
      for (int i = 0; sessions != null && i < sessions.length; i++)
      {
        // Entries with no name are always kept; a matching name is dropped here and re-added last,
        // so stored [a, b] plus a save of a gives [b, a].
        if (sessions[i].userName == null || !sessions[i].userName.equals(session.userName))
          stored.put(sessions[i].toJson());
      }
      stored.put(session.toJson());
      // One commit writes both keys together; its success is the return value.
      return this.preferences.edit().putString("sessions", stored.toString()).putString("session", session.toJson().toString()).commit();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      // A serialisation failure writes nothing and reports false.
      return false;
    }
  }

  public Session getSession()
  {
    String json = this.preferences.getString("session", null);
    if (json == null)
      return null;
    try
    {
      Session session = new Session();
      session.fromJson(new JSONObject(json));
      return session;
    }
    catch (JSONException e)
    {
      // Unparseable stored text reads as no session rather than throwing.
      return null;
    }
  }

  public Session[] getSessions()
  {
    String json = this.preferences.getString("sessions", null);
    if (json == null)
      return null;
    try
    {
      JSONArray array = new JSONArray(json);
      Session[] sessions = new Session[array.length()];
      for (int i = 0; i < array.length(); i++)
      {
        sessions[i] = new Session();
        sessions[i].fromJson(array.getJSONObject(i));
      }
      return sessions;
    }
    catch (JSONException e)
    {
      // One unreadable entry makes the whole list null.
      return null;
    }
  }

  public void saveUsername(String userName)
  {
    this.preferences.edit().putString("username", userName).commit();
  }

  public void savePassword(String password)
  {
    this.preferences.edit().putString("password", password).commit();
  }

  public String getUsername()
  {
    // Empty string, not null, when no account was remembered.
    return this.preferences.getString("username", "");
  }

  public String getPassword()
  {
    return this.preferences.getString("password", "");
  }
}

/*
 * Contract for every SDK record: toJson and fromJson convert the fields, getKey gives the member
 * name under which the record is placed.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record exchanged with the SDK server. getKey names the member of the request or reply object
 * that holds it.
 */
public interface JsonModel
{
  String getKey();

  JSONObject toJson() throws JSONException;

  void fromJson(JSONObject object) throws JSONException;
}

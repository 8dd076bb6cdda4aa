/*
 * Turns JSON text into JsonModel instances by reflection, creating each model with the class's
 * no-argument constructor and filling it via fromJson. parseArray reads a top-level array, while
 * parseObject and parseNestedArray look up the member named by the model's own getKey. Every
 * failure, including bad JSON or a class that can't be instantiated, is logged and returns null,
 * as does null input.
 */
package cn.solvario.sdk.api;

import cn.solvario.sdk.model.JsonModel;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonModelParser
{
  public static JsonModel[] parseArray(Class modelClass, String json)
  {
    if (json == null)
      return null;
    try
    {
      JSONArray array = new JSONArray(json);
      // Array.newInstance gives an array whose component type is modelClass, so callers can cast
      // the result to the concrete model array type.
      JsonModel[] models = (JsonModel[])Array.newInstance(modelClass, array.length());
      for (int i = 0; i < array.length(); i++)
      {
        JsonModel model = (JsonModel)modelClass.newInstance();
        model.fromJson(array.getJSONObject(i));
        models[i] = model;
      }
      return models;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      return null;
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
      return null;
    }
    catch (InstantiationException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  public static JsonModel parseObject(Class modelClass, String json)
  {
    if (json == null)
      return null;
    try
    {
      JSONObject object = new JSONObject(json);
      JsonModel model = (JsonModel)modelClass.newInstance();
      // A missing or JSON-null key returns null rather than an empty model.
      if (object.isNull(model.getKey()))
        return null;
      model.fromJson(object.getJSONObject(model.getKey()));
      return model;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      return null;
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
      return null;
    }
    catch (InstantiationException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  public static JsonModel[] parseNestedArray(Class modelClass, String json)
  {
    if (json == null)
      return null;
    try
    {
      JSONObject object = new JSONObject(json);
      // This instance only supplies the key; each array element gets a fresh instance.
      JsonModel keyModel = (JsonModel)modelClass.newInstance();
      if (object.isNull(keyModel.getKey()))
        return null;
      JSONArray array = object.getJSONArray(keyModel.getKey());
      if (array == null)
        return null;
      JsonModel[] models = (JsonModel[])Array.newInstance(modelClass, array.length());
      for (int i = 0; i < array.length(); i++)
      {
        JsonModel model = (JsonModel)modelClass.newInstance();
        model.fromJson(array.getJSONObject(i));
        models[i] = model;
      }
      return models;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      return null;
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
      return null;
    }
    catch (InstantiationException e)
    {
      e.printStackTrace();
    }
    return null;
  }
}

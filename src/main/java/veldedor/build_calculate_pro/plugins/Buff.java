/*
 * Stores typed values in the private preferences file "cache". Missing keys read back as false, 0
 * or an empty string. Lists are kept as one string with U+FFEB after each item. Setters write
 * through apply, so the disk write happens in the background.
 */
package veldedor.build_calculate_pro.plugins;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class Buff {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public Buff(Context context){
        prefs = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public Boolean getBoolean(String key){
        return prefs.getBoolean(key,false);
    }

    public Long getLong(String key){
        return prefs.getLong(key,0);
    }

    public String getString(String key){
        return prefs.getString(key,"");
    }

    public String[] getArray(String key){
        // If the key is missing, this returns one empty string. A saved list keeps the same items,
        // because split drops the empty piece after the last separator.
        return prefs.getString(key,"").split("\uFFEB");
    }

    public void setBoolean(String key, Boolean flag){
        editor = prefs.edit();
        editor.putBoolean(key,flag);
        editor.apply();
    }

    public void setLong(String key, Long flag){
        editor = prefs.edit();
        editor.putLong(key,flag);
        editor.apply();
    }

    public void setString(String key, String value){
        editor = prefs.edit();
        editor.putString(key,value);
        editor.apply();
    }

    public void setArray(String key, ArrayList arr){
        StringBuilder sb = new StringBuilder();

        for (int i=0; i<arr.size(); i++){
            sb.append(arr.get(i));
            sb.append("\uFFEB");
        }

        editor = prefs.edit();
        editor.putString(key,sb.toString());
        editor.apply();
    }

    public void clear(){
        prefs.edit().clear().apply();
    }

    public void remove(String key){
        prefs.edit().remove(key).apply();
    }
}

package com.mivolor.relaksimeditatsiya.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * A string set kept in its own private preferences file named by storeKey, always under the same
 * fixed entry key.
 */
public class StringSetStore
{
    public Context context;
    public SharedPreferences prefs;
    public Set<String> values;

    public StringSetStore(Context context, String storeKey)
    {
        this.context = context;

        prefs = openPrefs(storeKey);

        // An empty set is used when the file or entry does not exist yet. The stored set is
        // copied, as preferences must not see their own set changed.
        values = new HashSet<>(prefs.getStringSet("frbesrfvser444", new HashSet<String>()));
    }

    public SharedPreferences openPrefs(String name)
    {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);

        return prefs;
    }

    public void save()
    {
        prefs.edit()
                .putStringSet("frbesrfvser444", values)
                .apply();
    }

    public boolean contains(String key)
    {
        return values.contains(key);
    }

    /**
     * Writes only when the value was not already present, so repeated adds of the same value do
     * not rewrite preferences.
     */
    public boolean addValue(String value)
    {
        boolean added = values.add(value);

        if (added)
            save();

        return added;
    }
}

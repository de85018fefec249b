/*
 * Describes one entry in the country lists. It is either a country, identified by a code used for
 * Locale names and flag drawable lookups, or a divider made by the no-argument constructor.
 * Sorting puts countries with a priority first, in ascending order, and then the rest by display
 * name.
 */
package de.dallavex.allinone.ui.select.model;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.util.Locale;

public class CountryModel implements Comparable<CountryModel> {
    private static final String TAG = CountryModel.class.getSimpleName();
    public static final int COUNTRY_TYPE = 0;
    public static final int DEVIDER_TYPE = 1;

    public String shortName;
    public long priority;
    public int type = COUNTRY_TYPE;
    public int id;

    public CountryModel(String shortname, int priority) {
        this.shortName = shortname;
        this.priority = priority;
        type = COUNTRY_TYPE;
    }

    @Override
    public int compareTo(CountryModel o) {
        // Equal priorities fall back to the display name, ignoring case; zero ranks after any
        // nonzero value, so priorities 2, 0, 1 sort as 1, 2, 0.
        if (priority == o.priority) {
            return getCountryName().compareToIgnoreCase(o.getCountryName());
        } else if(priority == 0) {
            return 1;
        } else if(o.priority == 0) {
            return -1;
        } else {
            return Long.compare(priority, o.priority);
        }
    }

    /**
     * Dividers leave shortName null.
     */
    public CountryModel() {
        type = DEVIDER_TYPE;
    }

    private static int getDrawableIdByName(Context context, String shortName) {
        Resources resources = context.getResources();
        String name = "aio_" + shortName.toLowerCase(Locale.ROOT) + "_flag";
        int id = resources.getIdentifier(name, "drawable", context.getPackageName());
        // Zero means no drawable has that name, and callers receive it unchanged.
        if(id == 0){
            Log.d(TAG, "getDrawableIdByName: " + name + " flag is missing");
        }
        return id;
    }

    public String getCountryName() {
        return new Locale("", shortName).getDisplayCountry();
    }

    public int getFlagResource(Context context) {
        return getDrawableIdByName(context,shortName);
    }

}

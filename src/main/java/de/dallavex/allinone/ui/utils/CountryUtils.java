package de.dallavex.allinone.ui.utils;

import de.dallavex.allinone.ui.select.model.CountryModel;

import java.util.ArrayList;

public class CountryUtils {

    /**
     * Expects the list sorted as CountryModel.compareTo sorts it, countries with a priority first.
     * Puts one divider row between the last of those and the first country without a priority;
     * a list with only one of the two groups stays as it is.
     */
    public static void addDivider(ArrayList<CountryModel> countries) {
        for (int i = 1; i < countries.size(); i++) {
            if (countries.get(i - 1).priority != 0 && countries.get(i).priority == 0) {
                countries.add(i, new CountryModel());
                return;
            }
        }
    }
}

/*
 * Supplies country suggestions to an auto-complete text field, showing each as a flag image beside
 * the country's display name. The constructor keeps a fixed copy of all entries in tempItems,
 * while items stays the live list the superclass displays. The filter searches tempItems and
 * rewrites items, so getItem and getCount reflect the latest filter result. A registered
 * IOnFilterCount listener is told each new filter text before matching starts. getItemPosition
 * looks entries up in the full copy, not in the filtered list.
 */
package de.dallavex.allinone.ui.select.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.dallavex.allinone.R;
import de.dallavex.allinone.ui.select.interfaces.IOnFilterCount;
import de.dallavex.allinone.ui.select.model.CountryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AutoCompliteAdapter extends ArrayAdapter<CountryModel> {

    private static final String TAG = AutoCompliteAdapter.class.getSimpleName();
    private Context context;
    /**
     * items is the same list passed to the superclass, which clear() and add() in publishResults
     * rewrite; tempItems holds every entry regardless of filtering.
     */
    private List<CountryModel> items, tempItems;
    private IOnFilterCount filterCountlistener;

    public AutoCompliteAdapter(Context context, ArrayList<CountryModel> items) {
        super(context, 0, items);
        this.items = items;
        this.context = context;
        // Copied before any filtering, so later clear() calls cannot empty the source that
        // suggestions are drawn from.
        tempItems = new ArrayList<>(items);
    }

    @Override
    public CountryModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Searches the unfiltered copy using equals; returns 0 both for the first entry and when
     * nothing matches, so callers cannot tell those two apart.
     */
    public int getItemPosition(CountryModel target) {
        for ( int position = 0; position < tempItems.size(); position++) {
            if (target.equals(tempItems.get(position))) {
                return position;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.aio_cell_autocompite_country, parent, false);
        }

        CountryModel countryModel = getItem(position);
        TextView txtName = view.findViewById(R.id.country_text);

        ImageView image = view.findViewById(R.id.flag_image);
        // CountryModel returns 0 here when no drawable named after the country code exists.
        int id = countryModel.getFlagResource(view.getContext());
        image.setImageResource(id);

        // The name follows the device's default locale, e.g. code DE shows as Germany on an
        // English device.
        txtName.setText(new Locale("", countryModel.shortName).getDisplayCountry());
        return view;
    }

    @Override
    public Filter getFilter() {
        return countryFilter;
    }

    /**
     * Custom Filter implementation for custom suggestions we provide.
     */
    private Filter countryFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((CountryModel) resultValue).getCountryName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this method on a worker thread, so the listener is called there, with an
            // empty string for a null constraint, before any matching.
            if(filterCountlistener != null){
                filterCountlistener.onNewFilter((constraint == null) ? "" : constraint.toString());
            }
            ArrayList<CountryModel> suggestions = new ArrayList<>();
            if (constraint != null) {
                for (CountryModel customer : tempItems) {
                    // Prefix match on the lowercased display name that skips dividers; for
                    // example, "ge" matches Germany and Georgia but not Niger.
                    if (customer.type != CountryModel.DEVIDER_TYPE &&
                            new Locale("", customer.shortName).getDisplayCountry().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(customer);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                Log.d(TAG, "performFiltering: " +filterResults.count);
                return filterResults;
            } else {
                // A null constraint returns every stored entry, dividers included.
                suggestions.addAll(tempItems);
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                Log.d(TAG, "performFiltering: " +filterResults.count);
                return filterResults;
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            @SuppressWarnings("unchecked")
            ArrayList<CountryModel> filterList = (ArrayList<CountryModel>) results.values;
            // Runs on the UI thread; the adapter list is emptied and refilled from the results,
            // with a refresh after each added item.
            if (results.count > 0) {
                clear();
                for (CountryModel people : filterList) {
                    add(people);
                    notifyDataSetChanged();
                }
            } else {
                clear();
                notifyDataSetChanged();
            }
        }
    };

    /*------------  inteface --------*/
    public void setFilterCountlistener(IOnFilterCount emptyFilter) {
        // Only one listener is kept; a later call replaces it, and passing null stops the
        // notifications.
        this.filterCountlistener = emptyFilter;
    }
}

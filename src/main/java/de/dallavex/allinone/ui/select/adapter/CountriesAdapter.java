/*
 * Backs a RecyclerView list of countries mixed with divider rows, where each item's type field
 * picks the row layout. update replaces the whole list and redraws it. onCreateViewHolder inflates
 * a country or divider cell and gives only country cells a click handler; onBindViewHolder fills
 * country cells with a flag and a localized name. Flag drawables are looked up by name at bind
 * time, so a country with no matching drawable gets resource id 0. Clicks go to the single
 * registered IOnItemClickListener.
 */
package de.dallavex.allinone.ui.select.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import de.dallavex.allinone.R;
import de.dallavex.allinone.ui.select.interfaces.IOnItemClickListener;
import de.dallavex.allinone.ui.select.model.CountryModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.Holder> {
    private static final String TAG = CountriesAdapter.class.getSimpleName();
    /*------------  Attributes --------*/
    private List<CountryModel> data = new ArrayList<>();
    private IOnItemClickListener<CountryModel> onItemClickListener;

    /*------------  Class --------*/

    public static class Holder extends RecyclerView.ViewHolder {
        private AppCompatImageView flagView;
        private AppCompatTextView nameView;

        public Holder(View itemView) {
            super(itemView);

            flagView = itemView.findViewById(R.id.flag_image);
            nameView = itemView.findViewById(R.id.country_text);
        }

        private static int getDrawableIdByName(Context context,String shortName){
            // Resources.getIdentifier returns 0 when no drawable has this name; the result is
            // logged either way.
            int id = context.getResources().getIdentifier(shortName, "drawable", context.getPackageName());
            Log.d(TAG, "getDrawableIdByName: " +shortName + " id:" + id);
            return  id;
        }
        public void setCountryName(String shortName){
            Locale loc = new Locale("", shortName);
            nameView.setText(loc.getDisplayCountry());
        }
        public void setFlagByShortName(String shortName){
            // Builds the drawable name from the code, e.g. "DE" becomes aio_de_flag; Locale.ROOT
            // makes the lowercasing independent of the device language.
            String name = "aio_"+shortName.toLowerCase(Locale.ROOT)+"_flag";
            int id = getDrawableIdByName(flagView.getContext(),name);
            flagView.setImageResource(id);
        }


    }

    /*------------  Recycer view  --------*/
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Divider rows match no case and keep their inflated layout with no data bound.
        switch (getItemViewType(position)) {
            case CountryModel.COUNTRY_TYPE:
                bindCountry(holder, position);
                break;
        }
    }

    @NonNull
            @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Holder holder;
        if(viewType == CountryModel.COUNTRY_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.aio_cell_country, parent, false);
            holder = new Holder(view);
            // The position is read when the click happens, not captured here, because a recycled
            // holder may show a different row later.
            view.setOnClickListener((f) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItemByPosition(holder.getLayoutPosition()));
                }
            });
        }else{
            // Divider cells get no click handler, so tapping one reports nothing.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.aio_cell_country_devider, parent, false);
            holder = new Holder(view);
        }
        return holder;
    }

    /*------------  Bind Views --------*/
    private void bindCountry(Holder holder, int position) {
        CountryModel detailed = getItemByPosition(position);

        if (detailed != null) {
            holder.setCountryName(detailed.shortName);
            holder.setFlagByShortName(detailed.shortName);
        } else {
            // Fallback for a missing item: an empty code makes the lookup search for a drawable
            // named aio__flag.
            holder.setFlagByShortName("");
            holder.setCountryName("Something wrong");
        }
    }

    /*------------  Data functions --------*/
    private CountryModel getItemByPosition(int position) {
        CountryModel model;
        // Returns null instead of throwing when the position is past the end; negative positions
        // are not checked.
        if (data.size() > position) {
            model = data.get(position);
        } else {
            model = null;
        }
        return model;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        CountryModel item = getItemByPosition(position);
        // Unlike bindCountry, this dereferences the item directly, so the position must lie within
        // data.
        return item.type;
    }


    /*------------  inteface --------*/
    public void setOnItemClickListener(IOnItemClickListener<CountryModel> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void update(Collection<CountryModel> items) {
        // The list is emptied first, so a null argument leaves the adapter empty; elements are
        // copied into data, and the caller's collection is not kept.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }
}

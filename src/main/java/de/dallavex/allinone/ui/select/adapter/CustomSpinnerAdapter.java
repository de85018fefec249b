/*
 * Adapts a list of strings for a spinner, using one layout for the closed selection and another
 * for the drop-down rows. Both views show the string at their position. In the drop-down, only the
 * first row carries an arrow drawable on its right.
 */
package de.dallavex.allinone.ui.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.dallavex.allinone.R;

import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter<String> implements SpinnerAdapter {
    private static final String TAG = "CustomSpinnerAdapter";
    private Context context;
    private List<String> items;


    public CustomSpinnerAdapter(Context context, List<String> list) {
        super(context, 0, list);
        // The list is kept by reference and also given to the superclass, so getCount and getItem
        // read the same entries the superclass holds.
        this.items = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.aio_cell_document_selection_spinner, parent, false);
        }

        TextView txtName = view.findViewById(R.id.text);
        // Text is set on every call, because a reused convertView still shows whatever row it
        // displayed last.
        txtName.setText(getItem(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, View view, @NonNull ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.aio_cell_document_selection_spinner_drop_down, parent, false);
        }

        TextView txtName = view.findViewById(R.id.text);
        txtName.setText(getItem(position));
        // The arrow is cleared on every other row, because a recycled view that last showed row 0
        // would otherwise keep it.
        if(position == 0){
            txtName.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_drop_down_gray_24dp,0);
        }else{
            txtName.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0);
        }
        return view;
    }
}

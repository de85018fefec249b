/*
 * Binds a list of NavigationItem to drawer rows, each a TextView label taken from the item's
 * string resource. Each holder gets one click handler when it is created, and that handler passes
 * the row view and its current item to an optional IOnItemClick listener. updateItems replaces the
 * whole content and redraws every row.
 */
package de.dallavex.allinone.ui.drawer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.dallavex.allinone.R;
import de.dallavex.allinone.ui.interfaces.IOnItemClick;

import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationItemHolder> {

    /**
     * The adapter owns this list, and updateItems copies entries into it, so later edits to the
     * caller's list are not seen here.
     */
    private List<NavigationItem> items = new ArrayList<>();

    private IOnItemClick<NavigationItem> onItemClickListener;

    @Override
    public NavigationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        NavigationItemHolder holder =
                new NavigationItemHolder(inflater.inflate(R.layout.aio_cell_navigation_drawer, parent, false));
        // The handler is attached at creation rather than in onBindViewHolder. It looks the item
        // up from the holder's position at click time because a recycled holder shows different
        // items over its life.
        holder.getHolderView().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(holder.getHolderView(), items.get(holder.getAdapterPosition()));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(NavigationItemHolder holder, int position) {
        holder.setText(items.get(position).getStringResId());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(IOnItemClick<NavigationItem> listener) {
        onItemClickListener = listener;
    }

    public void updateItems(List<NavigationItem> items) {
        this.items.clear();
        // A null argument leaves the adapter empty, with zero rows.
        if (items != null) this.items.addAll(items);
        notifyDataSetChanged();
    }

    public class NavigationItemHolder extends RecyclerView.ViewHolder {

        private View holderView;

        private TextView tvText;

        public NavigationItemHolder(View itemView) {
            super(itemView);
            this.holderView = itemView;
            tvText = itemView.findViewById(R.id.text);
        }

        public View getHolderView() { return holderView; }

        public void setText(int stringResId) { tvText.setText(stringResId); };
    }
}

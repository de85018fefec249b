package de.dallavex.allinone.ui.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import de.dallavex.allinone.R;

import java.util.ArrayList;

/**
 * Shows the rendered pages of a pdf as bitmaps in a RecyclerView
 */

public class PdfRecyclerViewAdapter extends RecyclerView.Adapter<PdfRecyclerViewAdapter.ViewHolder> {

    /**
     * The list is kept by reference, so later changes to it show up on the next bind.
     */
    private ArrayList<Bitmap> mDataBitmapList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public PdfRecyclerViewAdapter(Context context, ArrayList<Bitmap> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mDataBitmapList = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        View view = mInflater.inflate(
                R.layout.aio_recycle_item,
                parent,
                false);

        return new ViewHolder(view);
    }

    // binds the data with view holder row
    @Override
    public void onBindViewHolder(
            ViewHolder holder,
            int position) {
        // Position is a direct index into the bitmap list, one row per page.
        Bitmap bitmap = mDataBitmapList.get(position);
        holder.imageView.setImageBitmap(bitmap);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mDataBitmapList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        ImageView imageView;


        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.pdfview);
            itemView.setOnClickListener(this);
        }

        /**
         * Clicks are ignored until a listener is set. The position passed on can be
         * RecyclerView.NO_POSITION while the adapter is changing.
         */
        @Override
        public void onClick(View view) {
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    Bitmap getItem(int id) {
        return mDataBitmapList.get(id);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // receives item click events
    public interface ItemClickListener {
        void onItemClick(
                View view,
                int position);
    }
}

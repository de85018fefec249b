/*
 * Shows a five-star rating dialog. Tapping a star stores a 1-based rating, repaints the stars and
 * enables the rate button. The rate button sends ratings above 3 to the Play Store, trying the
 * store app first and then the web page, and closes the dialog either way. Cancel logs an event
 * and closes the dialog. Views and the star list are bound in onCreateView, so the listener and
 * drawing methods only work after it has run.
 */
package de.dallavex.identityvideo.activity.rateme;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import de.dallavex.identityvideo.modules.log.Logger;
import de.dallavex.identityvideo.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class RateMeDialogFragment extends DialogFragment {
    public static final String TAG = "RateMeDialogFragment";

    Button cancelButton;

    Button rateItButton;
    View view;
    private List<AppCompatImageView> stars = new ArrayList<>();
    /**
     * -1 means no star chosen yet; the rate button stays disabled until a star tap replaces it
     * with a value from 1 to 5.
     */
    private int rating = -1;
    public static RateMeDialogFragment newInstance() {
        return new RateMeDialogFragment();
    }

    public int getRating() {
        return rating;
    }

    public List<AppCompatImageView> getStarsList() {
        return stars;
    }

    public void onCancelClicked() {
        Logger.log("AbbruchAppRating");
        getDialog().dismiss();
    }

    /**
     * The market: URI opens the store app; when no activity can handle it,
     * ActivityNotFoundException falls back to the same details page over https in a browser.
     */
    private void goToGooglePlay() {
        final String appPackageName = getActivity().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Each listener captures its own final index, so tapping the third star (index 2) sets rating
     * to 3 and fills stars 1 to 3.
     */
    private void initOnClickListeners() {
        rateItButton.setEnabled(false);
        for (int i = 0; i < getStarsList().size(); i++) {
            final int starIndex = i;
            getStarsList().get(i).setOnClickListener(view -> {
                setApplyActive(true);
                rating = starIndex + 1;
                onNewRatingSelected(rating);
            });

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.itm_vsdk_fragment_rate_me_dialog, container, false);
        cancelButton = (Button) view.findViewById(R.id.tv_cancel);
        rateItButton = (Button) view.findViewById(R.id.tv_rate);

        // The order of adds fixes the index-to-rating mapping used by the listeners: index i
        // stands for rating i + 1.
        stars.add((AppCompatImageView) view.findViewById(R.id.ivRating1));
        stars.add((AppCompatImageView) view.findViewById(R.id.ivRating2));
        stars.add((AppCompatImageView) view.findViewById(R.id.ivRating3));
        stars.add((AppCompatImageView) view.findViewById(R.id.ivRating4));
        stars.add((AppCompatImageView) view.findViewById(R.id.ivRating5));

        setApplyActive(false);

        initOnClickListeners();

        cancelButton.setOnClickListener(view -> RateMeDialogFragment.this.onCancelClicked());
        rateItButton.setOnClickListener(view -> RateMeDialogFragment.this.setRateItClicked());
        return view;
    }

    /**
     * Star i is drawn filled when i + 1 <= rateNumber; with rateNumber 3, indices 0 to 2 get the
     * rate drawable and indices 3 and 4 the unrate one.
     */
    public void onNewRatingSelected(int rateNumber) {
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setImageDrawable((i + 1 <= rateNumber) ? view.getContext().getDrawable(R.drawable.itm_vsdk_rate) : view.getContext().getDrawable(R.drawable.itm_vsdk_unrate));
        }
    }

    /**
     * The disabled look inverts the enabled one: a white bordered background, with text in the
     * colour the enabled state uses for its background.
     */
    public void setApplyActive(boolean active) {
        if (active) {
            rateItButton.setEnabled(true);
            rateItButton.setBackgroundResource(R.color.itm_vsdk_button_primary_background);
            rateItButton.setTextColor(rateItButton.getResources().getColor(R.color.itm_vsdk_button_primary_text_color));

        } else {
            rateItButton.setEnabled(false);
            rateItButton.setBackgroundResource(R.drawable.itm_vsdk_selector_white_bordered);
            rateItButton.setTextColor(rateItButton.getResources().getColor(R.color.itm_vsdk_button_primary_background));
        }
    }

    /**
     * Only ratings 4 and 5 open the store; 1 to 3 just close the dialog.
     */
    public void setRateItClicked() {
        if (getRating() > 3) {
            goToGooglePlay();
        }
        getDialog().dismiss();
    }
}

/*
 * Shows a five-star rating dialog whose confirm button stays disabled until a star is tapped;
 * tapping star n stores rating n, redraws the stars and enables the button. Confirm opens the host
 * app's store page when the rating reaches the configured minimum. Both confirm and dismiss end by
 * reporting success to the activity's result presenter. onCreateView fills the star list before
 * initOnClickListeners attaches a listener to each star.
 */
package de.dallavex.allinone.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import de.dallavex.allinone.R;
import de.dallavex.allinone.sdk.AllInOneSdk;
import de.dallavex.allinone.ui.interfaces.IHolderActivityView;

import java.util.ArrayList;
import java.util.List;

public class RatingFragment extends DialogFragment {

    private static final String TAG = RatingFragment.class.getSimpleName();
    View views;
    private RelativeLayout lRatePositive;
    private TextView ratingPositiveText;
    private RelativeLayout lRateNegative;
    /**
     * -1 means no star has been chosen, and the confirm button stays disabled until a star sets a
     * value from 1 to 5.
     */
    private int rating = -1;
    /**
     * Follows the layout order, so index i holds star i+1.
     */
    private List<AppCompatImageView> stars = new ArrayList<>();


    /**
     * Dismissing reports success, the same outcome as confirming, and the host activity must
     * implement IHolderActivityView.
     */
    private void btnDismissClick(View v) {

        IHolderActivityView activityView = (IHolderActivityView) getActivity();
        activityView.getResultPresenter()
                .onSuccess();
    }

    private void btnRatingClick(View v) {
        Log.d(TAG, "btnRatingClick: " + (getRating() >= AllInOneSdk.getSdk()
                .getParameterManager()
                .getMinStartRating()) + " : " + getRating() + " : " + AllInOneSdk.getSdk()
                .getParameterManager()
                .getMinStartRating());
        // Example: with a minimum of 4, ratings 4 and 5 open the store and ratings 1 to 3 skip it;
        // success is reported in every case.
        if (getRating() >= AllInOneSdk.getSdk()
                .getParameterManager()
                .getMinStartRating()) {
            final String appPackageName = getContext().getPackageName();
            try {
                // The market scheme targets an installed store app; if no activity handles it, the
                // https store page opens instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
        IHolderActivityView activityView = (IHolderActivityView) getActivity();
        activityView.getResultPresenter()
                .onSuccess();
    }

    private void initOnClickListeners() {

        lRatePositive.setOnClickListener(v -> btnRatingClick(v));
        lRatePositive.setEnabled(false);

        lRateNegative.setOnClickListener(v -> btnDismissClick(v));

        for (int i = 0; i < getStarsList().size(); i++) {
            // index is copied into a final local so each lambda keeps its own star position.
            final int index = i;
            getStarsList().get(i)
                    .setOnClickListener(v -> {
                        setApplyActive(true);
                        rating = index + 1;
                        onNewRatingSelected(rating);
                    });
        }
    }

    public int getRating() {
        return rating;
    }

    public List<AppCompatImageView> getStarsList() {
        return stars;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.aio_fragment_rating, container, false);

        lRatePositive = views.findViewById(R.id.btnRatingPos);

        ratingPositiveText = views.findViewById(R.id.btnRatingPos1);
        lRateNegative = views.findViewById(R.id.btnRatingNeg);

        stars.add((AppCompatImageView) views.findViewById(R.id.ivRating1));
        stars.add((AppCompatImageView) views.findViewById(R.id.ivRating2));
        stars.add((AppCompatImageView) views.findViewById(R.id.ivRating3));
        stars.add((AppCompatImageView) views.findViewById(R.id.ivRating4));
        stars.add((AppCompatImageView) views.findViewById(R.id.ivRating5));

        // Disabled styling is applied before the listeners are wired, so the confirm button starts
        // inactive.
        setApplyActive(false);
        initOnClickListeners();

        return views;
    }

    public void onNewRatingSelected(int rating) {
        for (int i = 0; i < stars.size(); i++) {
            // Example: rating 3 gives stars 1 to 3 the aio_rate drawable and stars 4 and 5
            // aio_unrate; a rating of -1 or 0 leaves all five unrated.
            int starhit = i + 1;
            stars.get(i)
                    .setImageDrawable(starhit > rating ? views.getContext()
                            .getDrawable(R.drawable.aio_unrate) : views.getContext()
                            .getDrawable(R.drawable.aio_rate));
        }
    }

    public void setApplyActive(boolean active) {
        // Enabling sets the button colour as background with the button text colour. Disabling
        // restores the bordered background and uses the button colour for the text.
        if (active) {
            lRatePositive.setEnabled(true);
            lRatePositive.setBackgroundResource(R.color.autoidColorButtonSDK);
            ratingPositiveText.setTextColor(ratingPositiveText.getResources()
                    .getColor(R.color.autoidColorButtonTextSDK));
        } else {
            lRatePositive.setEnabled(false);
            lRatePositive.setBackgroundResource(R.drawable.aio_background_border);
            ratingPositiveText.setTextColor(ratingPositiveText.getResources()
                    .getColor(R.color.autoidColorButtonSDK));
        }

    }
}

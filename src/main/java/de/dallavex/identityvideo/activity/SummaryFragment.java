/*
 * Shows identification details as a two-column table of label and value rows, with accept and
 * reject buttons that report back to the hosting IdentificationActivity. The host calls
 * loadSummary after the view exists. It clears the table, keeps the request code, and then either
 * reads a "summary" object already in the qualification status or fetches one with a Volley GET
 * request. Both paths walk the JSON keys the same way. Known keys get a localized label from a
 * static key-to-resource map, and gender values are also translated. Filtered keys are skipped,
 * and any other key is shown under its raw name. Button clicks pass the stored request code with
 * RESULT_OK or RESULT_CANCELED to the activity.
 */
package de.dallavex.identityvideo.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import de.dallavex.identityvideo.config.AppConfig;
import de.dallavex.identityvideo.modules.log.Logger;
import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SummaryFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "SummaryFragment";

    /**
     * Static, so every instance shares it; populate() fills it from onCreateView, and a repeat put
     * for the same key only replaces that entry. Both "name" and "first_name" map to the same
     * label.
     */
    private static final HashMap<String, Integer> keyToStringResourceMap = new HashMap<>();
    /**
     * Response keys that have no label entry and are listed here are left out of the table instead
     * of being shown under their raw name.
     */
    private static final List<String> filterList = new ArrayList<>();


    /**
     * Only set when the host is an IdentificationActivity; onClick reports the chosen result
     * through it.
     */
    private IdentificationActivity activity;
    private ProgressBar summaryLoading;
    private Button summaryButtonAccept;
    private Button summaryButtonReject;
    private LinearLayout acceptRejectButtons;
    private TableLayout summaryTableLayout;

    /**
     * Saved by loadSummary and handed back unchanged in hideSummaryWithResult, so the host can
     * match the answer to its request.
     */
    private int requestCode;

    /**
     * Appends one row to summaryTableLayout, so onCreateView must have run first; rows appear in
     * the order of the calls.
     */
    private void addRow(String key, String value) {
        TableRow tableRow = new TableRow(getContext());
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT);
        tableRow.setLayoutParams(params);

        tableRow.setBackgroundResource(R.drawable.itm_vsdk_table_row_bg);

        // Empty values and the literal text "null" still add a row, but a hidden one that takes no
        // space.
        if(value.isEmpty() || value.equals("null")) {
            tableRow.setVisibility(View.GONE);
        }

        TextView keyTextView = new TextView(getContext());
        keyTextView.setTypeface(keyTextView.getTypeface(), Typeface.BOLD);
        keyTextView.setTextColor(getResources().getColor(R.color.itm_vsdk_text_color));
        // Padding is converted from dp to pixels so it scales with screen density; the key gets 4
        // dp at the sides and 8 dp at top and bottom.
        int padding_4_dpi = ViewUtils.dpToPx(4f, getResources());
        int padding_8_dpi = ViewUtils.dpToPx(8f, getResources());
        keyTextView.setPadding(padding_4_dpi, padding_8_dpi, padding_4_dpi, padding_8_dpi);
        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        keyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.itm_vsdk_summary_confirmation_key_size));
        keyTextView.setText(key);
        keyTextView.setMinWidth(ViewUtils.dpToPx(48f, getResources()));

        TextView valueTextView = new TextView(getContext());
        valueTextView.setTextColor(getResources().getColor(R.color.itm_vsdk_text_color));

        int padding_12_dpi = ViewUtils.dpToPx(12f, getResources());
        valueTextView.setPadding(padding_4_dpi, padding_12_dpi, padding_4_dpi, padding_12_dpi);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.itm_vsdk_summary_confirmation_value_size));
        // Only the text before the first line break is shown, so for "Main St 1\n12345" the row
        // displays "Main St 1".
        String[] strings = value.split("\n");
        valueTextView.setText(strings[0]);
        valueTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        // The screen width is split 5/8 for the value and 3/8 for the key; on a 1080 px wide
        // screen that gives at most 675 px and 405 px.
        valueTextView.setMaxWidth((int) (ViewUtils.getScreenWidthPx(getContext()) * 5 / 8.0f));
        keyTextView.setMaxWidth((int) (ViewUtils.getScreenWidthPx(getContext()) * 3 / 8.0f));

        tableRow.addView(keyTextView);
        tableRow.addView(valueTextView);

        summaryTableLayout.addView(tableRow);

    }

    /**
     * Maps German or English gender words to the app's localized string; any other value,
     * including null, is returned unchanged because equals is called on the literal.
     */
    private String convertGender(String value) {
        String convertedGender;
        if("m\u00e4nnlich".equals(value) || "male".equals(value)) {
            convertedGender =  getString(R.string.itm_vsdk_male);
        } else if ("weiblich".equals(value) || "female".equals(value)) {
            convertedGender = getString(R.string.itm_vsdk_female);
        } else {
            convertedGender = value;
        }
        return convertedGender;
    }

    /**
     * Fills the two static lookup tables that both JSON paths rely on; it runs from onCreateView,
     * before loadSummary can render any rows.
     */
    private void populate() {
        // identity values
        keyToStringResourceMap.put("mobile_phone", R.string.itm_vsdk_summary_mobile_phone);
        keyToStringResourceMap.put("email", R.string.itm_vsdk_summary_email);
        keyToStringResourceMap.put("name", R.string.itm_vsdk_summary_name);
        keyToStringResourceMap.put("first_name", R.string.itm_vsdk_summary_name);
        keyToStringResourceMap.put("surname", R.string.itm_vsdk_summary_surname);
        keyToStringResourceMap.put("date_of_birth", R.string.itm_vsdk_summary_date_of_birth);
        keyToStringResourceMap.put("place_of_birth", R.string.itm_vsdk_summary_place_of_birth);
        keyToStringResourceMap.put("nationality", R.string.itm_vsdk_summary_nationality);
        keyToStringResourceMap.put("address", R.string.itm_vsdk_summary_address);
        keyToStringResourceMap.put("city", R.string.itm_vsdk_summary_city);
        keyToStringResourceMap.put("postal_code", R.string.itm_vsdk_summary_post_code);
        keyToStringResourceMap.put("gender", R.string.itm_vsdk_summary_gender);
        keyToStringResourceMap.put("country", R.string.itm_vsdk_summary_country);

        // document values
        keyToStringResourceMap.put("honorific", R.string.itm_vsdk_summary_honorific);
        keyToStringResourceMap.put("serial_number", R.string.itm_vsdk_summary_serial_number);
        keyToStringResourceMap.put("pseudonym", R.string.itm_vsdk_summary_pseudonym);
        keyToStringResourceMap.put("issued_at", R.string.itm_vsdk_summary_issued_at);
        keyToStringResourceMap.put("authority", R.string.itm_vsdk_summary_authority);
        keyToStringResourceMap.put("expiry_date", R.string.itm_vsdk_summary_expiry_date);

        // driver license values
        keyToStringResourceMap.put("DriverLicenceClasses", R.string.itm_vsdk_summary_dl_classes);
        keyToStringResourceMap.put("DriverLicenceNo", R.string.itm_vsdk_summary_dl_no);
        keyToStringResourceMap.put("DriverLicenceIssueDate", R.string.itm_vsdk_summary_dl_issued_date);
        keyToStringResourceMap.put("DriverLicenceExpireDate", R.string.itm_vsdk_summary_dl_expiry_date);


        // filter list
        filterList.add("title");
        filterList.add("address_title");
    }

    /**
     * Fetches the summary for one identification and adds one row per key once the response
     * arrives on the main thread through Volley.
     */
    private void startAPICall(String identificationId) {

        // The base comes from UrlConfig.Vos, so for id "42" the path ends in
        // identifications/42/summary.
        String url = UrlConfig.Vos.getEndpointUrl()+ "identifications/" + identificationId + "/summary";

        // The spinner stays visible until either the response listener or the error listener hides
        // it.
        summaryLoading.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                response -> {
                    // A reply that comes after the screen was left is dropped.
                    if (!isAdded()) {
                        return;
                    }
                    try {
                        JSONObject responseJson = new JSONObject(response);
                        Iterator<String> keys = responseJson.keys();

                        // Rows follow the JSONObject's key iteration order, not the order in which
                        // keyToStringResourceMap was filled.
                        while(keys.hasNext()) {
                            String key = keys.next();

                            // Known keys are shown under their localized label, and gender values
                            // are translated first.
                            if (keyToStringResourceMap.containsKey(key)) {

                                if ("gender".equals(key)) {
                                    String value = convertGender(responseJson.getString(key));
                                    addRow(getString(keyToStringResourceMap.get(key)), value);
                                } else {
                                    addRow(getString(keyToStringResourceMap.get(key)), responseJson.getString(key));
                                }
                            } else {
                                // Unknown keys that are not filtered use the raw JSON key as
                                // label, so a key "occupation" would show as "occupation".
                                if (!filterList.contains(key)) {
                                    addRow(key, responseJson.getString(key));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure stops the loop, but rows added before it stay in the
                        // table and the spinner is still hidden below.
                        Log.e(TAG, "Summary response Json parsing error", e);
                    }

                    summaryLoading.setVisibility(View.GONE);
                },
                error -> {
                    Log.e(TAG, "Summary request error", error);
                    // A failed request ends the loading too.
                    summaryLoading.setVisibility(View.GONE);
                });

        // Queued on the app-wide Volley queue held by AppConfig; this method returns without
        // waiting for the reply.
        AppConfig.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Chooses between rendering data already present and fetching it. With hasSummary set, rows
     * are built locally and no network call is made; otherwise the buttons are adjusted first and
     * startAPICall runs.
     */
    private void updateView(boolean hasSummary, boolean hasId, JSONObject qualificationStatus, String identificationId) {
        if(hasSummary) {

            // The spinner is shown and hidden within the same synchronous block, since the rows
            // are built here without waiting.
            summaryLoading.setVisibility(View.VISIBLE);

            try {
                // Throws JSONException when qualificationStatus has no "summary" object, and the
                // catch below then leaves the table empty.
                JSONObject jsonObject = qualificationStatus.getJSONObject("summary");

                Iterator<String> keys = jsonObject.keys();
                while(keys.hasNext()) {
                    String key = keys.next();
                   if(keyToStringResourceMap.containsKey(key)) {

                       if("gender".equals(key)) {
                           String value = convertGender(jsonObject.getString(key));
                           addRow(getString(keyToStringResourceMap.get(key)), value);
                       } else {
                           addRow(getString(keyToStringResourceMap.get(key)), jsonObject.getString(key));
                       }
                    } else {
                       if(!filterList.contains(key)) {
                           addRow(key, jsonObject.getString(key));
                       }
                   }
                }

            } catch (JSONException e) {
                Log.e(TAG, "Summary response Json parsing error", e);
            }

            summaryLoading.setVisibility(View.GONE);
        } else {
            // With an id, the whole button bar is hidden. Without one, only a single OK button
            // remains, which onClick treats as accept and so reports RESULT_OK.
            if(hasId) {
                summaryButtonAccept.setVisibility(View.GONE);
                summaryButtonReject.setVisibility(View.GONE);
                acceptRejectButtons.setVisibility(View.GONE);
            } else {
                summaryButtonAccept.setText(getString(R.string.itm_vsdk_generic_ok));
                summaryButtonReject.setVisibility(View.GONE);
                acceptRejectButtons.setVisibility(View.VISIBLE);
            }

            startAPICall(identificationId);
        }
    }

    /**
     * Entry point for the host; it must be called after onCreateView because it uses the bound
     * views.
     */
    public void loadSummary(int requestCode, JSONObject qualificationStatus, String identificationId,
                            boolean hasSummary, boolean hasId) {

        this.requestCode = requestCode;
        // Clearing first keeps rows from an earlier call from piling up above the new ones.
        summaryTableLayout.removeAllViews();

        updateView(hasSummary, hasId, qualificationStatus, identificationId);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons wired in onCreateView send clicks here; any other id is ignored.
        int id = v.getId();
        if (id == R.id.button_accept) {
            activity.hideSummaryWithResult(requestCode, Activity.RESULT_OK);
            Logger.log("ZusammenfassungOK");
        } else if (id == R.id.button_reject) {
            Logger.log("ZusammenfassungAblehnen");
            activity.hideSummaryWithResult(requestCode, Activity.RESULT_CANCELED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.itm_vsdk_fragment_summary, container, false);

        // The host reference is kept only if the activity is an IdentificationActivity; otherwise
        // the field stays null.
        if(getActivity() instanceof IdentificationActivity) {
            activity = (IdentificationActivity)getActivity();
        }

        summaryLoading = view.findViewById(R.id.summary_loading);

        summaryTableLayout = view.findViewById(R.id.summary_table);

        summaryButtonAccept = view.findViewById(R.id.button_accept);
        summaryButtonReject = view.findViewById(R.id.button_reject);
        acceptRejectButtons = view.findViewById(R.id.accept_reject_buttons);

        // The fragment itself handles both buttons through onClick.
        summaryButtonAccept.setOnClickListener(this);
        summaryButtonReject.setOnClickListener(this);

        populate();

        return view;
    }
}

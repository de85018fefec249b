/*
 * Lets the user pick a required document type in a spinner and then a country for that document,
 * and reports both to the hosting activity. onCreateView inflates and wires the views, then
 * onViewCreated asks the document repository for required documents, keeps the ID card, passport,
 * residence permit and custom types, and builds the spinner from them. Choosing a spinner entry
 * fills both the country list and the autocomplete field with that document's countries. Picking a
 * country from either one reveals the continue button, whose click passes the document and its
 * matching CountryBLModel to AllInOneFragmentHolderActivity. The selected document and country
 * live in fields shared by these callbacks, and typing or changing the document clears the
 * country.
 */
package de.dallavex.allinone.ui.select;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dallavex.allinone.R;
import de.dallavex.allinone.dependency.MainDependency;
import de.dallavex.allinone.dependency.interfaces.repository.IDocRepository;
import de.dallavex.allinone.models.documents.CountryBLModel;
import de.dallavex.allinone.models.documents.DocumentTypeBLModel;
import de.dallavex.allinone.models.documents.RequiredDocumentBLModel;
import de.dallavex.allinone.ui.AllInOneFragmentHolderActivity;
import de.dallavex.allinone.ui.select.adapter.AutoCompliteAdapter;
import de.dallavex.allinone.ui.select.adapter.CountriesAdapter;
import de.dallavex.allinone.ui.select.adapter.CustomSpinnerAdapter;
import de.dallavex.allinone.ui.select.model.CountryModel;
import de.dallavex.allinone.ui.utils.CountryUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SelectDocumentFragment extends Fragment {

    private static final String TAG = "SelectDocumentFragment";
    public static final String COUNTRY_DE = "de";

    private RecyclerView recyclerView;
    private AppCompatAutoCompleteTextView autoCompleteTextView;
    private AppCompatButton continueButton;
    /**
     * Root view inflated in onCreateView; later methods take their context and resources from it,
     * so they only work after inflation.
     */
    View views;
    /**
     * Created once with the fragment and reused; each document change only replaces its data
     * through update.
     */
    private CountriesAdapter recyclerViewAdapter = new CountriesAdapter();
    private AutoCompliteAdapter autoCompliteAdapter;
    private Spinner spinner;

    /**
     * Null while no country is chosen; set from the list or the autocomplete and cleared by
     * typing, by a document change or when the spinner has nothing selected.
     */
    private CountryModel selectCountry;
    private IDocRepository docRepository;
    private ArrayList<RequiredDocumentBLModel> requiredDocumentBLModels;
    private RequiredDocumentBLModel requiredDocumentBLModel;


    /**
     * The host must be an AllInOneFragmentHolderActivity or the cast throws; the button that calls
     * this is only visible after a country has been chosen.
     */
    private void onDone() {
        ((AllInOneFragmentHolderActivity) getActivity()).onSelectedDocument(getDocumentSelected(), getCountryBlModel(getCountrySelected()));
    }

    public CountryModel getCountrySelected() {
        return selectCountry;
    }

    public RequiredDocumentBLModel getDocumentSelected() {
        return requiredDocumentBLModel;
    }

    private CountryBLModel getCountryBlModel(CountryModel selectCountry) {
        if (selectCountry == null) return null;
        for (CountryBLModel countryBLModel : getDocumentSelected().countries) {
            // Matches case-insensitively, so a short name of "de" finds a model whose ISO code is
            // "DE"; with no match the method returns null.
            if (selectCountry.shortName.equalsIgnoreCase(countryBLModel.getIsoCod())) {
                return countryBLModel;
            }
        }
        return null;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) views.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);
    }

    /**
     * Called when the autocomplete filters; the work is posted to the main looper so the views are
     * touched on the UI thread.
     */
    private void onFilterListener(String currText) {

        new Handler(Looper.getMainLooper()).post(() -> {
            // Any edit drops the chosen country and the flag icon, so continuing needs a fresh
            // pick; the full list shows only while the text is blank, so typing "ge" hides it and
            // leaves the dropdown.
            selectCountry = null;
            continueButton.setVisibility(View.GONE);
            autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_gray_24dp, 0);
            recyclerView.setVisibility(currText == null || currText.trim().isEmpty() ? View.VISIBLE : View.GONE);
        });


    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current filtered items, so the adapter is asked for
        // the item instead of the full country list.
        setSelectItem(autoCompliteAdapter.getItem(position));

    }

    private void onRecycleItemClick(CountryModel item) {
        selectCountry = item;
        // Passing false stops the text change from running the filter, which would otherwise clear
        // the selection just made.
        autoCompleteTextView.setText(item.getCountryName(), false);
        autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
        setSelectItem(item);

    }

    private void setSelectItem(CountryModel item) {
        selectCountry = item;
        Drawable com;
        // A resource id of 0 means no flag exists, so the left drawable is left empty.
        if (item.getFlagResource(views.getContext()) != 0) {
            com = views.getResources().getDrawable(item.getFlagResource(views.getContext()));
            // setCompoundDrawables uses the bounds as given, so the flag is scaled here to 60
            // percent; a 100 by 60 flag is drawn at 60 by 36.
            com.setBounds(0, 0, (int) (com.getIntrinsicWidth() * 0.6), (int) (com.getIntrinsicHeight() * 0.6));
        } else {
            com = null;
        }
        Drawable ic_arrow_drop_down_gray_24dp = views.getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray_24dp);
        // Without explicit bounds this drawable would not be drawn by setCompoundDrawables.
        ic_arrow_drop_down_gray_24dp.setBounds(0, 0, ic_arrow_drop_down_gray_24dp.getIntrinsicWidth(), ic_arrow_drop_down_gray_24dp.getIntrinsicHeight());
        autoCompleteTextView.setCompoundDrawables(com, null, ic_arrow_drop_down_gray_24dp, null);
        hideKeyboard();
        continueButton.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Null stands for the spinner prompt, and all country controls are hidden. The document picked
     * in the spinner must already be the selected document, and only its countries are listed.
     */
    private void initEditText(DocumentTypeBLModel documentType) {
        if (documentType == null) {
            recyclerView.setVisibility(View.INVISIBLE);
            autoCompleteTextView.setVisibility(View.INVISIBLE);
            continueButton.setVisibility(View.INVISIBLE);
            return;
        }
        ArrayList<CountryModel> contryList = new ArrayList<>();
        for (RequiredDocumentBLModel doc : requiredDocumentBLModels) {
            // Compares by identity, so only the list element the spinner stored in
            // requiredDocumentBLModel matches; the reassignment leaves the same object in place.
            if (doc == requiredDocumentBLModel) {
                requiredDocumentBLModel = doc;
                for (CountryBLModel countryBLModel : doc.countries) {
                    contryList.add(new CountryModel(countryBLModel.getIsoCod(), countryBLModel.getPriority()));
                }
            }
        }


        // Sorted by CountryModel's own ordering before the log and the divider, so the logged
        // positions are the positions after sorting.
        Collections.sort(contryList);
        for (int i = 0; i < contryList.size(); i++) {
            // Only entries with a priority above zero are logged, together with their place in the
            // sorted list.
            if (contryList.get(i).priority > 0) {
                Log.d(TAG, "initCountrys: " + contryList.get(i).shortName + " : prior " + contryList.get(i).priority + " position : " + i);
            }
        }
        CountryUtils.addDivider(contryList);
        initCountrys(contryList);

        recyclerView.setVisibility(View.VISIBLE);
        autoCompleteTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the country step for a new document: the list data, a new autocomplete adapter, empty
     * text, hidden continue button and no chosen country.
     */
    private void initCountrys(ArrayList<CountryModel> contryList) {
        recyclerViewAdapter.update(contryList);
        autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_gray_24dp, 0);
        ArrayList<String> countrysName = new ArrayList<>(contryList.size());
        for (CountryModel item : contryList) {
            if (item.shortName != null) {
                Locale loc = new Locale("", item.shortName);
                countrysName.add(loc.getDisplayCountry());
            }
        }
        autoCompliteAdapter = new AutoCompliteAdapter(views.getContext(), contryList);
        autoCompleteTextView.setAdapter(autoCompliteAdapter);
        autoCompleteTextView.setDropDownBackgroundResource(android.R.color.transparent);
        autoCompliteAdapter.setFilterCountlistener(this::onFilterListener);
        recyclerView.setVisibility(View.VISIBLE);
        // Clearing with filtering off avoids calling onFilterListener while the list is being
        // rebuilt.
        autoCompleteTextView.setText("", false);
        continueButton.setVisibility(View.GONE);
        selectCountry = null;
    }


    public SelectDocumentFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Fetched here because onViewCreated, which runs after this method, uses it straight away.
        docRepository = MainDependency.getDependency().getRepository().getDocRepository();
        views = inflater.inflate(R.layout.aio_screen_selection_document, container, false);
        recyclerView = views.findViewById(R.id.country_recycle);
        autoCompleteTextView = views.findViewById(R.id.country_edit_text);
        continueButton = views.findViewById(R.id.continue_button);
        spinner = views.findViewById(R.id.type_selection_spinner);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration mDividerItem = new DividerItemDecoration(
                recyclerView.getContext(),
                mLayoutManager.getOrientation()
        );
        recyclerView.addItemDecoration(mDividerItem);
        recyclerViewAdapter.setOnItemClickListener(this::onRecycleItemClick);

        autoCompleteTextView.requestFocus();
        // Suggestions start after a single typed character.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setOnItemClickListener(this::onItemClick);
        continueButton.setOnClickListener(v -> onDone());
        return views;
    }

    /**
     * Needs the views from onCreateView; position 0 of the spinner is the prompt, so document i of
     * the list sits at spinner position i + 1.
     */
    public void initSpinner(ArrayList<RequiredDocumentBLModel> requiredDocumentBLModels) {
        this.requiredDocumentBLModels = requiredDocumentBLModels;
        final List<String> spnItemList = new ArrayList<>();
        spnItemList.add(views.getResources().getString(R.string.select_document));
        // The labels stay aligned with position - 1 only when every document matches one of these
        // branches, which the filter in onViewCreated provides.
        for (RequiredDocumentBLModel documentBLModel : requiredDocumentBLModels) {
            if (documentBLModel.documentType.equals(DocumentTypeBLModel.ID_CARD))
                spnItemList.add(views.getContext().getResources().getString(R.string.id_card));
            if (documentBLModel.documentType.equals(DocumentTypeBLModel.CUSTOM))
                spnItemList.add(documentBLModel.label);
            if (documentBLModel.documentType.equals(DocumentTypeBLModel.PASSPORT))
                spnItemList.add(views.getContext().getResources().getString(R.string.passport));
            if (documentBLModel.documentType.equals(DocumentTypeBLModel.RESIDENCE_PERMIT))
                spnItemList.add(views.getContext().getResources().getString(R.string.residence_permit));
        }

        // The country controls stay hidden until a document is chosen, because the spinner starts
        // on the prompt.
        recyclerView.setVisibility(View.INVISIBLE);
        autoCompleteTextView.setVisibility(View.INVISIBLE);
        CustomSpinnerAdapter adaptare = new CustomSpinnerAdapter(views.getContext(), spnItemList);
        spinner.setAdapter(adaptare);
        spinner.setPopupBackgroundResource(android.R.color.transparent);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position == 0) {
                    initEditText(null);
                } else {
                    // Position 2, for example, selects the second document of the list.
                    requiredDocumentBLModel = requiredDocumentBLModels.get(position - 1);
                    DocumentTypeBLModel doc = requiredDocumentBLModel.documentType;
                    Log.d(TAG, "onItemSelected: " + doc);
                    initEditText(doc);
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {
                // Unlike the prompt case, which makes the controls INVISIBLE, this removes them
                // from the layout with GONE.
                recyclerView.setVisibility(View.GONE);
                autoCompleteTextView.setVisibility(View.GONE);
                selectCountry = null;
            }

        });
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The repository hands back the documents through a callback, and only that callback fills
        // the spinner, so it stays empty until the result arrives.
        docRepository.getRequiredDocuments(requiredDocumentBLModelsResult -> {
            this.requiredDocumentBLModels = new ArrayList<>();
            for (RequiredDocumentBLModel result : requiredDocumentBLModelsResult) {
                // Documents of any other type are dropped, which keeps the spinner labels and list
                // indices in step.
                if (result.documentType.equals(DocumentTypeBLModel.ID_CARD) ||
                        result.documentType.equals(DocumentTypeBLModel.PASSPORT) ||
                        result.documentType.equals(DocumentTypeBLModel.RESIDENCE_PERMIT) ||
                        result.documentType.equals(DocumentTypeBLModel.CUSTOM)
                ) {
                    this.requiredDocumentBLModels.add(result);
                }
            }
            initSpinner(this.requiredDocumentBLModels);
        });
    }
}

/*
 * Turns a document-selection response into a list of required documents, one for each selection
 * whose required flag is set. Each entry carries its type, label and page count. For each country
 * it also carries the NFC flag, the residence-permit list and the proof-of-residence list. Entries
 * follow the declaration order of DocumentTypeBLModel: DRIVER, ID_CARD, PASSPORT, CUSTOM,
 * RESIDENCE_PERMIT.
 */
package de.dallavex.allinone.models.documents;

import de.dallavex.allinone.modules.Network.Models.DataObjectModels.selection.Country;
import de.dallavex.allinone.modules.Network.Models.DataObjectModels.selection.Selection;
import de.dallavex.allinone.modules.Network.Models.GetDocumentSelectionsResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class RequiredDocumentBLModel {
    public DocumentTypeBLModel documentType;
    public Collection<CountryBLModel> countries;
    public Map<CountryBLModel, Boolean> countryIsNfsAllow;
    public Map<CountryBLModel, Collection<String>> residencePermits;
    public Map<CountryBLModel, Collection<String>> proofOfResidence;
    public String label;
    /**
     * Defaults to one page, and map also stores 1 when the selection gives no page count.
     */
    public int pages = 1;

    public static Collection<RequiredDocumentBLModel> map(GetDocumentSelectionsResponse selections) {
        Collection<RequiredDocumentBLModel> result = new ArrayList<>();
        // A null response, or one where all four of these selections are null, yields an empty
        // list rather than null.
        if (selections == null || (selections.driversLicens == null &&
                selections.customDocs == null &&
                selections.idCard == null &&
                selections.passport == null
        )) {
            return result;
        }
        Map<DocumentTypeBLModel, Selection> selectionsMap = new HashMap<>();
        selectionsMap.put(DocumentTypeBLModel.DRIVER, selections.driversLicens);
        selectionsMap.put(DocumentTypeBLModel.CUSTOM, selections.customDocs);
        selectionsMap.put(DocumentTypeBLModel.ID_CARD, selections.idCard);
        selectionsMap.put(DocumentTypeBLModel.PASSPORT, selections.passport);
        selectionsMap.put(DocumentTypeBLModel.RESIDENCE_PERMIT, selections.residencePermit);
        // A TreeMap sorts enum keys by ordinal. For example, if both a driving licence and a
        // passport are required, the result holds DRIVER before PASSPORT whatever the HashMap
        // order was.
        Map<DocumentTypeBLModel, Selection> sortedSelections = new TreeMap<>(selectionsMap);

        for (Map.Entry<DocumentTypeBLModel, Selection> item : sortedSelections.entrySet()) {
            DocumentTypeBLModel selectionKey = item.getKey();
            Selection selection = item.getValue();
            // Null selections and selections not marked required add nothing.
            if (selection != null && selection.required){
                Collection<CountryBLModel> countries = new ArrayList<>();
                Map<CountryBLModel, Boolean> countryIsNfsAllow = new HashMap<>();
                Map<CountryBLModel, Collection<String>> residencePermits = new HashMap<>();
                Map<CountryBLModel, Collection<String>> proofOfResidence = new HashMap<>();
                RequiredDocumentBLModel requiredDocument = new RequiredDocumentBLModel();
                requiredDocument.documentType = selectionKey;
                requiredDocument.label = selection.label;
                requiredDocument.pages = selection.pages == null ? 1 : selection.pages;
                // selection.countries is iterated directly, so it must be non-null for every
                // required selection.
                for (Country country : selection.countries) {
                    // The same CountryBLModel object goes into the list and keys all three maps,
                    // so each list entry can look up its own flags.
                    CountryBLModel countryBLModel = new CountryBLModel(country.country, country.prio);
                    countries.add(countryBLModel);
                    countryIsNfsAllow.put(countryBLModel, country.allowNFC);
                    residencePermits.put(countryBLModel, country.residencePermit);
                    proofOfResidence.put(countryBLModel, country.proofOfResidence);
                }
                requiredDocument.countryIsNfsAllow = countryIsNfsAllow;
                requiredDocument.proofOfResidence = proofOfResidence;
                requiredDocument.residencePermits = residencePermits;
                requiredDocument.countries = countries;

                result.add(requiredDocument);
            }
        }

        return result;
    }

}

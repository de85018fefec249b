/*
 * Shows a consent screen with one confirmation checkbox over the terms and privacy texts, and a
 * continue button that opens the recognizing flow only once the box is ticked. onCreateView
 * inflates the layout, wires the widgets, hides both document rows and then asks the document
 * repository which rows to show again. The flags needId and needDL stay in step with those rows
 * and also choose the text of the info dialog. If the SDK parameters turn this screen off,
 * navigation starts straight away.
 */
package de.dallavex.allinone.ui;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.Fragment;

import de.dallavex.allinone.R;
import de.dallavex.allinone.dependency.MainDependency;
import de.dallavex.allinone.dependency.interfaces.repository.IDocRepository;
import de.dallavex.allinone.models.documents.DocInstanceBLModel;
import de.dallavex.allinone.models.documents.DocumentTypeBLModel;
import de.dallavex.allinone.models.documents.RequiredDocumentBLModel;
import de.dallavex.allinone.sdk.AllInOneSdk;
import de.dallavex.allinone.ui.drawer.DrawerNavigationFragment;
import de.dallavex.allinone.ui.interfaces.INavigatorProvider;

public class HasDocumentsConfirmFragment extends Fragment {

    private static final String TAG = HasDocumentsConfirmFragment.class.getSimpleName();

    protected View views;
    protected View infoImage;
    /**
     * Changed only through setShowId and setShowDL, so each flag always matches the visibility of
     * its row.
     */
    protected boolean needId;
    protected boolean needDL;
    protected CheckBox confirmCheckBox;
    protected AppCompatButton continueView;
    protected TextView cbContentPrivacy, cbContentTermsAndCondition;
    //--- zum check ob doc vorhanden sind ------------------------------------------------
    private IDocRepository docRepository;

    /**
     * Both repository callbacks can only turn rows on, never off, so a row shows if either the
     * required documents or the existing instances ask for it. They call the setters, which read
     * views, so the layout must already be inflated.
     */
    private void initDependency() {
        docRepository = MainDependency.getDependency().getRepository().getDocRepository();

        docRepository.getRequiredDocuments(list -> {
            if (!list.isEmpty()) {
                for (RequiredDocumentBLModel requiredDocumentBLModel : list) {
                    switch (requiredDocumentBLModel.documentType) {
                        case ID_CARD:
                        case PASSPORT:
                        case CUSTOM:
                            // The check avoids a second visibility update when several ID-type
                            // documents are listed; for example, with ID_CARD and PASSPORT both
                            // required, the ID row is set once.
                            if (!isIdShown()) {
                                setShowId(true);
                            }
                            break;
                        // Any document type other than the four handled here changes neither row.
                        case DRIVER:
                            if (!isDLShown()) {
                                setShowDL(true);
                            }
                            break;
                    }
                }
            }
        });

        // Only DRIVER and ID_CARD instances count here; a PASSPORT or CUSTOM instance does not
        // turn on the ID row.
        docRepository.getDocInstance(list -> {
            for (DocInstanceBLModel blModel : list) {
                if(blModel.getDocumentType() == DocumentTypeBLModel.DRIVER){
                    setShowDL(true);
                }
                if(blModel.getDocumentType() == DocumentTypeBLModel.ID_CARD){
                    setShowId(true);
                }

            }
        });
    }

    /**
     * Needs views to be inflated first, because every lookup and initText work on it.
     */
    protected void initView() {

        confirmCheckBox = (CheckBox) views.findViewById(R.id.cbAgbStartIdent);

        continueView = (AppCompatButton) views.findViewById(R.id.continue_view);
        infoImage = views.findViewById(R.id.infoStartIdent);
        cbContentPrivacy = (TextView) views.findViewById(R.id.tvDatenSchutz);
        cbContentTermsAndCondition = (TextView) views.findViewById(R.id.tvAgbStartIdent);
        initText();
        infoImage.setOnClickListener(this::showInfo);
        confirmCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            // When ticked, this gives a filled accent button and clears any error colouring left
            // by a continue click. Unticking reverts only the button, so the checkbox tint and
            // text colours keep their last values.
            if (confirmCheckBox.isChecked()) {
                continueView.setBackgroundResource(R.color.autoidColorAccentSDK);
                continueView.setTextColor(this.views.getContext().getResources().getColor(android.R.color.white));
                // The empty state set is the fallback, and both entries share one colour, so the
                // tint is the accent whether or not the box is checked.
                int[][] states = {{android.R.attr.state_checked}, {}};
                int[] colors = {
                        getResources().getColor(R.color.autoidColorAccentSDK),
                        getResources().getColor(R.color.autoidColorAccentSDK)
                };
                CompoundButtonCompat.setButtonTintList(confirmCheckBox, new ColorStateList(states, colors));

                cbContentPrivacy.setTextColor(getResources().getColor(android.R.color.tab_indicator_text));
                cbContentTermsAndCondition.setTextColor(getResources().getColor(android.R.color.tab_indicator_text));
                cbContentTermsAndCondition.setLinkTextColor(getResources().getColor(R.color.autoidColorAccentSDK));
                cbContentPrivacy.setLinkTextColor(getResources().getColor(R.color.autoidColorAccentSDK));

            } else {
                continueView.setBackgroundResource(R.drawable.aio_background_border_blue);
                continueView.setTextColor(this.views.getContext().getResources().getColor(R.color.autoidColorAccentSDK));

            }
        });
    }

    /**
     * Html.fromHtml turns the markup in the string resources into styled text and links. A tap on
     * either text opens an info view with the matching policy or terms string.
     */
    private void initText() {
        cbContentTermsAndCondition.setTextColor(views.getResources().getColor(R.color.autoidColorTextSDK));
        cbContentTermsAndCondition.setText(Html.fromHtml(views.getResources().getString(R.string.aio_agb_agreement)));
        cbContentPrivacy.setText(Html.fromHtml(views.getResources().getString(R.string.aio_datenschutz_agreement)));
        cbContentPrivacy.setTextColor(views.getResources().getColor(R.color.autoidColorTextSDK));

        cbContentTermsAndCondition.setLinkTextColor(getResources().getColor(R.color.autoidColorAccentSDK));
        cbContentPrivacy.setLinkTextColor(getResources().getColor(R.color.autoidColorAccentSDK));

        if (cbContentPrivacy != null) {
            cbContentPrivacy.setOnClickListener(view -> {
                DrawerNavigationFragment.showInfo(getContext(), getString(R.string.aio_privacy_policy));
            });
        }
        if (cbContentTermsAndCondition != null) {
            cbContentTermsAndCondition.setOnClickListener(view -> {
                DrawerNavigationFragment.showInfo(getContext(), getString(R.string.aio_terms_condition));
            });
        }
    }

    public boolean isDLShown() {
        return needDL;
    }

    public boolean isIdShown() {
        return needId;
    }

    /**
     * The host activity must implement INavigatorProvider, or the cast throws a
     * ClassCastException.
     */
    public void onContinue() {
        ((INavigatorProvider) getActivity()).getNavigator().openRecognizingFlow();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.views = inflater.inflate(R.layout.aio_screen_agrements, container, false);
        initView();
        // Both rows are hidden before initDependency, so only the rows the repository asks for
        // come back.
        setShowDL(false);
        setShowId(false);
        initDependency();
        // The view is still returned and the continue listener still wired, even after navigation
        // has been triggered here.
        if (!AllInOneSdk.getSdk().getParameterManager().isShowAGBScreen()) {
            onContinue();
        }
        setOnContinueListener();
        return views;
    }

    /**
     * An unticked tap paints the checkbox and both texts in the error colour; this stays until the
     * box is ticked again.
     */
    public void setOnContinueListener() {
        continueView.setOnClickListener(view -> {
            if (confirmCheckBox.isChecked()) {
                onContinue();
            } else {
                int[][] states = {{android.R.attr.state_checked}, {}};
                int[] colors = {
                        getResources().getColor(R.color.autoidColorErrorTextSDK),
                        getResources().getColor(R.color.autoidColorErrorTextSDK)
                };
                CompoundButtonCompat.setButtonTintList(confirmCheckBox, new ColorStateList(states, colors));

                cbContentPrivacy.setTextColor(getResources().getColor(R.color.autoidColorErrorTextSDK));
                cbContentTermsAndCondition.setTextColor(getResources().getColor(R.color.autoidColorErrorTextSDK));

                cbContentTermsAndCondition.setLinkTextColor(getResources().getColor(R.color.autoidColorErrorTextSDK));
                cbContentPrivacy.setLinkTextColor(getResources().getColor(R.color.autoidColorErrorTextSDK));
            }
        });
    }

    /**
     * rlCheck2 is the row tied to the DL flag; it uses GONE rather than INVISIBLE, so a hidden row
     * takes no layout space.
     */
    public void setShowDL(boolean show) {
        needDL = show;
        views.findViewById(R.id.rlCheck2).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * rlCheck3 is the row tied to the ID flag, hidden the same way.
     */
    public void setShowId(boolean show) {
        needId = show;
        views.findViewById(R.id.rlCheck3).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a plain dialog without a title bar from aio_dialog_info; its button closes it.
     */
    public void showInfo(View view) {
        View v = View.inflate(view.getContext(), R.layout.aio_dialog_info, null);
        Dialog mBottomSheetDialog = new Dialog(this.views.getContext());
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBottomSheetDialog.setContentView(v);
        TextView textView = (TextView) v.findViewById(R.id.tvDialogInfo);

        // Text follows the flags: both set gives the combined text, one set gives that document's
        // text. With neither set, the dialog keeps whatever text the layout itself defines.
        if (needDL && needId) {
            textView.setText(getString(R.string.aio_dialog_info_start_ident_dlid));
        } else if (needDL) {
            textView.setText(getString(R.string.aio_dialog_info_start_ident_dl));
        } else if (needId) {
            textView.setText(getString(R.string.aio_dialog_info_start_ident_id));
        }
        TextView name = (TextView) v.findViewById(R.id.btnDialogInfo);
        name.setOnClickListener(OKview -> {
            mBottomSheetDialog.dismiss();
        });
        mBottomSheetDialog.show();

    }

}

package de.dallavex.identityvideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.sdk.databinding.ItmVsdkActivityTermsBinding;

/** Help screen of the toolbar's right button: the info text set in IdentityVideoParams. */
public class InfoActivity extends BaseActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, InfoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ItmVsdkActivityTermsBinding binding = ItmVsdkActivityTermsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.itm_vsdk_generic_help);
        setMenuButton(R.drawable.ic_idtm_back, true);
        int text = IdentityVideoSDK.getInstance().getParams().getInfoTextFull();
        binding.webView.loadData(getString(text == -1 ? R.string.itm_vsdk_generic_help_text : text), "text/html", "utf-8");
    }

    @Override
    protected void onLeftMenuButtonClicked() {
        finish();
    }
}

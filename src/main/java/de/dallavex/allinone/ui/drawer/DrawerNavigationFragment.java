/*
 * Builds the drawer's content: a vertical list of four fixed entries, a close icon and a version
 * label. onCreateView inflates the layout and then calls findViews, initItems and
 * initOnClickListeners in that order, because the items need the recycler found and the listeners
 * need the adapter created. Terms and privacy open a dialog with a WebView loading a URL taken
 * from string resources. Imprint is handed to DialogsUtilsImprint. The close entry and the menu
 * icon both close the drawer through the activity's back handling.
 */
package de.dallavex.allinone.ui.drawer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dallavex.allinone.R;
import de.dallavex.allinone.ui.drawer.adapters.NavigationAdapter;
import de.dallavex.allinone.ui.drawer.adapters.NavigationItem;
import de.dallavex.identityvideo.utils.DialogsUtilsImprint;

import java.util.ArrayList;

public class DrawerNavigationFragment extends Fragment {
    private NavigationAdapter adapter;
    private RecyclerView menuRecycler;
    private AppCompatImageView ivMenu;
    private View rootView;

    public DrawerNavigationFragment() {
    }

    /**
     * What closes depends on the host activity's back handling, and the null check skips the call
     * while the fragment is detached.
     */
    private void closeDrawer() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void findViews() {
        menuRecycler = rootView.findViewById(R.id.menu_recycle);
        ivMenu = rootView.findViewById(R.id.iv_menu);
        TextView text = (TextView) rootView.findViewById(R.id.version);
        {
            try {
                // Reads the versionName of this app's own package and fills the format string with
                // it. On NameNotFoundException the error is only printed, and the label keeps its
                // layout text.
                String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                text.setText(String.format(getResources().getString(R.string.version), versionName));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void initItems() {
        adapter = new NavigationAdapter();
        ArrayList<NavigationItem> items = new ArrayList<>();
        // The order in which items are added here is the order they appear on screen.
        items.add(new NavigationItem(DrawerItem.AGB, R.string.aio_menu_agb));
        items.add(new NavigationItem(DrawerItem.PRIVACY, R.string.aio_menu_privacy));
        items.add(new NavigationItem(DrawerItem.IMPRINT, R.string.aio_menu_imprint));
        items.add(new NavigationItem(DrawerItem.CLOASE_DRAWER, R.string.aio_menu_close));
        adapter.updateItems(items);
        menuRecycler.setAdapter(adapter);
        menuRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }


    private void initOnClickListeners() {
        // The adapter must already exist, which is why initItems runs before this method.
        adapter.setOnItemClickListener((view, item) -> onItemClick(view, item));
        ivMenu.setOnClickListener(view -> closeDrawer());
    }

    private void onItemClick(View view, NavigationItem item) {
        // There is no default branch, so a DrawerItem value without a case here does nothing when
        // clicked.
        switch (item.getId()) {
            case CLOASE_DRAWER: {
                closeDrawer();
                break;
            }
            case AGB: {
                // The string resource holds the URL that the dialog's WebView loads.
                showInfo(getContext(), getString(R.string.aio_terms_condition));
                break;
            }
            case PRIVACY: {
                showInfo(getContext(), getString(R.string.aio_privacy_policy));
                break;
            }
            case IMPRINT: {
                new DialogsUtilsImprint().showInfo(getActivity());
                break;
            }
        }
    }

    /**
     * Static, so it needs only a Context, and each call builds a new WebView and dialog.
     */
    public static void showInfo(Context context, String url) {
        AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(context);
        WebView wv = new WebView(context);
        wv.loadUrl(url);
        // Loading the link in the same view and returning true keeps followed links inside this
        // dialog instead of handing them to another app.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        builder.setView(wv);
        // The cancel button only dismisses the dialog.
        builder.setNegativeButton(context.getString(R.string.itm_vsdk_generic_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.aio_drawer_state_screen, container, false);
        findViews();
        initItems();
        initOnClickListeners();
        return rootView;
    }

}

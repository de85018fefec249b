package de.dallavex.eidsdk.ui.main.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the SDK's Java screens.
 */
public abstract class BaseFragment extends Fragment {
}

package de.valvidex.core.presentation.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Shows the SDK's screens, one fragment per class, in the activity's container. */
public final class IDnowFragmentManager {

    private IDnowFragmentManager() {
    }

    public static Fragment findFragment(IDnowBaseActivity activity, Class<? extends Fragment> fragmentClass) {
        return activity.getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /**
     * Shows a new instance with these arguments in place of whatever the container held. With
     * allowStateLoss the transaction may run after the activity saved its state.
     */
    public static void showFragment(IDnowBaseActivity activity, Class<? extends Fragment> fragmentClass, Bundle args, boolean allowStateLoss) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.getFragmentFactory().instantiate(activity.getClassLoader(), fragmentClass.getName());
        fragment.setArguments(args);
        if (allowStateLoss) {
            manager.beginTransaction().replace(activity.getFragmentContainerId(), fragment, fragmentClass.getName()).commitAllowingStateLoss();
        } else {
            manager.beginTransaction().replace(activity.getFragmentContainerId(), fragment, fragmentClass.getName()).commit();
        }
    }

    public static void hideFragment(IDnowBaseActivity activity, Class<? extends Fragment> fragmentClass) {
        Fragment fragment = findFragment(activity, fragmentClass);
        if (fragment != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}

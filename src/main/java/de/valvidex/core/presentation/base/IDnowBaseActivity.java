package de.valvidex.core.presentation.base;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the SDK's activities: its screens are fragments in the container that it names. */
public abstract class IDnowBaseActivity extends AppCompatActivity {

    public abstract int getFragmentContainerId();
}

/*
 * Shows the insert-card screen and switches its text, title and buttons each time the supplied
 * LiveData emits an InsertCardFragmentViewState. The host passes in the callback and the state
 * through the constructor. The fragment reports button taps back through
 * IInsertCardFragmentCallback. It reads the shared isScanningStarted flag to choose between the
 * technical-check and readout texts.
 */
package de.dallavex.eidsdk.ui.identsdkui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import de.dallavex.eidsdk.R
import de.dallavex.eidsdk.ui.dropinui.InsertCardFragmentViewState

class InsertCardFragment(
    private var callback: IInsertCardFragmentCallback,
    var viewState: LiveData<InsertCardFragmentViewState>
) : Fragment() {

    companion object {
        /**
         * Lives in the companion object, so every instance shares it; each drop-in identification
         * resets it. It is read only when a new state arrives, so changing it alone does not
         * refresh the screen.
         */
        var isScanningStarted : Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated with attachToRoot false, so the fragment manager adds it to the
        // container.
        val view = inflater.inflate(R.layout.fragment_insert_card, container, false)


        // Bound to viewLifecycleOwner, so updates arrive only while the view is active and stop
        // when it is destroyed; this keeps the requireView calls inside valid.
        viewState.observe(viewLifecycleOwner, Observer {
            // Update the UI from the current state.
            viewState.value?.let {
                // The extended description takes precedence over isScanningStarted and leaves the
                // action bar title as it was.
                if (it.showExtendedDescription) {
                    requireView().findViewById<TextView>(R.id.tv_content)
                        .setText(R.string.itm_eid_please_hold_your_device_extended)
                    requireView().findViewById<Button>(R.id.buttonContinue).visibility =
                        View.VISIBLE
                    requireView().findViewById<Button>(R.id.nextWithoutEid).visibility =
                        View.VISIBLE

                } else if (isScanningStarted) {
                    // Once scanning has started, the readout title is set and both buttons are
                    // hidden while the card is read.
                    callback.changeActionBarTitle(getString(R.string.itm_eid_readout_process))
                    requireView().findViewById<TextView>(R.id.tv_content)
                        .setText(R.string.itm_eid_please_hold_your_device)
                    requireView().findViewById<Button>(R.id.buttonContinue).visibility =
                        View.GONE
                    requireView().findViewById<Button>(R.id.nextWithoutEid).visibility =
                        View.GONE
                } else {
                    // This is the default before any scan: the technical-check title and
                    // first-scan text, with both buttons shown.
                    callback.changeActionBarTitle(getString(R.string.itm_eid_technical_check))
                    requireView().findViewById<TextView>(R.id.tv_content)
                        .setText(R.string.itm_eid_first_scan)
                    requireView().findViewById<Button>(R.id.buttonContinue).visibility =
                        View.VISIBLE
                    requireView().findViewById<Button>(R.id.nextWithoutEid).visibility =
                        View.VISIBLE
                }
            }
        })

        view.findViewById<Button>(R.id.buttonContinue).setOnClickListener {
            // The title is set before startScanClicked, so a later state can still replace it.
            callback.changeActionBarTitle(getString(R.string.itm_eid_technical_check))
            callback.startScanClicked()
        }

        view.findViewById<Button>(R.id.nextWithoutEid).setOnClickListener {
            // Leaving without an eID goes through the activity's back handling; if the fragment is
            // detached, activity is null and nothing happens.
            activity?.onBackPressed()
        }

        return view
    }

    /**
     * Only startScanClicked and changeActionBarTitle are called from this fragment.
     */
    interface IInsertCardFragmentCallback {
        fun startScanClicked()
        fun acceptAccessRights()
        fun showHelpInfo()
        fun changeActionBarTitle(title: String)
    }
}

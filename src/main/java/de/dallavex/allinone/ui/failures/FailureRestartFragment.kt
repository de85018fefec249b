/*
 * Shows a failure screen whose restart button does not restart anything itself: it hands control
 * to the host activity's result presenter and reports the outcome as a user cancellation.
 */
package de.dallavex.allinone.ui.failures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import de.dallavex.allinone.R
import de.dallavex.allinone.ui.interfaces.IHolderActivityView

class FailureRestartFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.aio_fragment_failure_restart, container, false)
        // The host activity must implement IHolderActivityView, or this unchecked cast throws when
        // the button is clicked.
        view.findViewById<Button>(R.id.btRestart).setOnClickListener {
            (activity as IHolderActivityView).resultPresenter.onUserCancel()
        }
        return view
    }

    companion object {
        private val TAG = FailureRestartFragment::class.simpleName

        fun newInstance(): FailureRestartFragment {
            return FailureRestartFragment()
        }
    }
}

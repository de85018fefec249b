/*
 * Shows the blocked-status screen from fragment_blocked and hands taps on btn_next to
 * BlockedStatusNextClickListener. It keeps no state and does not use its arguments.
 */
package de.dallavex.eidsdk.ui.identsdkui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import de.dallavex.eidsdk.R

class BlockedStatusFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_blocked, container, false)
        (view.findViewById(R.id.btn_next) as AppCompatButton).setOnClickListener(BlockedStatusNextClickListener)
        // The view is inflated without attaching it, because the fragment manager adds it to
        // container itself.
        return view
    }

}

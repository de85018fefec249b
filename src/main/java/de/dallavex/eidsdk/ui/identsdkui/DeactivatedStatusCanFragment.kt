/*
 * Shows the itm_eid_fragment_can_deactivated screen and sends taps on btn_next to
 * DeactivatedStatusCanNextClickListener. It uses no arguments or saved state.
 */
package de.dallavex.eidsdk.ui.identsdkui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import de.dallavex.eidsdk.R

class DeactivatedStatusCanFragment : Fragment() {

    /**
     * The cast throws ClassCastException if btn_next in this layout is not an AppCompatButton.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.itm_eid_fragment_can_deactivated, container, false)
        (view.findViewById(R.id.btn_next) as AppCompatButton).setOnClickListener(DeactivatedStatusCanNextClickListener)
        return view
    }

}

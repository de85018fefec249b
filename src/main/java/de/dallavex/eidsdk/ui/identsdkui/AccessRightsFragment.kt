/*
 * Shows the user which ID card data fields a request will read, along with an optional purpose
 * text, and hands the next and help taps to the callback. onCreateView inflates the layout, sets
 * the title, runs applyTextConfig and wires the buttons. It then rebuilds accessRightsStr by
 * passing each accessRights entry through doAccessRightsTranslation and shows the result in
 * tvAccesRightsList. accessRights survives recreation because onSaveInstanceState writes it under
 * KEY_ACCESS_RIGHTS and onCreate reads it back. accessRightsStr and translatedStr are fields
 * shared by onCreateView and doAccessRightsTranslation, so the string must be cleared before the
 * loop.
 */
package de.dallavex.eidsdk.ui.identsdkui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import de.dallavex.eidsdk.R
import de.dallavex.eidsdk.managers.SdkManager

class AccessRightsFragment(private var callback: InsertCardFragment.IInsertCardFragmentCallback,var accessRights : MutableList<String>) : Fragment() {

    companion object {
        private const val KEY_ACCESS_RIGHTS = "accessRights"
    }

    private var accessRightsStr = ""
    var translatedStr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
        // A saved list replaces the constructor list; with no saved state the constructor list is
        // kept.
        savedInstanceState?.getStringArrayList(KEY_ACCESS_RIGHTS)?.let { accessRights = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The list is copied into an ArrayList because putStringArrayList accepts only that type.
        outState.putStringArrayList(KEY_ACCESS_RIGHTS, ArrayList(accessRights))
    }

    /**
     * Fills in texts from SdkManager only when they are non-empty, and hides headers whose layout
     * text is empty; every other view keeps its layout defaults.
     */
    private fun applyTextConfig(view: View){
        val sdkManager = SdkManager.getInstance()
        if(!sdkManager.getPurpose().isNullOrEmpty()){
            view.findViewById<TextView>(R.id.tvPurposeMsg).text = sdkManager.getPurpose()
        }

        // GONE, unlike INVISIBLE, frees the space an empty label would occupy.
        if(view.findViewById<TextView>(R.id.tv_name_1).text.isNullOrEmpty()){
            view.findViewById<TextView>(R.id.tv_name_1).visibility = View.GONE
        }

        if(view.findViewById<TextView>(R.id.tvPurposeHeader).text.isNullOrEmpty()){
            view.findViewById<TextView>(R.id.tvPurposeHeader).visibility = View.GONE
        }

        if(view.findViewById<TextView>(R.id.tvAccessRightsHeader).text.isNullOrEmpty()){
            view.findViewById<TextView>(R.id.tvAccessRightsHeader).visibility = View.GONE
        }

        // The additional message becomes visible only here; without a message, tvAdditionalMsg
        // keeps the visibility set in its layout.
        if(!sdkManager.getAdditionalAccessRightMsg().isNullOrEmpty()){
            view.findViewById<TextView>(R.id.tvAdditionalMsg).text = sdkManager.getAdditionalAccessRightMsg()
            view.findViewById<TextView>(R.id.tvAdditionalMsg).visibility = View.VISIBLE
        }
    }

    /**
     * Matches the key exactly and case-sensitively, then appends a newline, the bullet resource
     * and the localized label. Example: ["GivenNames", "Foo", "Address"] gives "\n<bullet><given
     * names>\n<bullet><address>", and "Foo" is skipped. The text therefore always begins with a
     * newline.
     */
    private fun doAccessRightsTranslation(accessRightsValue : String) {
       when(accessRightsValue){
           "IssuingCountry" -> {
               // context!! throws when the fragment is detached; this method is reached only from
               // onCreateView, while the fragment is attached.
               this.translatedStr = context!!.getString(R.string.itm_eid_issuing_country)
           }
           "Nationality" -> {
               this.translatedStr = context!!.getString(R.string.itm_eid_nationality)
           }
           "GivenNames" ->{
               this.translatedStr = context!!.getString(R.string.itm_eid_given_names)
           }
           "FamilyName" ->{
               this.translatedStr = context!!.getString(R.string.itm_eid_family_name)
           }
           "ArtisticName" -> {
               this.translatedStr = context!!.getString(R.string.itm_eid_artistic_name)
           }
           "DoctoralDegree" ->{
               this.translatedStr = context!!.getString(R.string.itm_eid_doctoral_degree)
           }
           "DateOfBirth" ->{
               this.translatedStr = context!!.getString(R.string.itm_eid_date_of_birth)
           }
           "PlaceOfBirth" ->{
               this.translatedStr = context!!.getString(R.string.itm_eid_place_of_birth)
           }
           "Address" ->{
               this.translatedStr = context!!.getString(R.string.itm_eid_address)
           }
           "BirthName" ->{
               this.translatedStr = context!!.getString(R.string.itm_eid_birth_name)
           }
           "Pseudonym" ->{
               this.translatedStr = context!!.getString(R.string.itm_eid_pseudonym)
           }
           "ValidUntil" ->{
               this.translatedStr = context!!.getString(R.string.itm_eid_valid_until)
           }
           "DocumentType" ->{
               this.translatedStr = context!!.getString(R.string.itm_eid_document_type)
           }
           // Unknown access rights are not listed
           else -> return
       }
        // Unknown keys return before this line, so a translatedStr left from an earlier key is
        // never appended twice.
        this.accessRightsStr += "\n" + getString(R.string.itm_eid_access_right_starting_bullet_point) + this.translatedStr
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_access_rights, container, false)
        // The host title is set again each time the view is recreated, for example when returning
        // from the back stack.
        this.callback.changeActionBarTitle(getString(R.string.itm_eid_identification))
        this.applyTextConfig(view)
        // Going forward is left entirely to the callback; this fragment does not navigate by
        // itself.
        view.findViewById<RelativeLayout>(R.id.l_next).setOnClickListener {
            this.callback.acceptAccessRights()
        }

        view.findViewById<AppCompatButton>(R.id.btBack).setOnClickListener {
            activity?.onBackPressed()
        }

        view.findViewById<AppCompatImageView>(R.id.iv_help).setOnClickListener {
            this.callback.showHelpInfo()
        }

        // Without this reset, a second onCreateView would append every entry again after the old
        // ones.
        this.accessRightsStr = ""
        for(item in this.accessRights){
            this.doAccessRightsTranslation(item)
        }
        // An empty or fully unknown list leaves the TextView empty.
        view.findViewById<TextView>(R.id.tvAccesRightsList).text = this.accessRightsStr.toString()

        return view
    }
}

/*
 * Shows a validity range from today to tomorrow, sets the toolbar title, and closes through the
 * back action when the btNextWithoutEid button is tapped.
 */
package de.dallavex.eidsdk.ui.dropinui

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import de.dallavex.eidsdk.R
import de.dallavex.eidsdk.ui.widgets.MToolbarView

import java.text.Format
import java.text.SimpleDateFormat

class ServideProviderActivity : AppCompatActivity() {

    /**
     * Formats the current instant and the instant 86,400,000 ms later (24*60*60*1000, one day) as
     * dd.MM.yyyy in the default time zone, then joins the two with " - ".
     */
    fun getValidityDate(): String {
        var simpleDateFormat: Format? = SimpleDateFormat("dd.MM.yyyy")
        var stringBuffer: StringBuffer = StringBuffer()
        stringBuffer.append(simpleDateFormat!!.format(System.currentTimeMillis()))
        stringBuffer.append(" - ")
        stringBuffer.append(simpleDateFormat!!.format(System.currentTimeMillis() + (24 * 60 * 60 * 1000)))
        return stringBuffer.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_provider)
        findViewById<AppCompatButton>(R.id.btNextWithoutEid).setOnClickListener {
            onBackPressed();
        }
        findViewById<TextView>(R.id.tvValidity).setText(getValidityDate());
        findViewById<MToolbarView>(R.id.toolbar).setTitle(R.string.itm_eid_service_provider_1);
    }
}

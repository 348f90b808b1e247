/*
 * Hosts a MapFragment and turns its location choice into an activity result. A caller builds the
 * launch intent with getActivityIntent, and onCreate forwards all of that intent's extras to the
 * fragment as its arguments, adding a one-time route-help flag. The requestCode extra picks the
 * mode. With DailyPlanActivity.ROUTING_REQUEST_CODE, a selection simply finishes, while a back
 * press reports RESULT_OK. Otherwise the chosen address, point and save flag are returned to the
 * caller.
 */
package ir.jalderia.distribution.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import ir.elvilix.tmap.LocationPoint
import ir.elvilix.tmap.MapFragment
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ActivityBaseMapBinding
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.tncFramework.baseclass.GlobalClass
import java.io.Serializable
import java.util.ArrayList

class MapActivity : BaseToolbarActivity<ActivityBaseMapBinding>(),
    MapFragment.MapFragmentInteractor {

    var requestCode: Int = 0
    private var activityName: String? = null

    override fun createBindingInstance(): ActivityBaseMapBinding {
        return ActivityBaseMapBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both values are read before super.onCreate, so they are already set when the base
        // class's setup runs. requestCode is -1 when the extra is missing.
        activityName = intent.getStringExtra(ACTIVITY_NAME)
        requestCode = intent.getIntExtra("requestCode", -1)
        super.onCreate(savedInstanceState)

        // Runs only on first creation. After recreation the FragmentManager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            // The extras from getActivityIntent become the fragment's arguments. If the intent has
            // none, arguments is null and the help flag is not passed, though it is still cleared
            // below.
            val fragment: Fragment = MapFragment().also { it.arguments = intent?.extras }
            val showHelp = GlobalClass.sharedpreferences.getBoolean(
                "SHOW_HELP_FOR_ROUTE_ON_OTHER_APPS", true
            )
            fragment.arguments?.putBoolean("SHOW_HELP_FOR_ROUTE_ON_OTHER_APPS", showHelp)
            // the route help is shown only once
            if (showHelp)
                GlobalClass.sharedpreferences.edit()
                    .putBoolean("SHOW_HELP_FOR_ROUTE_ON_OTHER_APPS", false).apply()

            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.mapContent, fragment).commit()
        }
    }

    /**
     * Falls back to a fixed title when no ACTIVITY_NAME extra was given.
     */
    override fun getToolbarTitle(): String = activityName ?: "نقشه"

    override fun onBackPressed() {
        // In this mode back still reports success, but without data.
        if (requestCode == DailyPlanActivity.ROUTING_REQUEST_CODE)
            setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onLocationSelected(
        address: String?,
        point: LocationPoint?,
        saveNewAddress: Boolean
    ) {
        // In routing mode nothing is returned, and finish runs without setResult here, so the
        // caller receives the default result.
        if (requestCode == DailyPlanActivity.ROUTING_REQUEST_CODE) finish()
        else {
            val intent = Intent()
            // The fragment's save decision is returned under the same SAVE_ADDRESS_CHANGES key
            // that getActivityIntent uses for the request.
            intent.putExtra("RESULT_ADDRESS", address)
            intent.putExtra("RESULT_POINT", point as Parcelable)
            intent.putExtra("SAVE_ADDRESS_CHANGES", saveNewAddress)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    companion object {

        const val ACTIVITY_NAME = "ACTIVITY_NAME"

        @JvmStatic
        fun getActivityIntent(
            context: Context,
            activityName: String?,
            mapMode: MapFragment.MapMode,
            startPoint: LocationPoint?,
            destinations: ArrayList<LocationPoint>?,
            showErrorForPartyNullCoordinates: Boolean,
            partyNameForError: String?,
            saveAddressChanges: Boolean
        ): Intent {
            // Optional extras are written only when present: the title if non-null, the start
            // point if non-null, destinations only if the list has items, and the party name only
            // when the error flag is set. The map mode and both flags are always written.
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra("SAVE_ADDRESS_CHANGES", saveAddressChanges)
            if (activityName != null)
                intent.putExtra(ACTIVITY_NAME, activityName)
            intent.putExtra("ARG_MAP_MODE", mapMode as Serializable)
            if (startPoint != null)
                intent.putExtra("ARG_DEFAULT_OR_START_POINT", startPoint as Parcelable)
            if (destinations?.isNotEmpty() == true)
                intent.putParcelableArrayListExtra("ARG_DESTINATIONS", destinations)
            intent.putExtra("ARG_SHOW_ABOVE_ERROR", showErrorForPartyNullCoordinates)
            if (showErrorForPartyNullCoordinates)
                intent.putExtra("ARG_PARTY_NAME", partyNameForError)
            return intent
        }
    }
}

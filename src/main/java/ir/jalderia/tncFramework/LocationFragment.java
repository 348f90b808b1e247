/*
 * Shows a party's latitude and longitude and saves them, either as a dialog or embedded in a
 * layout. onViewCreated wires the views, then either hides the header and handle (embedded) or
 * fills the fields from the party given through setParty (dialog). sourceLat and sourceLon hold
 * the coordinates that okClick writes back. They start from the party's stored values and are
 * replaced by specifyLocation with MapService's last location.
 */
package ir.jalderia.tncFramework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.component.HButton;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HTextView;
import ir.jalderia.tncFramework.dataprovider.BaseDB;
import ir.jalderia.tncFramework.dataprovider.Party;
import ir.jalderia.tncFramework.map.MapService;

public class LocationFragment extends DialogFragment {

    private HTextView tvLatitude;
    private HTextView tvLongitude;

    private String tvLatitudeText;
    private String tvLongitudeText;

    /**
     * Must be set before the view is created for its coordinates to appear. A null party leaves
     * both fields empty and makes okClick save nothing.
     */
    private Party party;

    /**
     * Stay 0.0 until filled from the party or by specifyLocation.
     */
    private double sourceLat;
    private double sourceLon;


    private LinearLayout layHeader;
    private LinearLayout layHandle;

    private Context context;

    public Party getParty() {
        return party;
    }

    public void setParty(Party party) {
        this.party = party;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Changes the hosting activity's window, before super.onCreate runs.
        getActivity().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_location, container, false);
        // Embedded use gets a bordered background and no dialog. Otherwise the fragment shows
        // itself as a dialog with the main background.
        if (isInLayout()) {
            v.setBackgroundResource(R.drawable.simple_border_4_sides);
            setShowsDialog(false);
        } else {
            v.setBackgroundResource(R.drawable.main_background);
            setShowsDialog(true);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the dialog window is stretched to full width; an embedded fragment has no dialog to
        // size.
        if (!isInLayout())
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.context = view.getContext();

        HTextView tvLblLatitude = view.findViewById(R.id.tvLblLatitude);
        GlobalClass.setViewProp(tvLblLatitude, tvLblLatitude.getText().toString(), 0, GlobalClass.FontSizeType.fNone);

        tvLatitude = view.findViewById(R.id.tvLatitude);
        tvLatitude.setMinHeight(tvLblLatitude.getHeight());
        GlobalClass.setViewProp(tvLatitude, "", 0, GlobalClass.FontSizeType.fNone);

        HTextView tvLblLongitude = view.findViewById(R.id.tvLblLongitude);
        GlobalClass.setViewProp(tvLblLongitude, tvLblLongitude.getText().toString(), 0, GlobalClass.FontSizeType.fNone);

        tvLongitude = view.findViewById(R.id.tvLongitude);
        tvLongitude.setMinHeight(tvLblLongitude.getHeight());
        GlobalClass.setViewProp(tvLongitude, "", 0, GlobalClass.FontSizeType.fNone);

        HButton btnSpecifyLocation = view.findViewById(R.id.btnSpecifyLocation);
        GlobalClass.setViewProp(btnSpecifyLocation, btnSpecifyLocation.getText().toString(), -1, GlobalClass.FontSizeType.fNone);
        btnSpecifyLocation.setOnClickListener(this::specifyLocation);

        // view handle
        layHandle = view.findViewById(R.id.layHandle);

        HImageView btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this::cancelClick);

        HImageView btnOk = view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this::okClick);

        layHeader = view.findViewById(R.id.layHeader);
        HTextView lblAppTitle = view.findViewById(R.id.lblAppTitle);
        GlobalClass.setViewProp(lblAppTitle, lblAppTitle.getText().toString(), lblAppTitle.getCurrentTextColor(), GlobalClass.FontSizeType.fLarge);

        // Only the dialog path reads the party's coordinates. Embedded mode hides the header and
        // handle and leaves the fields empty.
        if (isInLayout())
            correctFragment();
        else
            correctDialog();
    }

    private void correctDialog() {
        if (party != null) {
            Double Longitude = party.getLongitude();
            Double Latitude = party.getLatitude();
            // Each coordinate is copied only when stored. For example, a party with longitude 51.4
            // and no latitude shows 51.4 and an empty latitude field, so okClick saves nothing
            // until specifyLocation fills both.
            if (Longitude != null) {
                sourceLon = Longitude;
                tvLongitude.setText(Longitude.toString());
            }
            if (Latitude != null) {
                sourceLat = Latitude;
                tvLatitude.setText(Latitude.toString());
            }
        }

    }

    public String getTvLatitudeText() {
        // Reading also caches the shown text in the field. It needs the view to exist, since
        // tvLatitude is null before onViewCreated.
        return tvLatitudeText = tvLatitude.getText().toString();
    }

    public void setTvLatitudeText(String tvLatitudeText) {
        this.tvLatitudeText = tvLatitudeText;
        // Changes only the shown text; sourceLat is untouched, so okClick still saves the earlier
        // coordinate.
        tvLatitude.setText(tvLatitudeText);
    }

    public String getTvLongitudeText() {
        return tvLongitudeText = tvLongitude.getText().toString();
    }

    public void setTvLongitudeText(String tvLongitudeText) {
        this.tvLongitudeText = tvLongitudeText;
        tvLongitude.setText(tvLongitudeText);
    }


    public void specifyLocation(View view) {
        // Nothing happens without a network connection and an available network location provider.
        // When both checks pass, the values MapService holds after specifyLastLocation are read
        // right away, kept for okClick and shown through Utils.formatNumber.
        if (MapService.isNetworkConnected(context, true)) {
            if (MapService.checkIfNetworkLocationAvailable(context)) {
                MapService.specifyLastLocation(GlobalClass.unwrap(view.getContext()));
                sourceLat = MapService.getSourceLat();
                sourceLon = MapService.getSourcelon();
                tvLatitude.setText(Utils.formatNumber(sourceLat));
                tvLongitude.setText(Utils.formatNumber(sourceLon));


            }

        }

    }

    private void correctFragment() {
        layHandle.setVisibility(View.GONE);
        layHeader.setVisibility(View.GONE);
    }

    private void cancelClick(View view) {
        this.dismiss();
    }

    public void okClick(View view) {
        // A party is needed and both fields must show some text. What gets saved is sourceLat/
        // sourceLon (the party's stored coordinates or those from specifyLocation), not the text.
        if (party != null && tvLongitude.getText().length() > 0 && tvLatitude.getText().length() > 0) {
            party.setLatitude(sourceLat);
            party.setLongitude(sourceLon);
            // insertOrReplace writes the whole party entity. The fragment is dismissed whether or
            // not anything was saved.
            BaseDB.partyDao.insertOrReplace(party);
        }
        dismiss();

    }
}

/*
 * Shows a checkable list of guide entries inside a host container and hands the edited list back
 * through GuideListener. newInstance packs the list into the fragment arguments. onCreateView then
 * builds the adapter from those arguments, wires the Save and Cancel buttons and applies the
 * shared theme. Tapping a row flips its check mark and the entry's don't-show flag together, so
 * the list reported on Save carries the user's choices.
 */
package ir.jalderia.quickguide;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.dataprovider.GuideEntityBase;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Guide_List extends Fragment
{
	/**
	 * Bundle key under which newInstance stores the list and m_init_adapter reads it back.
	 */
	private static final String ARG_LIST_OF_HELP_MODEL = "ARG_LIST_OF_HELP_MODEL";

	private ListView mListview;

	private Adapter_Guide mAdapter;


	public Fragment_Guide_List()
	{
		super();
	}

	/**
	 * Callbacks to the host; this fragment calls only onGuideListOK and onCancel, while onOK is
	 * called by Popup_Message for a single entry.
	 */
	public interface GuideListener
	{
		void onOK(GuideEntity model);
		void onGuideListOK(List<GuideEntityBase> sourceList);
		void onCancel(List<GuideEntity> sourceList);
	}

	private GuideListener mListener;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_guide_list, container, false);

		// The order matters because m_init_theme styles mListview, which m_init_listview assigns
		// first.
		m_init_listview(view);

		m_init_OKCancel(view);

		m_init_theme(view);

		return view;
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * A checked row means the entry is shown, so the flag is set to the opposite of the new check
	 * state: an unchecked row tapped becomes checked and its entry gets dontShow false.
	 */
	private void m_onListView_ItemClick( AdapterView<?> parent, CheckedTextView ctvItem, int position, long id) {
		ctvItem.setChecked(!ctvItem.isChecked());
		GuideEntityBase item = mAdapter.getItem(position);
		item.setDontShow(!ctvItem.isChecked());

		mAdapter.notifyDataSetChanged();
	}

	private void m_onCancel_click(View view) {
		if (mListener != null) {
			// The listener receives null instead of a list, so cancelling hands back no entries.
			mListener.onCancel(null);
		}
	}

	private void m_onOK_click(View view) {
		if (mListener != null) {
			// Passes the adapter's current entries, which already hold every toggle made since the
			// view was built.
			mListener.onGuideListOK(mAdapter.getItems());
		}
	}

	/**
	 * The class name is the tag, so this method places at most one instance per manager; if one is
	 * already there, only the listener is handed on and nothing is committed.
	 */
	public void show(FragmentManager fm, @IdRes int viewIdResource,
					 boolean isAddToBackstack)
	{
		if (!isAllreadyInFragmenentManager(fm))
		{
			FragmentTransaction ft = fm.beginTransaction();

			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.replace(viewIdResource, this, this.getClass().getName());

			if (isAddToBackstack)
			{
				ft.addToBackStack(null);
			}

			ft.commit();
		}
	}

	/**
	 * Besides answering, copies this fragment's listener onto the instance found, so a new
	 * fragment can rewire one that already exists.
	 */
	public boolean isAllreadyInFragmenentManager(FragmentManager fm)
	{
		Fragment allreadyFragment =
				fm.findFragmentByTag(this.getClass().getName());

		if (allreadyFragment != null)
		{
			Fragment_Guide_List tempFragment =
					(Fragment_Guide_List)allreadyFragment;

			tempFragment.setOnHelpListener(mListener);

			return true;
		}

		return false;
	}



//region #==== Create Instance of Fragment by static syntax


	public static Fragment_Guide_List newInstance(List<GuideEntityBase> sourceList)
	{
		Fragment_Guide_List fragment = new Fragment_Guide_List();

		// sourceList must really be an ArrayList of Parcelable entries, or the cast below throws
		// ClassCastException.
		Bundle args = new Bundle();
		//region save list to bundle
		args.putParcelableArrayList(ARG_LIST_OF_HELP_MODEL, (ArrayList<? extends Parcelable>) sourceList);
		//endregion

		fragment.setArguments(args);

		return fragment;
	}

	public void setOnHelpListener(GuideListener listener)
	{
		mListener = listener;
	}



//endregion




	private void m_init_listview(View view) {
		mListview = view.findViewById(R.id.listview);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each row's tag holds an Adapter_Guide.ViewHolder, whose CheckedTextView is the
				// check that gets toggled.
				Adapter_Guide.ViewHolder viewHolder = (Adapter_Guide.ViewHolder) view.getTag();
				m_onListView_ItemClick(parent,viewHolder.checkedTextView,position,id);
			}
		});
		m_init_adapter();
		mListview.setAdapter(mAdapter);
	}

	private void m_init_adapter() {
		// Built only once per instance, so a recreated view reuses the same adapter and its
		// toggled entries; arguments must come from newInstance.
		if (mAdapter==null) {
			Bundle mArgs = getArguments();
			ArrayList<GuideEntityBase> list = null;

			list = mArgs.getParcelableArrayList(ARG_LIST_OF_HELP_MODEL);

			mAdapter = new Adapter_Guide(getActivity(),list);
		}
	}

	private void m_add_sample_items() {

		for (int i = 0 ; i<100 ;i++){
			GuideEntity model = new GuideEntity(i,"help " + i,"content",0,true,null);
			model.setDontShow(getActivity(),i%2==0);
			mAdapter.add(model);
		}
	}

	private void m_init_OKCancel(View view) {
		view.findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				m_onOK_click(view);
			}
		});

		view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				m_onCancel_click(view);
			}
		});

	}

	private void m_init_theme(View view) {
		GlobalClass.loadSoftwareTheme(view.findViewById(R.id.lyRoot).getBackground());

		GlobalClass.setViewProp(
				mListview
				, ""
				, 0
				, GlobalClass.FontSizeType.fNone);

	}


}

/*
 * Builds the left-menu list and loads its entries once each time the view is created. The entries
 * list and the adapter's titles are kept in step, entry i at row i, so a tap can fetch its SBEntry
 * by position. Subclasses decide what a tap does through specificMenu. getEntries returns the same
 * live list, so a reader sees it empty until the answer arrives.
 */
package com.alrovio.mobile.android.hsport.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.alrovio.mobile.android.hsport.Activity.CoreFragment;
import com.alrovio.mobile.android.hsport.Api.API;
import com.alrovio.mobile.android.hsport.Dataset.SBEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The left menu: its entries come from the springboard API ({"data": [{"title", "template"}]}),
 * and a tap hands the entry to specificMenu, whose answer is the position to mark.
 */
public abstract class SpringboardFragment extends CoreFragment {

	/**
	 * Has the same order and length as the adapter's titles; the callback clears and refills both
	 * together.
	 */
	private final ArrayList<SBEntry> entries = new ArrayList<SBEntry>();
	private ArrayAdapter<String> adapter;

	/**
	 * Returns the row to mark as checked, which need not be the row that was tapped.
	 */
	protected abstract int specificMenu(SBEntry springboardItem, ListView l, int position);

	public ArrayList<SBEntry> getEntries() {
		return entries;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final ListView list = new ListView(getActivity());
		// Single choice mode lets setItemChecked mark exactly one row, which the activated layout
		// below then highlights.
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position the subclass returns is the one checked, so a subclass can keep the
				// highlight on a different row.
				list.setItemChecked(specificMenu(entries.get(position), list, position), true);
			}
		});
		new AQuery(getActivity()).ajax(getActivity(), new API(getActivity()).getApiSpringBoard(), JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json, AjaxStatus status) {
						// A failed request leaves the previous entries and rows as they were.
						if (json == null)
							return;
						try {
							JSONArray items = json.getJSONArray("data");
							// Both lists are cleared only after data is found, so an answer with
							// no data array keeps the old menu. An item without title or template
							// part way through leaves only the items before it.
							entries.clear();
							adapter.clear();
							for (int i = 0; i < items.length(); i++) {
								JSONObject item = items.getJSONObject(i);
								SBEntry entry = new SBEntry(item.getString("title"), item.getString("template"));
								entries.add(entry);
								// ArrayAdapter.add notifies the list by default, so each row
								// appears as soon as it is added.
								adapter.add(entry.getTitle());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		return list;
	}
}

/*
 * Builds one page of the score pager as a sectioned HeaderListView and fills it from a single
 * request made in onCreateView. The shared score button chooses between the five score URLs and
 * the five timetable URLs, and the page's position picks one of them. LiveParser turns the answer
 * into entries, and a new ScoreAdapter then reads entries directly. Each entry becomes a section
 * headed by its date_time, and each of its GroupNameEntry items becomes a match row.
 */
package com.alrovio.mobile.android.hsport.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.applidium.headerlistview.HeaderListView;
import com.applidium.headerlistview.SectionAdapter;
import com.alrovio.mobile.android.hsport.Api.API;
import com.alrovio.mobile.android.hsport.Dataset.GroupNameEntry;
import com.alrovio.mobile.android.hsport.Dataset.LiveEntry;
import com.alrovio.mobile.android.hsport.R;
import com.alrovio.mobile.android.hsport.Util.Util;
import com.alrovio.mobile.android.hsport.json.LiveParser;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One league page of the score tab, the league at its "position" argument in the order of
 * tabScoreArray. It lists the league's scores while the first score button is selected and its
 * timetable while the second is, grouped by date: a match to come shows its kick-off time, any
 * other its score. Both APIs answer in the live list's shape.
 */
public class ScoreFragment extends SherlockFragment {

	/**
	 * This list is emptied and refilled in the ajax callback before a new adapter is set, so the
	 * adapter reads it only once it is full.
	 */
	private final ArrayList<LiveEntry> entries = new ArrayList<LiveEntry>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final HeaderListView list = new HeaderListView(getActivity());
		API api = new API(getActivity());
		int league = getArguments().getInt("position");
		String url;
		// The static Util.btnScoretab1 is read when the view is created, so MainActivity must have
		// set it first. A later change of selection affects only pages built after that change.
		if (Util.btnScoretab1.isSelected()) {
			// Indexing an array of five needs a position from 0 to 4. For example, position 2
			// gives the Bundesliga URL, and position 5 would throw ArrayIndexOutOfBoundsException.
			url = new String[] {api.getApiScorePremierleague(), api.getApiScoreCalcio(), api.getApiScoreBundesliga(),
					api.getApiScoreLaliga(), api.getApiScoreThaileague()}[league];
		} else {
			url = new String[] {api.getApiPremierleagueTimeTable(), api.getApiCalcioTimeTable(),
					api.getApiBundesligaTimeTable(), api.getApiLaligaTimeTable(), api.getApiThaileagueTimeTable()}[league];
		}
		// The request runs in the background, so the empty list is returned at once and filled
		// when the answer arrives.
		new AQuery(getActivity()).ajax(getActivity(), url, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// A null json, from a network or parse failure, leaves the page empty. isAdded()
				// skips the update if the fragment was detached before the answer came, since
				// getActivity() and getResources() could not be used then.
				if (json != null && isAdded()) {
					entries.clear();
					entries.addAll(new LiveParser().getData(json));
					// A new adapter is set instead of a change notice, so section and row counts
					// are read again from the refilled entries.
					list.setAdapter(new ScoreAdapter());
				}
			}
		});
		return list;
	}

	private class ScoreAdapter extends SectionAdapter {
		@Override
		public int numberOfSections() {
			// One section per parsed entry; the row methods index the same list, so each section
			// number is an index into entries.
			return entries.size();
		}

		@Override
		public int numberOfRows(int section) {
			return entries.get(section).getGroupNameEntry().size();
		}

		@Override
		public Object getRowItem(int section, int row) {
			return entries.get(section).getGroupNameEntry().get(row);
		}

		@Override
		public boolean hasSectionHeaderView(int section) {
			return true;
		}

		@Override
		public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
			// A recycled header is reused when one is offered; otherwise the platform's
			// single-text row is inflated.
			TextView header = (TextView) (convertView != null ? convertView : LayoutInflater.from(getActivity())
					.inflate(android.R.layout.simple_list_item_1, parent, false));
			header.setText(entries.get(section).getDate_time());
			header.setTextColor(getResources().getColor(R.color.white));
			header.setBackgroundColor(getResources().getColor(R.color.brown));
			return header;
		}

		@Override
		public View getRowView(int section, int row, View convertView, ViewGroup parent) {
			// Recycled rows keep their old values, so every field below is set on every call to
			// avoid showing the previous match.
			View view = convertView != null ? convertView
					: LayoutInflater.from(getActivity()).inflate(R.layout.item_list_live, parent, false);
			GroupNameEntry match = entries.get(section).getGroupNameEntry().get(row);
			((TextView) view.findViewById(R.id.texthome)).setText(match.getTeam_home());
			((TextView) view.findViewById(R.id.textaway)).setText(match.getTeam_away());
			// The comparison ignores case, so "Wait" also counts as a match to come: it shows
			// frameNoLive and hides frameFinish. Any other status shows the score frame.
			boolean toCome = match.getMatch_status().equalsIgnoreCase("wait");
			view.findViewById(R.id.frameNoLive).setVisibility(toCome ? View.VISIBLE : View.GONE);
			view.findViewById(R.id.frameFinish).setVisibility(toCome ? View.GONE : View.VISIBLE);
			((TextView) view.findViewById(R.id.textvs)).setText("VS");
			((TextView) view.findViewById(R.id.texttime)).setText(match.getMatch_time());
			((TextView) view.findViewById(R.id.textFinish)).setText(match.getHome_score() + " - " + match.getAway_score());
			return view;
		}
	}
}

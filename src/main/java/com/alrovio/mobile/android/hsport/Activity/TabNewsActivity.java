/*
 * Builds a paged news list inside a LinearLayout passed in from outside. Although the class
 * extends FragmentActivity, it is created with new from that layout and a context, and the
 * constructor inflates the news view into the layout and loads the first page. callFirstApi
 * fetches offset 0 for the selected subcategory and builds a new adapter, and ApiGetAddData, which
 * is triggered when the last row scrolls into view, appends the next page. The shared fields
 * arrayList, offset, strApi and loaded link these two loads. Util's shared views are wired to
 * reload the list, scroll it to the top and open the category picker.
 */
package com.alrovio.mobile.android.hsport.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.alrovio.mobile.android.hsport.Adapter.RecyclerAdapter;
import com.alrovio.mobile.android.hsport.Adapter.itemDialogAdapter;
import com.alrovio.mobile.android.hsport.Api.API;
import com.alrovio.mobile.android.hsport.Dataset.ListNewsEntry;
import com.alrovio.mobile.android.hsport.Listener.OnRecyclerViewItemClickListener;
import com.alrovio.mobile.android.hsport.R;
import com.alrovio.mobile.android.hsport.Util.Util;
import com.alrovio.mobile.android.hsport.json.NewsParser;

import java.util.ArrayList;

import org.json.JSONObject;

public class TabNewsActivity extends FragmentActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	private Context context;
	public RecyclerView gridView;
	/**
	 * The rows behind adapter: callFirstApi replaces its contents, ApiGetAddData appends to it,
	 * and feedBottomReached compares its last element with the tag of the bottom row.
	 */
	private ArrayList<ListNewsEntry> arrayList = new ArrayList<ListNewsEntry>();
	/**
	 * Only its subcategory is used, as the category of every request; it starts as the first
	 * CatDialogArray entry.
	 */
	private ListNewsEntry entry = new ListNewsEntry();
	private RecyclerAdapter adapter;
	String[] Category;
	private NewsParser newsParser = new NewsParser();
	private API api;
	private AQuery aq;
	/**
	 * The URL of the latest request. ApiGetAddData compares each answer's url with it to recognise
	 * pages that belong to a list reloaded since.
	 */
	private String strApi;
	/**
	 * Raised by feedBottomReached when the last entry's row is on screen and no page load is
	 * running; onScrolled clears it as soon as it starts the load.
	 */
	boolean flag_loading;
	/**
	 * Paging by offset, with limit as the step: requests use offsets 0, 20, 40, and so on.
	 */
	int offset = 0, limit = 20;
	/**
	 * Blocks overlapping page loads. It is cleared when a load starts and set again when its
	 * answer arrives.
	 */
	boolean loaded = true;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	public LinearLayoutManager linearLayoutManager;
	String fontPath = "fonts/TMedium.ttf";
	private RelativeLayout news_ads;
	/**
	 * Static, so the layout kept is the one given to the most recently constructed instance.
	 */
	public static LinearLayout layout = null;

	/**
	 * context and layout must be stored before init runs, because init reads resources through
	 * context and adds its view to layout.
	 */
	public TabNewsActivity(LinearLayout layout, Context context) {
		this.context = context;
		TabNewsActivity.layout = layout;
		init();
	}

	/**
	 * Resetting offset to 0 and rewriting strApi also makes any page request still in flight fail
	 * the url check in ApiGetAddData.
	 */
	private void callFirstApi() {
		offset = 0;
		strApi = api.getApiListNewsData(entry.getSubCategory(), offset, limit);
		aq.ajax(context, strApi, JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						try {
							if (null != json) {
								// Clearing before addAll means that after a category change the
								// list holds only the new category's first page.
								arrayList.clear();
								arrayList.addAll(newsParser.getData(json));
								// A non-null answer hides Util's retry view. A null answer shows
								// it and sets Util.isError, which init reads when deciding whether
								// to hide that view.
								Util.refreshList.setVisibility(View.GONE);
								Util.isError = false;
								Typeface tf = Typeface.createFromAsset(
										context.getAssets(), fontPath);
								// Each first load builds a new adapter whose item click passes the
								// thumbnail, description, title and share URL to
								// NewsDetailActivity.
								adapter = new RecyclerAdapter(arrayList,
										R.layout.item_list_news, tf);
								adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ListNewsEntry>() {
									@Override
									public void onItemClick(View view, ListNewsEntry item) {
										Intent i = new Intent(context,
												NewsDetailActivity.class);
										i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										i.putExtra("thumbnail", item.getThumbnail());
										i.putExtra("description", item.getDescription());
										i.putExtra("title", item.getTitle());
										i.putExtra("share_url", item.getShare_url());
										context.startActivity(i);
										((Activity) context)
												.overridePendingTransition(
														R.anim.slide_in_left,
														R.anim.slide_out_left);
									}
								});
								gridView.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							} else {
								Util.refreshList.setVisibility(View.VISIBLE);
								Util.isError = true;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}finally{
							// Runs on success and on failure: a list hidden by onRefresh is shown
							// again and scrolled to the top, and a list already shown is left
							// where it is.
							if(!gridView.isShown()){
							gridView.setVisibility(View.VISIBLE);
							gridView.smoothScrollToPosition(0);}
						}
					}
				});
	}

	private void ApiGetAddData() {
		// The offset advances before the request is made: after the first page (offset 0, limit
		// 20) this asks for offset 20, which is items 21 to 40.
		offset = offset + limit;
		strApi = api.getApiListNewsData(entry.getSubCategory(), offset, limit);
		aq.ajax(context, strApi, JSONObject.class,
				new AjaxCallback<JSONObject>() {

					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						// A page of a list that callFirstApi has reloaded since is dropped.
						boolean added = false;
						try {
							// A stale answer is neither added nor rolled back below, because
							// callFirstApi has already reset offset to 0 and strApi now holds its
							// offset-0 URL.
							if (null != json && url.equals(strApi)) {
								arrayList.addAll(newsParser.getData(json));
								added = true;
								adapter.notifyDataSetChanged();
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// A failed page is asked for again at the next bottom.
							if (!added && url.equals(strApi))
								offset = offset - limit;
							// Paging is re-armed after every answer, including dropped and failed
							// ones, so the next time the bottom is reached another load can start.
							loaded = true;
						}
					}
				});
	}

	/**
	 * Everything is set up before the first load: the scroll listener and layout manager go on
	 * gridView, the view is added to layout, callFirstApi runs, and then Util's shared views get
	 * their touch handlers.
	 */
	private void init() {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.fragment_news, null);
		mSwipeRefreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.SwipeRefreshLayout);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.orange,
				R.color.orange, R.color.orange, R.color.orange);

		Category = context.getResources().getStringArray(R.array.CatDialogArray);
		// The default subcategory is the first entry of the same array the category dialog lists.
		entry.setSubCategory(Category[0]);
		gridView = (RecyclerView) view.findViewById(R.id.gridview);
		linearLayoutManager = new LinearLayoutManager(this);
		gridView.setHasFixedSize(true);

		gridView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// Pull-to-refresh is only allowed while the list is at its top.
				int topRowVerticalPosition = (gridView == null || gridView
						.getChildCount() == 0) ? 0 : gridView.getChildAt(0)
						.getTop();
				mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);

				// Clearing loaded before the request stops later scroll events from starting
				// another page until the callback sets loaded again.
				feedBottomReached();
				if (flag_loading) {
					loaded = false;
					flag_loading = false;
					ApiGetAddData();
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}
		});
		gridView.setLayoutManager(linearLayoutManager);

		news_ads = (RelativeLayout) view.findViewById(R.id.news_ads);

		// general defining.
		api = new API(context);
		aq = new AQuery(context);

		// Util.isError is kept in Util rather than here, so if the last load failed the retry view
		// stays visible.
		if (!Util.isError) {
			Util.refreshList.setVisibility(View.GONE);
		}
		// loading data.
		layout.addView(view);
		callFirstApi();

		// Each of these touch listeners returns false, so the touch is not consumed by the
		// handler.
		Util.refreshList.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				callFirstApi();
				return false;
			}
		});

		Util.logo.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gridView.smoothScrollToPosition(0);
				return false;
			}
		});

		Util.category.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				showPopUp();
				return false;
			}
		});

		news_ads.setVisibility(View.GONE);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Lists the CatDialogArray choices in a dialog. Picking one sets Util.titleCategory and
	 * entry's subcategory, reloads from offset 0 and closes the dialog.
	 */
	private void showPopUp() {
		final android.app.AlertDialog.Builder helpBuilder = new android.app.AlertDialog.Builder(
				context);
		helpBuilder.setTitle("");
		// context must be an Activity here and in the news item click, or the casts throw
		// ClassCastException.
		LayoutInflater inflater = ((android.app.Activity) context)
				.getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_category_news, null);
		TextView txtheader = (TextView) view.findViewById(R.id.text);
		txtheader.setTypeface(Util.getTBoldFont(context));
		helpBuilder.setView(view);
		final AlertDialog helpDialog = helpBuilder.create();
		helpDialog.show();
		final ListView list = (ListView) view.findViewById(R.id.ls);
		String[] values = context.getResources().getStringArray(
				R.array.CatDialogArray);
		list.setAdapter(new itemDialogAdapter(context,
				R.layout.item_category_dialog, values));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			String category = null;

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg) {
				category = list.getItemAtPosition(position).toString();
				Util.titleCategory.setText(category);
				entry.setSubCategory(category);
				callFirstApi();
				helpDialog.dismiss();
			}
		});
	}

	/**
	 * Compares the bottom visible row's tag with the last entry of arrayList by reference, so the
	 * row views must carry their ListNewsEntry as their tag. When no row is visible, flag_loading
	 * is cleared.
	 */
	private void feedBottomReached() {
		View bottomChildView = gridView.getChildAt(gridView.getChildCount() - 1);
		if (bottomChildView == null) {
			flag_loading = false;
		} else {
			ListNewsEntry currentBottomStatus = (ListNewsEntry) bottomChildView
					.getTag();
			ListNewsEntry lastStatus = arrayList.get(arrayList.size() - 1);
			if (currentBottomStatus == lastStatus) {
				// A bottom reached while a page is still loading (loaded is false) is ignored.
				if (loaded)
					flag_loading = true;
			}
		}
	}

	/**
	 * Hides the list, then after 5000 ms starts the reload and stops the spinner. The spinner
	 * stops without waiting for the answer, and callFirstApi's finally shows the list again once
	 * the answer arrives.
	 */
	@Override
	public void onRefresh() {
		gridView.setVisibility(View.INVISIBLE);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				callFirstApi();
				mSwipeRefreshLayout.setRefreshing(false);
			}
		}, 5000);
	}
}

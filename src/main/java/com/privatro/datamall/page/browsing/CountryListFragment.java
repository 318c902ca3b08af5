/*
 * Lists the countries of one continent in a ListView, loading them from CountryTable through a
 * CursorLoader sorted by English name. newInstance stores the continent in the arguments.
 * onViewCreated reads it before starting the loader, so the loader's selection uses it. Loaded
 * cursors go to CountryCursorAdapter, and a tap returns the row's country code to the hosting
 * activity.
 */
package com.privatro.datamall.page.browsing;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.data.CountryTable;

public final class CountryListFragment extends BaseFragment implements android.support.v4.app.LoaderManager.LoaderCallbacks {

    private int continent;

    private CountryCursorAdapter adapter;

    private ListView listView;

    private String tag = "PlanFilterCountry";


    public static CountryListFragment newInstance(int continent) {
        CountryListFragment fragment = new CountryListFragment();
        Bundle args = new Bundle();
        args.putInt("continent", continent);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public final android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The continent is concatenated into the selection, so continent 3 gives "continent = 3";
        // being an int, it needs no quoting.
        return new android.support.v4.content.CursorLoader(getActivity(), CountryTable.CONTENT_URI,
                null,
                "continent = "+continent,
                null,
                "englishname ASC");
    }


    @Override
    public final void onLoaderReset(android.support.v4.content.Loader loader) {
        // changeCursor also closes the previous cursor, so the list stops reading from data the
        // loader is releasing.
        adapter.changeCursor(null);
    }


    @Override
    public final void onLoadFinished(android.support.v4.content.Loader loader, Object obj) {
        Cursor data = (Cursor) obj;
        adapter.changeCursor(data);
        // Registers the table URI on the cursor so changes to the country table notify the loader
        // and trigger a reload.
        data.setNotificationUri(getActivity().getContentResolver(), CountryTable.CONTENT_URI);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_all_country_list, container, false);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(android.R.id.list);
        // from and to pair by index, and countryiso appears twice so that it fills both the code
        // text view and the image view that CountryViewBinder handles.
        String[] from = {"englishname", "countryname", "continent", "countryiso", "countryiso"};
        int[] to = {R.id.countryNameZh, R.id.countryNameEn, R.id.continent, R.id.countrycode, R.id.imageView};
        adapter = new CountryCursorAdapter(this, getActivity(), R.layout.list_item_all_country_blur_theme, null, from, to, 0);
        adapter.setViewBinder(new CountryViewBinder(this));
        listView.setDivider(null);
        listView.setAdapter(adapter);
        Bundle args = getArguments();
        // This must come before initLoader, because onCreateLoader reads this field to build its
        // selection.
        continent = args.getInt("continent");
        getLoaderManager().initLoader(0, null, this);
        listView.setOnItemClickListener(new CountryListItemClickListener(this));
    }
}

/*
 * Shows the countries of one continent in a list. newInstance stores the continent number in the
 * arguments, and onViewCreated reads it back, builds the cursor adapter and starts loader 0.
 * onCreateLoader then queries CountryTable.CONTENT_URI for that continent, ordered by englishname.
 * onLoadFinished hands the cursor to the adapter, and onLoaderReset detaches it. The continent
 * field must be set before initLoader, because onCreateLoader builds its selection from it.
 */
package com.privatro.datamall.page.browsing;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.data.CountryTable;

public final class AllCountryListFragment extends BaseFragment implements android.support.v4.app.LoaderManager.LoaderCallbacks {
    private Context context = null;
    private CountryPickCursorAdapter adapter;
    private ListView listView;
    private int continent;

    /**
     * The continent value travels in the arguments Bundle under the key "continent", so the
     * framework restores it when it recreates the fragment.
     */
    public static AllCountryListFragment newInstance(int continent) {
        AllCountryListFragment frag = new AllCountryListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("continent", continent);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The continent int is joined straight into the selection with no selection arguments,
        // e.g. continent 3 gives "continent = 3".
        String selection = "continent = " + continent;
        return new CursorLoader(getActivity(), CountryTable.CONTENT_URI, null,
                selection, null, "englishname ASC");
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // Passing null drops the adapter's reference to the cursor the loader is about to release.
        adapter.changeCursor(null);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor mCursor = (Cursor) data;
        adapter.changeCursor(mCursor);
        // Sets the cursor's notification URI to the country table, so changes announced on that
        // URI reach observers of this cursor.
        mCursor.setNotificationUri(getActivity().getContentResolver(), CountryTable.CONTENT_URI);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.activity_all_country_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(android.R.id.list);

        // from and to pair up by index, and countryiso appears twice: the fourth pair feeds the
        // code text and the fifth feeds the image view.
        String[] from = new String[]{
                "englishname",
                "countryname",
                "continent",
                "countryiso",
                "countryiso"  //countrycode
        };

        int[] to = new int[]{
                R.id.countryNameZh,
                R.id.countryNameEn,
                R.id.continent,
                R.id.countrycode,
                R.id.imageView
        };


        // The adapter starts with a null cursor, so the list stays empty until onLoadFinished
        // supplies rows.
        adapter = new CountryPickCursorAdapter(
                AllCountryListFragment.this, getActivity(),
                R.layout.list_item_all_country,
                null,
                from,
                to,
                0
        );
        adapter.setViewBinder(new AllCountryViewBinder(this));

        listView.setDivider(null);
        listView.setAdapter(adapter);


        Bundle argument = getArguments();
        // Read before initLoader so that onCreateLoader sees the requested continent. Arguments
        // exist only when the fragment was made through newInstance; otherwise getArguments
        // returns null.
        continent = argument.getInt("continent");
        getLoaderManager().initLoader(0, null, AllCountryListFragment.this);

        listView.setOnItemClickListener(new CountryPickItemClickListener(this));
    }
}

/*
 * Searches the country table through a content provider. It lists every country by English name
 * when the search field is empty and a filtered list otherwise. Loader id 0 loads all rows, and id
 * 1 matches the current keyword against the local and English name columns. searchKeyword picks
 * the id and restarts the loader. onLoadFinished then shows either the result count or the
 * no-result message and gives the cursor to the adapter. The static helpers take the activity as
 * an argument and work on its package-visible fields. The screen finishes itself whenever it is
 * paused.
 */
package com.privatro.datamall.page.browsing;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseSupportFragment;
import com.privatro.datamall.data.CountryTable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CountrySearchActivity extends BaseSupportFragment implements android.support.v4.app.LoaderManager.LoaderCallbacks {
    private String resultCountFormat;
    private CountrySearchCursorAdapter adapter;
    private ListView resultList;

    EditText searchEditText;
    LinearLayout searchResultLayout;
    private TextView searchResultCountView;
    TextView noResultView;
    /**
     * Taken from the "as_result" extra, false when absent.
     */
    boolean asResult = false;
    /**
     * The last text read from the search field. It is used by loader id 1 and by highlightKeyword,
     * and stays null until searchKeyword first runs.
     */
    String keyword;

    // marks every case-insensitive occurrence of the keyword in the given html text
    static Spannable highlightKeyword(CountrySearchActivity activity, String html) {
        // The match runs on the plain text of the same HTML conversion as the span target, so
        // match offsets line up with the spannable.
        String plainText = Html.fromHtml(html).toString();
        Spannable spannable = (Spannable) Html.fromHtml(html);
        // Pattern.quote makes the keyword literal, and (?i) ignores case. If the keyword is null,
        // String.valueOf turns it into "null".
        Matcher matcher = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(activity.keyword))).matcher(plainText);
        while (matcher.find()) {
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. For example, keyword "AN" in "Japan"
            // matches from 3 to 5, and "an" is marked.
            spannable.setSpan(new BackgroundColorSpan(1145324612), matcher.start(), matcher.end(), 33);
        }
        return spannable;
    }

    // reloads the list for the text in the search field
    static void searchKeyword(CountrySearchActivity activity) {
        activity.keyword = activity.searchEditText.getText().toString();
        // An empty field returns to the full list, loader id 0, and hides both the count bar and
        // the no-result text.
        if (activity.keyword.equals("")) {
            activity.getSupportLoaderManager().restartLoader(0, null, activity);
            activity.searchResultLayout.setVisibility(View.GONE);
            activity.noResultView.setVisibility(View.GONE);
            return;
        }
        // restartLoader drops the previous result and queries again with the new keyword.
        activity.getSupportLoaderManager().restartLoader(1, null, activity);
    }

    @Override
    public final android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // id 1 filters by the keyword, any other id loads all countries
        if (id == 1) {
            // Builds "countryname LIKE ? or englishname LIKE ?" with the keyword wrapped in %, so
            // it matches anywhere in either name. For example, "ind" becomes "%ind%". A % or _
            // typed by the user is not escaped and acts as a wildcard.
            return new android.support.v4.content.CursorLoader(this, // The context
                    CountryTable.CONTENT_URI, // The Uri to query
                    null, // All columns
                    String.format("%s LIKE ? or %s LIKE ?", "countryname", "englishname"),
                    new String[] { "%"+keyword+"%" ,"%"+keyword+"%"},
                    "englishname ASC");
        } else {
            return new android.support.v4.content.CursorLoader(this, // The context
                    CountryTable.CONTENT_URI, // The Uri to query
                    null, // All columns
                    null,
                    null, "englishname ASC");
        }

    }

    @Override
    public final void onLoaderReset(android.support.v4.content.Loader loader) {
        // Detaches the cursor from the adapter when the loader's data is no longer valid.
        adapter.changeCursor(null);
    }

    @Override
    public final void onLoadFinished(android.support.v4.content.Loader arg0, Object arg1) {
        // The callbacks use raw types, so the result arrives as Object and is cast here.
        Cursor adaCursor = (Cursor) arg1;
        if (adaCursor.getCount() > 0) {
            // With 3 rows, resultCountFormat is formatted with the number 3.
            String resultString = String.format(resultCountFormat, adaCursor.getCount());
            searchResultCountView.setText(resultString);
            searchResultLayout.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
        } else {
            noResultView.setVisibility(View.VISIBLE);
            searchResultLayout.setVisibility(View.GONE);
        }
        adapter.changeCursor(adaCursor);
        // Registers the cursor for changes at the country URI, so changed data can cause the
        // loader to reload.
        adaCursor.setNotificationUri(getContentResolver(), CountryTable.CONTENT_URI);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_search);

        resultList = (ListView) findViewById(android.R.id.list);

        searchEditText = (EditText) findViewById(R.id.searchEditText);

        searchResultLayout = (LinearLayout) findViewById(R.id.searchResultLinearLayout);
        searchResultCountView = (TextView) findViewById(R.id.searchResultTextView);
        noResultView = (TextView) findViewById(R.id.noResultTextView);

        resultCountFormat = getStringRes(R.string.title_search_result_suffix);
        if (getIntent() != null) {
            asResult = getIntent().getBooleanExtra("as_result", false);
        }

        // Each column binds to the view at the same index, and countryiso is bound twice: to the
        // code text and to the image view.
        String[] fromColumns = new String[] { "englishname", "countryname", "continent", "countryiso", "countryiso" };
        int[] toViews = new int[] { R.id.countryNameZh, R.id.countryNameEn, R.id.continent, R.id.countrycode, R.id.imageView };

        adapter = new CountrySearchCursorAdapter(CountrySearchActivity.this, // Context.
                this, R.layout.list_item_all_country, // The row template to use
                null, // No cursor until the loader has finished
                fromColumns, // The columns containing the data to display
                toViews, // The view IDs in which data should be displayed
                0 // Flags.
                );

        resultList.setDivider(null);
        resultList.setAdapter(adapter);

        // Starts with id 0, the full list, which does not use keyword, so keyword can still be
        // null here.
        getSupportLoaderManager().initLoader(0, null, this);

        adapter.setViewBinder(new CountrySearchImageBinder(this));

        searchEditText.addTextChangedListener(new CountrySearchTextWatcher(this));
        searchEditText.setOnKeyListener(new CountrySearchKeyListener(this));
        searchEditText.setOnTouchListener(new CountrySearchTouchListener(this));

        // Add search icon to edittext
        Drawable img = getResources().getDrawable(R.drawable.ab_search);
        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        // Only the inner drawables are passed to the EditText. The sizes therefore come from
        // setBounds: the search icon keeps its intrinsic size, and the clear icon is scaled to
        // 80%, so a 40 by 40 icon becomes 32 by 32.
        ScaleDrawable leftImage = new ScaleDrawable(img, 0, 1.0f, 1.0f);
        // Add clear icon to edittext
        Drawable img2 = getResources().getDrawable(R.drawable.ab_close);
        double d = (double) img2.getIntrinsicWidth();
        double e = (double) img2.getIntrinsicHeight();
        img2.setBounds(0, 0, (int) (d * 0.8), (int) (e * 0.8));
        ScaleDrawable rightImage = new ScaleDrawable(img2, 0, 0.8f, 0.8f);
        searchEditText.setCompoundDrawables(leftImage.getDrawable(), null, rightImage.getDrawable(), null);

        resultList.setOnItemClickListener(new CountrySearchItemClickListener(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means leaving this screen discards it instead of keeping it on the
        // back stack.
        finish();
    }

}

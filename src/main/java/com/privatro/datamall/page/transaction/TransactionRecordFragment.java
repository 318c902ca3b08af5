/*
 * Shows the user's top-level transactions from TransactionTable through a CursorLoader with id
 * 46453, listed by TransactionRecordAdapter. onViewCreated must run before rows bind, because it
 * sets the inflater, the unknown text and the adapter that the adapter and listeners read from
 * this fragment. Pull-to-refresh and the processing icon call refreshData, whose results arrive in
 * RefreshResultCallback. Returning from an activity restarts the loader.
 */
package com.privatro.datamall.page.transaction;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.datamall.data.TransactionTable;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.PlanManager;

public final class TransactionRecordFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    TransactionRecordAdapter adapter = null;
    SwipeRefreshLayout refreshLayout;
    private TransactionActivity activity = null;
    private ListView listView;
    private ProgressBar progressBar;
    LayoutInflater inflater;
    /**
     * Placeholder plan name; rows showing it are treated as having no loadable plan.
     */
    String unknownText;
    /**
     * Row holders keyed by cursor position, written in the adapter's bindView and read on item
     * click; entries are overwritten as rows rebind, never cleared.
     */
    SparseArray<TransactionViewHolder> holders = new SparseArray<>();
    private String notUpdatedText;

    public TransactionRecordFragment() {
    }

    // Starts a data refresh; a 403 from the server shows a dialog that leads back to sign-in.
    static int refreshData(TransactionRecordFragment fragment) {
        PlanManager.getInstance().ackWebPay(true);
        cn.pedant.SweetAlert.SweetAlertDialog alertDialog = fragment.createDialog(ErrorMessages.getInstance().getErrorMessage(fragment.getActivity(), 403))
                .setConfirmClickListener(new RefreshConfirmListener(fragment));
        // The dialog is built before the fetch so the callback can show it on a 403; the spinner
        // stays on only if startDataFetch returns 0, and RefreshResultCallback turns it off as
        // stages report.
        int result = AuthController.getInstance().startDataFetch(new RefreshResultCallback(fragment, alertDialog));
        fragment.refreshLayout.setRefreshing(result == 0);
        return result;
    }

    public static TransactionRecordFragment newInstance(TransactionActivity transactionActivity) {
        TransactionRecordFragment fragment = new TransactionRecordFragment();
        // activity is set only here, so an instance made through the public no-argument
        // constructor keeps it null.
        fragment.activity = transactionActivity;
        return fragment;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result, whatever its codes, restarts the transaction loader that
        // PlanDetailLaunchRunnable stops and abandons before opening details.
        getLoaderManager().restartLoader(46453, null, this);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.fragment_transaction_record, viewGroup, false);
        this.refreshLayout = (SwipeRefreshLayout) viewGroup
                .findViewById(R.id.srl_TransactionRecord);
        this.listView = (ListView) viewGroup
                .findViewById(R.id.lv_TransactionRecord);
        this.progressBar = (ProgressBar) viewGroup.findViewById(R.id.pb_transaction_refresh);
        return viewGroup;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.inflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
        this.unknownText = getActivity().getString(R.string.transaction_unknown);
        this.notUpdatedText = getActivity().getString(R.string.general_info_not_update);
        this.adapter = new TransactionRecordAdapter(this, getActivity());
        getLoaderManager().initLoader(46453, null, this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new TransactionItemClickListener(this));
        this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    public android.support.v4.content.Loader<Cursor> onCreateLoader(int i, Bundle args) {
        switch (i) {
            case 46453:
                // Selects transactions not bound to another one (bindtransactionId 0, empty or
                // NULL); the adapter loads add-ons per row. The sort key maps planstatus -1 to 4
                // and keeps the others, so statuses -999, 0, 1, 2, 3, -1 list in that order, then
                // by effective time ascending and by purchase date, newest first.
                return new android.support.v4.content.CursorLoader(getActivity(), TransactionTable.CONTENT_URI, null,
                        "bindtransactionId = 0 OR bindtransactionId = '' OR bindtransactionId IS NULL",
                        null, "(CASE WHEN planstatus = -1 THEN 4 WHEN planstatus!= -1 THEN planstatus END), planstatus ASC, planeffectivetime ASC, purchasedate DESC");
            default:
                return null;
        }
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<Cursor> loader, Cursor data) {
        Cursor cursor = data;
        // Setting the notification URI makes the cursor report changes to
        // TransactionTable.CONTENT_URI, so the loader reloads when that table changes.
        cursor.setNotificationUri(getActivity().getContentResolver(), TransactionTable.CONTENT_URI);
        switch (loader.getId()) {
            case 46453:
                adapter.swapCursor(cursor);
                break;
            default:
                break;
        }
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
    }
}

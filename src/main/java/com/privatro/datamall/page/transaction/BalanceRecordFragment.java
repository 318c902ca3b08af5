/*
 * Shows the balance usage history in a swipe-to-refresh list. onViewCreated reads the record mode
 * from preferences, builds the adapter and starts the loader. onCreateLoader queries
 * BalanceUsageTable newest first, and onLoadFinished hands each cursor to the adapter. A swipe
 * goes to BalanceRefreshListener, while syncBalanceUsages marks balance usage dirty and starts a
 * remote fetch whose outcome goes to BalanceRefreshResultCallback. recordMode and adapter must be
 * set before the loader runs, since the load callbacks read them.
 */
package com.privatro.datamall.page.transaction;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.datamall.data.BalanceUsageTable;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback2.SessionManager;

public final class BalanceRecordFragment extends BaseFragment  implements LoaderManager.LoaderCallbacks<Cursor> {
    BalanceRecordAdapter adapter = null;
    LayoutInflater inflater;
    private TransactionActivity activity = null;
    private ListView recordList;
    String topupLabel;
    String refundLabel;
    String buyPlanLabel;
    private int recordMode = 0;

    private String notUpdatedMessage;
    SwipeRefreshLayout refreshLayout;

    /**
     * Builds an error dialog from message code 403 but does not show it; the dialog and the
     * fragment go to the result callback instead. The refresh spinner stays on only when
     * startDataFetch returns 0, and that return code is passed back to the caller.
     */
    static int syncBalanceUsages(BalanceRecordFragment fragment) {
        SessionManager.getInstance().setDirtyBalanceUsage(true);
        cn.pedant.SweetAlert.SweetAlertDialog dialog = fragment.createDialog(
                ErrorMessages.getInstance().getErrorMessage(fragment.getActivity(), 403))
                .setConfirmClickListener(new BalanceRefreshConfirmListener(fragment));
        int result = AuthController.getInstance().startDataFetch(new BalanceRefreshResultCallback(fragment, dialog));
        fragment.refreshLayout.setRefreshing(result == 0);
        return result;
    }

    public static BalanceRecordFragment newInstance (TransactionActivity activity) {
        BalanceRecordFragment fragment = new BalanceRecordFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public android.support.v4.content.Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        // With recordMode 1, which is also the default when the preference is missing, rows whose
        // reason equals 1 are left out. Any other mode passes a null selection, so every row is
        // returned.
        String recordModeStr = recordMode == 1 ? "reason != 1" : null;

        CursorLoader loader = null;

        // Only loader id 21562 is built here; any other id yields a null loader.
        switch (loaderId) {
            case 21562: {
                loader = new CursorLoader(getActivity(), BalanceUsageTable.CONTENT_URI, null,
                        recordModeStr, null, "date DESC");

                break;
            }
            default:
                break;
        }

        return loader;
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader<Cursor> loader) {
    }


    @Override
    public void onLoadFinished(android.support.v4.content.Loader<Cursor> loader, Cursor data) {
        Cursor cursor = data;
        new StringBuilder("onLoadFinished data:").append(cursor.getCount());

        // The same id check as in onCreateLoader keeps cursors from other loaders out of the
        // adapter.
        if (loader.getId() == 21562) {
            adapter.changeCursor(cursor);
        }

        // Registers the cursor for change notifications on the table URI, so writes there make the
        // CursorLoader deliver a fresh cursor.
        cursor.setNotificationUri(getActivity().getContentResolver(), BalanceUsageTable.CONTENT_URI);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_balance_record, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.srl_BalanceRecord);
        recordList = (ListView) getActivity().findViewById(R.id.lv_BalanceRecord);

        topupLabel = getStringRes(R.string.balance_usage_topup);
        refundLabel = getStringRes(R.string.balance_usage_refund);
        buyPlanLabel = getStringRes(R.string.balance_usage_buyplan);
        notUpdatedMessage = getStringRes(R.string.general_info_not_update);

        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Read before initLoader because onCreateLoader builds its selection from recordMode.
        recordMode = getActivity().getSharedPreferences("TRAVELERFREE", android.content.Context.MODE_PRIVATE).getInt("PREF_TRANSACTIONRECORDMODE", 1);

        adapter = new BalanceRecordAdapter(this, getContext());

        recordList.setAdapter(adapter);

        getLoaderManager().initLoader(21562, null, this);

        refreshLayout.setOnRefreshListener(new BalanceRefreshListener(this));
    }
}

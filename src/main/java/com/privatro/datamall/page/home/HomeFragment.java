package com.privatro.datamall.page.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.roamalert.NetworkChangeReceiver;

/**
 * MainActivity's home screen: the current network status and the buttons that buy data, open the
 * messages, explain the service and open the profile (their android:onClick handlers are
 * MainActivity's OnClick* methods), and the one that opens the introduction, whose last page leads
 * back to this home.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Refreshes the status of the home shown last; MainActivity and MainHandler send it 0 after a
     * network or IP-class change.
     */
    public static Handler uiHandler;

    private TextView statusText;

    /**
     * @param firstShow true when the app has just started, so the stored IP class is from an
     *                  earlier run and is not shown until a new one is reported
     */
    public static HomeFragment newInstance(boolean firstShow) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putBoolean("firstShow", firstShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHandler = new HomeUiHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusText = (TextView) view.findViewById(R.id.tv_home_network_status);
        view.findViewById(R.id.bt_home_introduction).setOnClickListener(new IntroClickListener(this));
        boolean firstShow = getArguments() != null && getArguments().getBoolean("firstShow");
        showNetworkStatus(firstShow ? -100 : readIpClass());
    }

    /**
     * Shows the stored network status and IP class again.
     */
    final void refreshStatus() {
        if (statusText != null && getActivity() != null) {
            showNetworkStatus(readIpClass());
        }
    }

    private int readIpClass() {
        return getContext().getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE)
                .getInt("PREF_LASTIPCLASS", -100);
    }

    private void showNetworkStatus(int ipClass) {
        SharedPreferences prefs = getContext().getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        int networkStatus = prefs.getInt("PREF_LASTNETWORKSTATUS",
                NetworkChangeReceiver.getNetworkType(getContext()));
        int label;
        if (networkStatus == NetworkChangeReceiver.NO_NETWORK) {
            label = R.string.networkstatus_none;
        } else if (networkStatus == NetworkChangeReceiver.WIFI_NETWORK || ipClass == -99) {
            label = R.string.networkstatus_WiFi;
        } else if (ipClass == 0) {
            label = R.string.networkstatus_home;
        } else if (ipClass == 1) {
            label = R.string.tut_networkstatus_datamall;
        } else if (ipClass == 2) {
            label = R.string.networkstatus_intranet;
        } else if (ipClass == -1) {
            label = R.string.tut_networkstatus_other;
        } else {
            label = R.string.networkstatus_unknown;
        }
        statusText.setText(getStringRes(label));
    }
}

/*
 * Top-up screen that shows the user's balance and a grid of amounts to buy. After the view is
 * created, it looks up its views through the activity and takes the ongoing transaction from the
 * arguments, or starts a new one with version 1. It then shows the profile's balance and currency
 * and fills the grid when saved top-up amounts exist. progressBar and transaction are
 * package-visible because FaceValueAdapter hides the former and TopupFaceValueClickListener reads
 * and updates the latter.
 */
package com.privatro.datamall.page.topup;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CommonUtils;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.common.AppConfig;
import com.privatro.datamall.data.TopupFace;
import com.privatro.dmsdk.callback.AuthController;

/**
 * <pre>
 *     The TopUp Fragment.
 * </pre>
 */
public final class TopupFragment extends BaseFragment {
	/**
	 * The Tag
	 */
	private final String tag = getClass().getSimpleName();

	/**
	 * The balance view.
	 */
	private TextView balanceText;
	/**
	 * The layout.
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating through a themed context applies the Light_BlueActionBar style to this layout
		// whatever the activity's theme is.
		inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Light_BlueActionBar));
		return inflater.inflate(R.layout.fragment_topup, container, false);
	}

	/**
	 * The ProgressBar.
	 */
	ProgressBar progressBar;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// These ids are resolved through the activity rather than through the view passed in, so
		// they must be findable in the activity's hierarchy at this point.
		balanceText = (TextView)getActivity().findViewById(R.id.tv_balance);
		faceValueGrid = (GridView)getActivity().findViewById(R.id.gridView);
		progressBar = (ProgressBar)getActivity().findViewById(R.id.pb_topup_recharge);
		currencyText = (TextView)getActivity().findViewById(R.id.tv_currency);
		notUpdatedMessage = getStringRes(R.string.general_info_not_update);

		// Without a transactionObj argument a new transaction with version 1 is used; when the
		// argument is present it is taken as given, with its own version.
		if(getArguments() != null){
			if(getArguments().getParcelable("transactionObj") != null){
				transaction = getArguments().getParcelable("transactionObj");
			}else{
				transaction = new AppConfig();
				transaction.version = 1;
			}
		}else{
			transaction = new AppConfig();
			transaction.version = 1;
		}

		// The balance is formatted with CommonUtils.formatDecimal before being shown.
		balanceText.setText(CommonUtils.formatDecimal(AuthController.getInstance().getProfileData().balance));
		currencyText.setText(AuthController.getInstance().getProfileData().currency);

		// With no saved amounts, the grid gets no adapter and no click listener, and nothing in
		// this class hides progressBar.
		if(TopupFace.getLastTopUpFace(getActivity()) != null){
			new StringBuilder().append("setTopupFaceValue :").append(TopupFace.getLastTopUpFace(getActivity()).amounts);
			// The same saved amounts back both this adapter and the click listener's lookup by
			// position, so tile n pays amount n.
			FaceValueAdapter adapter = new FaceValueAdapter(this, getActivity(), R.layout.grid_item_topup_recharge, TopupFace.getLastTopUpFace(getActivity()).amounts);
			faceValueGrid.setAdapter(adapter);
			faceValueGrid.setOnItemClickListener(new TopupFaceValueClickListener(this));
		}
	}

	private TextView currencyText;

	/**
	 * The faceValues.
	 */
	private GridView faceValueGrid;
	/**
	 * The loading text not update.
	 */
	private String notUpdatedMessage;
	/**
	 * The ongoing transaction.
	 */
	AppConfig transaction;
}

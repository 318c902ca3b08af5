/*
 * Grid adapter that shows each top-up amount as a "$ n" tile with the profile's currency beside
 * it. TopupFragment builds it from the last saved top-up amounts and relies on it to hide the
 * fragment's loading spinner once a tile is drawn.
 */
package com.privatro.datamall.page.topup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.dmsdk.callback.AuthController;

import java.util.List;

/**
 * <pre>
 *     Adapter for topup value faces.
 * </pre>
 */
public final class FaceValueAdapter extends ArrayAdapter<Integer> {
  private List<Integer> values;
  private Context context;
  /**
   * Fixed to the grid tile layout, whatever resource the caller passes to the constructor.
   */
  private int layoutRes;
  private TopupFragment fragment;

  public FaceValueAdapter(TopupFragment fragment, Context context, int resource, List objects) {
    super(context, R.layout.grid_item_topup_recharge, objects);
    this.fragment = fragment;
    this.context = context;
    layoutRes = R.layout.grid_item_topup_recharge;
    values = objects;
  }

  /**
   * Counts the same list that is given to the superclass, so an empty list shows no tiles.
   */
  @Override public int getCount() {
    return values.size();
  }

  @Override public View getView(int position, View view, ViewGroup parent) {

    // A recycled tile is reused as it is; only its two text fields are rewritten below.
    if (view == null) {
      final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
      view = layoutInflater.inflate(layoutRes, parent, false);
    }

    TextView value = (TextView) view.findViewById(R.id.tv_griditem_recharege);
    TextView currency = (TextView) view.findViewById(R.id.tv_griditem_currency);

    // For example, the value 20 is shown as "$ 20".
    value.setText("$ " + values.get(position).toString());
    currency.setText(AuthController.getInstance().getProfileData().currency);
    // Because the fragment's spinner is hidden on every tile bind, it disappears as soon as the
    // first tile is drawn; with no amounts, no tile is drawn and this line never runs.
    fragment.progressBar.setVisibility(View.GONE);

    return view;
  }
}

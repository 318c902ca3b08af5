/*
 * A Caldroid fragment whose month grids come from CalendarCellAdapter, which receives the
 * library's caldroid data and extraData.
 */
package com.privatro.datamall.page.browsing;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

public final class CalendarFragment extends CaldroidFragment {
    @Override
    public final CaldroidGridAdapter getNewDatesGridAdapter(int i, int i2) {
        return new CalendarCellAdapter(getActivity(), i, i2, getCaldroidData(), this.extraData);
    }
}

/*
 * Test helpers that read texts from the browsing screens' views. of() first lays out the whole
 * window at a fixed size, then walks the list's view tree depth-first, so the texts come out in
 * layout order. page() finds a pager page by its fragment's continent argument.
 */
package com.privatro.datamall.page.browsing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Reads what the browsing screens show, after a layout pass of a tall window. */
final class BrowsingTexts {

    private BrowsingTexts() {
    }

    /** The texts of the views with this id inside the list, in the order shown, as "[a, b]". */
    static String of(View list, int id) {
        View root = list.getRootView();
        // Adapter views only create child views for rows that fit, so an exact 1080 by 6000 window
        // gives room for many rows before the texts are collected.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        List<String> texts = new ArrayList<>();
        collect(list, id, texts);
        return texts.toString();
    }

    private static void collect(View view, int id, List<String> texts) {
        // A matching TextView is taken and its children are not searched; any other group is
        // searched child by child.
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    /** The view of the activity's page fragment whose "continent" argument is this one. */
    static View page(FragmentActivity activity, int continent) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The default of -1 keeps fragments without a continent argument from matching; null
            // is returned when no page matches.
            if (fragment.getArguments() != null && fragment.getArguments().getInt("continent", -1) == continent) {
                return fragment.getView();
            }
        }
        return null;
    }
}

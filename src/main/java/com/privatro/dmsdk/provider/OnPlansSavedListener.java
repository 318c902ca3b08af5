/*
 * Callback that the plan save handlers call once the write for the last plan index in a batch has
 * finished.
 */
package com.privatro.dmsdk.provider;

public interface OnPlansSavedListener {
      public void onPlansSaved();

}

package com.privatro.datamall.connectiontest;

/**
 * Toggle switch callback listener, bound to {@link TutorialFragment}.
 *
 */
final class ToggleOwnerListener implements ToggleListener {
    private TutorialFragment owner;
    private int action;

    /**
     * Constructor.
     *
     * @param owner bound owner
     * @param action toggled item ID
     */
    ToggleOwnerListener(TutorialFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onToggle(boolean newValue) {
        // Action 1 records step 1 and action 3 records step 3. Any other action value is ignored.
        if (action == 1) {
            owner.step1Done = newValue;
        } else if (action == 3) {
            owner.step3Done = newValue;
        }
    }
}

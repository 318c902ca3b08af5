// Stand-in for ResideMenu's OnMenuListener (com.special.ResideMenu), named as its caller names it.
package com.special.ResideMenu;

/**
 * Told when the side menu opens and closes.
 */
public interface f {
    /** openMenu(): the menu has opened. */
    void d();

    /** closeMenu(): the menu has closed. */
    void e();
}

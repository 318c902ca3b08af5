// Stand-in for FancyButtons' FancyButton (mehdi.sakout.fancybuttons), a button with text and icon.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A button that shows a text in a colour, with an icon at its left; the text is centred unless
 * the layout gives a gravity.
 */
public class FancyButton extends TextView {

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        setClickable(true);
    }

    /** setText(String) */
    public void a(String text) {
        setText(text);
    }

    /** setTextColor(int) */
    public void a(int color) {
        setTextColor(color);
    }

    /** setIconResource(int): the icon at the left of the text. */
    public void b(int iconResource) {
        setCompoundDrawablesWithIntrinsicBounds(iconResource, 0, 0, 0);
    }
}

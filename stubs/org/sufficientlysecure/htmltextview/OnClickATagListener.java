// Stand-in for html-textview (org.sufficientlysecure:html-textview), which no registry serves.
package org.sufficientlysecure.htmltextview;

import android.view.View;

public interface OnClickATagListener {
    /**
     * @return true when the click is handled here and the link is not opened
     */
    boolean onClick(View widget, String spannedText, String href);
}

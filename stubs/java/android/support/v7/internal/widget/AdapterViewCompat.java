// Stand-in for appcompat-v7 22's android.support.v7.internal.widget.AdapterViewCompat (only its listener type).
package android.support.v7.internal.widget;

import android.view.View;

public class AdapterViewCompat {
    public interface OnItemLongClickListener {
        boolean onItemLongClick(AdapterViewCompat parent, View view, int position, long id);
    }
}

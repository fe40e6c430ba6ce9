// Stand-in for appcompat-v7 22's android.support.v7.internal.widget.AdapterViewCompat (only its listener type).
package android.support.v7.internal.widget;

public class AdapterViewCompat {
    public interface OnItemLongClickListener {
    }
}

package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * An expandable list adapter that also serves its groups as a plain list: views and view types
 * by position.
 */
public abstract class BaseExpandableAdapter extends BaseExpandableListAdapter {

    public abstract int getItemViewType(int position);

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public abstract int getViewTypeCount();
}

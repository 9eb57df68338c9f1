package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Group-only adapter. Child methods report no children, and group views are recycled through a
 * ViewHolder kept in the view's tag.
 */
public abstract class ExpandableViewHolderAdapter<VH extends ExpandableViewHolderAdapter.ViewHolder> extends BaseExpandableAdapter {

    public static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            // The holder lives in the view's tag, so a holder without a view could never be
            // recovered.
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /**
         * Bind the position to the ViewHolder.
         *
         * @param position the position
         */
        public final void bindPosition(int position) {
        }

    }

    // ---------------- Abstract operations -------------------------------------------------------------------------------------------------------------------------

    /**
     * Create a new instance of {@link ViewHolder}.
     *
     * @param itemView the newly created item view
     * @param parent the parent view
     * @param groupViewType the view type of the item
     * @return an instance of {@link ViewHolder}
     */
    public abstract VH onCreateViewHolder(View itemView, ViewGroup parent, int groupViewType);

    /**
     * Create a new view
     *
     * @param parent the parent view
     * @param groupViewType the view type of the item
     * @return an instance of {@link View}
     */
    public abstract View newView(ViewGroup parent, int groupViewType);

    /**
     * Bind the data to the ViewHolder.
     *
     * @param viewHolder the ViewHolder
     * @param groupPosition the position
     * @param groupViewType the view type of the item
     */
    public abstract void bindViewHolder(VH viewHolder, int groupPosition, int groupViewType);

    // ---------------- Base adapter operations ---------------------------------------------------------------------------------------------------------------------

    public int getGroupViewType(int groupPosition) {
        return 0;
    }

    /**
     * Subclasses that return more than one type from getGroupViewType must raise this count to
     * match.
     */
    public int getTypeCount() {
        return 1;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The type must lie in 0 to getTypeCount() - 1, as the list view requires for recycling.
        final int groupViewType = getItemViewType(groupPosition);
        final VH viewHolder;
        // A new view gets its holder attached as a tag. A recycled view must come from this
        // adapter, because its tag is cast straight back to VH.
        if (convertView == null) {
            convertView = newView(parent, groupViewType);
            viewHolder = onCreateViewHolder(convertView, parent, groupViewType);
            viewHolder.bindPosition(groupPosition);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VH)convertView.getTag();
        }
        // Data is rebound on every call, for new and recycled views alike. bindViewHolder must
        // therefore reset any state a previous position left behind.
        bindViewHolder(viewHolder, groupPosition, groupViewType);
        return convertView;
    }

    // ---------------- Methods that cannot be overridden ------------------------------------------------------------------------------------------------------------

    @Override
    public final int getItemViewType(int groupPosition) {
        // Final so the type the list view sees always matches getGroupViewType.
        return getGroupViewType(groupPosition);
    }

    /**
     * Same create-or-recycle path as getGroupView, for use as a plain list adapter.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final int viewType = getItemViewType(position);
        final VH viewHolder;
        if (convertView == null) {
            convertView = newView(parent, viewType);
            viewHolder = onCreateViewHolder(convertView, parent, viewType);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VH)convertView.getTag();
        }
        viewHolder.bindPosition(position);
        bindViewHolder(viewHolder, position, viewType);
        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        // Final. Subclasses change the count through getTypeCount.
        return getTypeCount();
    }

    // ---------------- Unused operations ---------------------------------------------------------------------------------------------------------------------------

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getChildrenCount returns 0, so no group has children. These stubs return null, 0 or
        // false.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group reports id 0, so ids cannot tell groups apart.
        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}

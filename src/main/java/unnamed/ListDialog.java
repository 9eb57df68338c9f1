package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A dialog listing choices, with a cancel button under them.
 */
public class ListDialog extends Dialog {
    public final ListView listView;
    public final Button cancelButton;
    public ListAdapter adapter;

    public ListDialog(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(activity);
        cancelButton = new Button(activity);
        cancelButton.setText(android.R.string.cancel);
        content.addView(listView);
        content.addView(cancelButton);
        setContentView(content);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setCancelListener(android.view.View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}

package com.torteren.dream11predictions.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

/**
 * Screens' common helpers, each acting on the view with the given id inside v. A screen that
 * registers clicks with setClick overrides onClick.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    public void setTextViewText(int id, String text, View v) {
        ((TextView) v.findViewById(id)).setText(text);
    }

    public void setViewVisibility(int id, int visibility, View v) {
        v.findViewById(id).setVisibility(visibility);
    }

    public void setClick(int id, View v) {
        v.findViewById(id).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }
}

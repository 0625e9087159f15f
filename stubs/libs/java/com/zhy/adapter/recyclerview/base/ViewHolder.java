// Stand-in for baseAdapter's ViewHolder (com.zhy.adapter.recyclerview.base), written for this app: only the members it calls.
package com.zhy.adapter.recyclerview.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    /**
     * Takes only the row view, whereas baseAdapter's ViewHolder constructor takes a Context as
     * well as the row view and keeps that Context.
     */
    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        this.convertView = itemView;
    }

    /**
     * The row's root view, as inflated from the adapter's layout.
     */
    public View getConvertView() {
        return convertView;
    }

    /**
     * Sets the text of the row's TextView with that id.
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = (TextView) findView(viewId);
        view.setText(text);
        return this;
    }

    private View findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}

/*
 * Backs an expandable list: each CommonQuestionModel is a group, and its data list gives the
 * children. update swaps in the whole list and redraws it. Each child view reports its question id
 * through the optional listener. Ids are plain positions, so the list keeps no identity across
 * updates.
 */
package com.obnetra.xbb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obnetra.xbb.R;
import com.obnetra.xbb.api.model.CommonQuestionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Question groups (CommonQuestionModel.title) with their questions as children; a child click
 * reports the question id.
 */
public class CommonQuestionAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Starts empty, so the counts are 0 before the first update.
     */
    private List<CommonQuestionModel> data = new ArrayList<>();
    private OnChooseListener onChooseListener;

    public CommonQuestionAdapter(Context context) {
        this.context = context;
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    public void update(List<CommonQuestionModel> data) {
        // The given list itself is kept, not a copy. Passing null would make getGroupCount throw.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null child list shows no children instead of failing.
        List<CommonQuestionModel.DataBean> list = data.get(groupPosition).data;
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No null check here; the list only asks for children below getChildrenCount.
        return data.get(groupPosition).data.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Position-based ids, consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled view to reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_title)).setText(data.get(groupPosition).title);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question_child, parent, false);
        }
        final CommonQuestionModel.DataBean item = data.get(groupPosition).data.get(childPosition);
        ((TextView) convertView.findViewById(R.id.txt_title)).setText(item.title);
        // The listener is set on every bind. A recycled row therefore reports the item it shows
        // now, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListener != null) {
                    // The click is ignored until setOnChooseListener has been called.
                    onChooseListener.onClick(item.id);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface OnChooseListener {
        void onClick(String id);
    }
}

/*
 * Supplies the drawer's two-level list: group names come from a list, and each group's children
 * come from a map keyed by that group's name. Ids are plain positions, which MainActivity casts
 * back to indexes. Group rows show a label and, except for group 0, an up or down arrow and a
 * child count; child rows show their name with a right arrow.
 */
package com.ixvavia.kapaklaflar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter Class Of Menu
 * 
 **/

public class MyAdapter extends BaseExpandableListAdapter {
	private final Context _Context;
	private HashMap<String, List<String>> _DataGroups;
	private List<String> _Groups;

	public MyAdapter(Context context, List<String> groups, HashMap<String, List<String>> DataGroups) {
		this._Context = context;
		this._Groups = groups;
		this._DataGroups = DataGroups;
	}

	@Override
	public int getGroupCount() {
		return this._Groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Looks up children by group name, so a group with no map entry throws a
		// NullPointerException here and in the view methods.
		return this._DataGroups.get(this._Groups.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._Groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return this._DataGroups.get(this._Groups.get(groupPosition)).get(childPosition);
	}

	/**
	 * Returns the position itself, so MainActivity can cast it straight back; these ids stay
	 * stable only while the lists are not reordered.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Reuses convertView when given. Group 0 hides the arrow and clears the lower text; other
	 * groups show up or down by isExpanded, and a count such as "1 Kategori" for one child.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup ParentView) {
		String GName = (String) getGroup(groupPosition);

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this._Context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.menu_group, null);
		}

		TextView txChildTop = (TextView) convertView
				.findViewById(R.id.txChildTop);
		TextView txChildBottom = (TextView) convertView
				.findViewById(R.id.txChildBottom);
		int ChildCount = this._DataGroups.get(this._Groups.get(groupPosition)).size();

		ImageView GrImg = (ImageView) convertView.findViewById(R.id.groupImage);
		if (groupPosition != 0) {
			GrImg.setImageResource(R.drawable.arrowdown);
		}

		if (groupPosition != 0) {
			if (isExpanded) {
				GrImg.setImageResource(R.drawable.arrowup);
			} else {
				GrImg.setImageResource(R.drawable.arrowdown);
			}
			GrImg.setVisibility(View.VISIBLE);
			txChildTop.setText(GName);
			if (GName != "Giriş") {
				txChildBottom.setText(Integer.toString(ChildCount) + " Kategori");
			}
		} else {
			GrImg.setVisibility(View.INVISIBLE);
			txChildTop.setText(GName);
			txChildBottom.setText("");
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View ConvertView, ViewGroup ParentView) {
		String ChildName = (String) getChild(groupPosition, childPosition);

		if (ConvertView == null) {
			LayoutInflater inflater = (LayoutInflater) this._Context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ConvertView = inflater.inflate(R.layout.menu_child, null);
		}
		int ChildCount = this._DataGroups.get(this._Groups.get(groupPosition)).size();
		for (int i = 0; i < ChildCount; i++) {
			ImageView ChldImg = (ImageView) ConvertView.findViewById(R.id.img_Child);
			ChldImg.setImageResource(R.drawable.arrowright);

		}
        TextView txListItem=(TextView) ConvertView.findViewById(R.id.lblListItem);
		txListItem.setText(ChildName);
		return ConvertView;
	}

	/**
	 * Every child is selectable, so child clicks reach MainActivity's onChildClick.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}

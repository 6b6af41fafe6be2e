/*
 * Lists stored test users with a search box and opens a user's result page on tap. initialize
 * loads the full list from DbHelper before initViews creates the adapter, which reads the shared
 * users field directly. Each text change replaces that field with either all users or the search
 * matches, notifies the adapter and resizes the ListView to the total height of its rows. Tapping
 * a row opens ResultActivity with that name and the type "user", then finishes this screen.
 */
package com.bradanix.tool.ui.psych;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradanix.tool.R;

import com.umeng.analytics.MobclickAgent;
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.bean.TestUserBean;

import java.util.ArrayList;
import java.util.List;

import database.DbHelper;

import app.util.SystemUtils;

public class UserListActivity extends BaseActivity {

	private ListView listView;
	private DbHelper dbHelper;
	/**
	 * The adapter reads this field on every call, so assigning a new list and calling
	 * notifyDataSetChanged is enough to refresh the rows.
	 */
	private List<TestUserBean> users = new ArrayList<>();
	private UserAdapter adapter;

	private final View.OnClickListener backListener = view -> onBackClick(view);

	@Override
	protected void initialize(Bundle savedInstanceState) {
		setContentView(R.layout.activity_userlist);

		loadUsers();

		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void loadUsers() {
		dbHelper = new DbHelper(this);
		users = dbHelper.getUsers();
	}

	public void initViews() {
		TextView title = findViewById(R.id.tvTitle);
		title.setText(getString(R.string.userlist));

		LinearLayout pressBack = findViewById(R.id.ll_back);
		pressBack.setVisibility(View.VISIBLE);
		pressBack.setOnClickListener(backListener);

		final EditText etInput = findViewById(R.id.et_search);
		listView = findViewById(R.id.lv_users);
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.purple_200)));
		// This 3 pixel divider height is counted again in adjustListHeight.
		listView.setDividerHeight(3);

		adapter = new UserAdapter(this);
		listView.setAdapter(adapter);

		adjustListHeight(listView);

		etInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String input = s.toString();
				// Clearing the box shows every user again instead of searching for an empty
				// string.
				if (SystemUtils.isEmpty(input)) {
					users = dbHelper.getUsers();
				} else {
					users = dbHelper.searchUsers(input);
				}
				adapter.notifyDataSetChanged();
				adjustListHeight(listView);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Sets the ListView's height to fit every row. Each row is built and measured on its own, the
	 * heights are summed, and one divider per gap is added. For example, three rows of 50 pixels
	 * with the 3 pixel divider give 150 + 3 × 2 = 156.
	 */
	public void adjustListHeight(ListView listView) {
		Adapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, length = listAdapter.getCount(); i < length; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// Passing 0 for both specs means an unspecified size, so each row reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	public class UserAdapter extends BaseAdapter {

		private final LayoutInflater inflater;

		public UserAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public final class ViewHolder {
			public TextView nameText;
			public LinearLayout itemLayout;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated only when no recycled view is offered; the holder kept in the tag
			// saves the lookups on reuse.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.listview_user, parent, false);
				holder.nameText = convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);
				holder.itemLayout = convertView.findViewById(R.id.ll_item);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String name = users.get(position).name;
			holder.nameText.setText(name);
			// The listener is set again on every bind, so a recycled row opens the name it now
			// shows, not its earlier one.
			holder.itemLayout.setOnClickListener(v -> this.onItemClick(name, v));
			return convertView;
		}

		private void onItemClick(String name, View v) {
			startActivityWithUser(ResultActivity.class, name, "user");
		}
	}

	public void startActivityWithUser(Class<?> cls, String name, String type) {
		Intent intent = new Intent();
		intent.setClass(UserListActivity.this, cls);
		Bundle bundle = new Bundle();
		bundle.putString("user.name", name);
		bundle.putString("type", type);
		intent.putExtras(bundle);
		startActivity(intent);
		// Finishing here means back from the result screen skips the list.
		finish();
	}

	private void onBackClick(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

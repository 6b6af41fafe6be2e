/*
 * Lists stored users in a ListView, filters them as the search box changes, and opens
 * ResultActivity for a tapped user. The users field is shared state: the inner UserAdapter reads
 * it on every getCount and getView call, so the search handler only has to reassign it and notify
 * the adapter. The ListView is resized to the full height of its rows, so
 * setListViewHeightBasedOnChildren must run after setAdapter and again after every refresh.
 */
package com.bradanix.tool.ui.psych;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.bradanix.tool.base.BaseActivity;
import com.bradanix.tool.bean.TestUserBean;

import java.util.ArrayList;
import java.util.List;

import app.database.UserHelper;

public class TesterActivity extends BaseActivity {

    public List<TestUserBean> users = new ArrayList<>();

    public UserAdapter adapter;
    public ListView listView;

    @Override
    public void initialize(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tester);

        // Loaded before initView so that the adapter's first getCount sees the full list rather
        // than the empty initial one.
        users = UserHelper.queryAllUser();

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void initView() {
        TextView tvTitle = findViewById(R.id.title_name);
        tvTitle.setText(getString(R.string.tv_user));

        View backBtn = findViewById(R.id.img_back);
        backBtn.setOnClickListener(backClickListener);

        EditText edtSearch = findViewById(R.id.edit_search);

        listView = findViewById(R.id.list_view);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        // The divider height is in pixels, and setListViewHeightBasedOnChildren adds it between
        // rows when it sums the height.
        listView.setDividerHeight(3);

        adapter = new UserAdapter(this);
        listView.setAdapter(adapter);
        setListViewHeightBasedOnChildren(listView);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String key = charSequence.toString();
                // An empty box restores the unfiltered list; any other text, even a single space,
                // goes to queryUserByKey.
                if (TextUtils.isEmpty(key)) {
                    users = UserHelper.queryAllUser();
                } else {
                    users = UserHelper.queryUserByKey(key);
                }
                // The adapter holds no copy of the list, so notifying is enough for it to pick up
                // the new users reference; the height is then recomputed because the row count may
                // have changed.
                adapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(listView);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Gives the ListView an explicit height equal to all its rows plus the dividers between them,
     * so every row is laid out at once. Each row is built fresh through getView with a null
     * convertView and measured with unspecified size; for example, three rows of 50 px with the 3
     * px divider give 150 + 3 × 2 = 156 px.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Passes the chosen name under the extra key user.name, then finishes so this screen is
     * removed from the back stack.
     */
    public void switchTo(Class<?> clz, String user) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        Bundle extra = new Bundle();
        extra.putString("user.name", user);
        intent.putExtras(extra);
        startActivity(intent);
        finish();
    }

    public class UserAdapter extends BaseAdapter {
        public final LayoutInflater mInflater;

        public UserAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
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

        @Override
        @SuppressLint("InflateParams")
        public View getView(int position, View convertView, ViewGroup parent) {
            UserViewHolder holder;
            View view = null;
            // A recycled row already carries its holder as a tag, so only new rows are inflated
            // and have their views looked up.
            if (convertView == null) {
                holder = new UserViewHolder();
                view = mInflater.inflate(R.layout.view_item_user, parent, false);
                holder.mTvName = view.findViewById(R.id.tv_name);

                view.setTag(holder);

                holder.mLayoutItem = view.findViewById(R.id.layout_item);
            } else {
                holder = (UserViewHolder) convertView.getTag();
                view = convertView;
            }
            String item = users.get(position).name;
            holder.mTvName.setText(item);
            // The listener is set on every bind, not only on inflation, so a reused row opens the
            // name it currently shows.
            holder.mLayoutItem.setOnClickListener(v -> openResult(item, v));

            return view;
        }

        public final void openResult(String user, View view) {
            TesterActivity.this.switchTo(ResultActivity.class, user);
        }

        public final class UserViewHolder {
            public TextView mTvName;
            public LinearLayout mLayoutItem;
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public final View.OnClickListener backClickListener = this::onBackClick;
}

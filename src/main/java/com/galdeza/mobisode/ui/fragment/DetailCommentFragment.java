/*
 * Shows the comments for one post in a list that pages in more comments as it scrolls, and lets a
 * signed-in user post a new one. The page field is the page to request next. The adapter calls
 * loadData when its last row is drawn, guarded by isLoading. Page 1 replaces the list and sets the
 * count label through setData and then handleData/showPage. Later pages are appended. A view over
 * the input sends signed-out users to LoginActivity, and it is hidden whenever the user is found
 * logged in. After a successful post the list reloads from page 1.
 */
package com.galdeza.mobisode.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.api.MobisodeApi;
import com.galdeza.mobisode.auth.UserService;
import com.galdeza.mobisode.model.CommentPage;
import com.galdeza.mobisode.ui.LoginActivity;
import com.galdeza.mobisode.ui.adapter.CommentAdapter;
import com.galdeza.mobisode.ui.base.BaseLoadFragment;
import com.galdeza.mobisode.util.ApiInsertComment;
import com.galdeza.mobisode.util.DeviceUtils;
import com.galdeza.mobisode.util.RestAdapterUtils;
import com.galdeza.mobisode.util.SystemTools;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DetailCommentFragment extends BaseLoadFragment {
    ListView listView;
    EditText editText;
    TextView countView;
    ProgressBar progressBar;
    View clickView;
    private String postId;
    /**
     * 1 requests the first page and 0 means no further page. Other values come from the previous
     * reply's next cursor.
     */
    int page = 1;

    @Override
    protected void handleData(Object data) {
        showPage((CommentPage) data);
    }

    @Override
    public void success(Object data, Response response) {
        handleResponse((CommentPage) data, response);
    }

    public static DetailCommentFragment newInstance(String postId) {
        DetailCommentFragment fragment = new DetailCommentFragment();

        Bundle args = new Bundle();
        args.putString("pid", postId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_comment;
    }

    // Loads the next page once the last item is shown
    CommentAdapter commentAdapter = new CommentAdapter() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Example: with 10 comments, page 2 and no request running, drawing row 9 requests
            // page 2.
            if (!isLoading && page != 0 && getCount() > 0 && position >= getCount() - 1) {
                loadData();
            }
            return super.getView(position, convertView, parent);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setAdapter(commentAdapter);
        // Hiding the click view uncovers the input for a user who is already logged in.
        if(UserService.getInstance(getActivity()).isLoggedIn()){
            clickView.setVisibility(View.GONE);
        }
    }

    void checkLogin(){
        if(UserService.getInstance(getActivity()).isLoggedIn()){
            clickView.setVisibility(View.GONE);
        }else{
            // The click view stays visible here. onResume hides it if the user comes back logged
            // in.
            startActivity(new Intent(getActivity(), LoginActivity.class));
            SystemTools.showToast(getActivity(), "请先登录");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume so that returning from LoginActivity after signing in
        // uncovers the input.
        if(UserService.getInstance(getActivity()).isLoggedIn()){
            clickView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // The post id is read from the arguments set by newInstance before each request.
        if (getArguments() != null) {
            postId = getArguments().getString("pid");
        }
        showLoading();
        // The bottom progress bar appears only for follow-up pages.
        if (page != 1) {
            progressBar.setVisibility(View.VISIBLE);
        }
        RestAdapterUtils.createCommentService(MobisodeApi.class).getComments(postId, page, this);
        // Cleared again by handleResponse or failure.
        isLoading = true;
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply replace the list and refresh the comment count.
        page = 1;
        loadData();
    }

    protected void showPage(CommentPage data) {
        // Nothing is rendered when page is 0 or below.
        if (page >= 1) {
            if (page == 1) {
                commentAdapter.setItems(data.getComments());
                // The total count is shown only from the first page's reply.
                countView.setText("评论 ：" + data.getTotal_columns());
            } else if (page > 1) {
                commentAdapter.addItems(data.getComments());
            }
            // Stores the server's next cursor; 0 stops further automatic loading.
            page=data.getNext_cursor();
            showContent();
        }
    }

    public void handleResponse(CommentPage data, Response response) {
        hideLoading();
        // An error code other than "0", a null comment list or an empty one shows the empty
        // message, and page stays unchanged.
        if (data.getErrorCode().equals("0") && data.getComments() != null && data.getComments().size() > 0) {
            if (page == 1) {
                setData(data);
            } else {
                showPage(data);
            }
        } else {
            showEmptyMessage("暂时没有数据，点击重新加载");
        }
        // The progress bar may already be null after the injector's reset.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        isLoading = false;
    }

    @Override
    public void failure(RetrofitError error) {
        hideLoading();
        showError();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        isLoading = false;
    }

    public boolean onCommentEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitComment();
        }
        // Every editor action is reported as handled, but only the send action submits.
        return true;
    }

    public void sendComment() {
        submitComment();
    }

    private void submitComment() {
        String comment = editText.getText().toString();
        // Input that is empty or only whitespace shows a toast and is not sent.
        if (TextUtils.isEmpty(comment.trim())) {
            SystemTools.showToast(getActivity(), "发送内容为空");
            return;
        }

        // Sends the untrimmed text. On success the list reloads from page 1, the input is cleared
        // and the soft keyboard is hidden.
        new ApiInsertComment(getActivity()) {
            @Override
            public void onSuccess() {
                onRefresh();
                editText.setText("");
                DeviceUtils.hideSoftInput(getActivity());
            }
        }.insertComment(postId, comment);
    }
}

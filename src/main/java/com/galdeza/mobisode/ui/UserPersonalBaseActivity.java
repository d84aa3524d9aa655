/*
 * Lets a user change their avatar. Either pickImageFromGallery or captureImageFromCamera first
 * records the adapter and starts an image activity. onActivityResult then runs WriteToSdcardTask,
 * which saves the picture to a file and passes its path to uploadAvatar. On success, the returned
 * value updates the adapter's head view, the first personalContents row and UserService.
 * Subclasses must set userId and personalContents before an upload completes.
 */
package com.galdeza.mobisode.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.galdeza.mobisode.api.UserApi;
import com.galdeza.mobisode.auth.UserService;
import com.galdeza.mobisode.model.ErrorMessage;
import com.galdeza.mobisode.model.PersonalContent;
import com.galdeza.mobisode.ui.adapter.PersonalListAdapter;
import com.galdeza.mobisode.ui.base.BackBaseActivity;
import com.galdeza.mobisode.util.AsyncFutureTask;
import com.galdeza.mobisode.util.RestAdapterUtils;
import com.galdeza.mobisode.util.SystemTools;
import com.galdeza.mobisode.util.UploadImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class UserPersonalBaseActivity extends BackBaseActivity {

    /**
     * Must hold at least one row before an upload succeeds, because row 0 is replaced then; an
     * empty list makes set(0, ...) throw.
     */
    public List<PersonalContent> personalContents;
    public int userId;
    /**
     * Set by captureImageFromCamera and read later by the task in the camera case, so it has to
     * survive until the result comes back; it is kept in the saved state in case the activity is
     * recreated meanwhile.
     */
    private String imagePath = "";
    /**
     * Holds the adapter from the most recent pick or capture call; a successful upload updates its
     * head view if both are non-null.
     */
    PersonalListAdapter adapter;

    public void pickImageFromGallery(PersonalListAdapter personalListAdapter) {
        adapter = personalListAdapter;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // request code for picking from the gallery
        startActivityForResult(intent, 4097);
    }

    public void captureImageFromCamera(PersonalListAdapter personalListAdapter) {
        adapter = personalListAdapter;
        imagePath = UploadImageUtils.createImagePath(this);
        // If no path could be created, the camera is not started and the user gets no message.
        if (!TextUtils.isEmpty(imagePath)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full image to this file, so case 4098 reads imagePath and not
            // the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
            // request code for taking a picture with the camera
            startActivityForResult(intent, 4098);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePath = savedInstanceState.getString("imagePath", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and captures are ignored.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 4097: {
                    Uri photoUri = data.getData();
                    new WriteToSdcardTask(true, photoUri).execute();
                }
                break;
                case 4098: {
                    // No Uri is needed here because the photo is already at imagePath.
                    new WriteToSdcardTask(false, null).execute();
                }
                break;
                default:
                    break;
            }
        }
    }

    public class WriteToSdcardTask extends AsyncFutureTask {

        private boolean fromGallery = false;
        private Uri imageUri;

        @Override
        protected Object doInBackground(Object... params) {
            return saveImage(params);
        }

        public WriteToSdcardTask(boolean fromGallery, Uri imageUri) {
            this.fromGallery = fromGallery;
            this.imageUri = imageUri;
        }

        /**
         * params are ignored; fromGallery chooses the source. The method returns the saved file's
         * path, or "" after an IOException.
         */
        protected String saveImage(Object... params) {
            String path = "";
            try {
                path = fromGallery ? UploadImageUtils.writeUriToSdcard(UserPersonalBaseActivity.this, imageUri) :
                        UploadImageUtils.writeFileToSdcard(UserPersonalBaseActivity.this, imagePath);
            } catch (IOException e) {
                // onPostExecute tells the user on the main thread
            }
            return path;
        }

        @Override
        protected void onPostExecute(Object o) {
            String savedPath = (String) o;
            // A null path also counts as empty and takes the else branch.
            if (!TextUtils.isEmpty(savedPath)) {
                uploadAvatar(new File(savedPath));
            } else {
                SystemTools.showToast(UserPersonalBaseActivity.this, "对不起,无法找到此图片!");
            }
        }
    }

    public void uploadAvatar(File imageFile) {
        UserApi userApi = RestAdapterUtils.createMobileService(UserApi.class);
        TypedFile typedFile = new TypedFile("application/octet-stream", imageFile);
        // Sends the file as a raw octet-stream together with "a" and userId as a string, e.g.
        // userId 0 becomes "0".
        userApi.uploadHeadImage(typedFile, "a", String.valueOf(userId), new Callback<ErrorMessage>() {
            @Override
            public void success(ErrorMessage result, Response response) {
                handleUploadResult(result, response);
            }

            public void handleUploadResult(ErrorMessage errorMessage, Response response) {

                // Only a non-null body with error code "0" counts as success, e.g. "1" shows the
                // failure toast. On success, getErrorMessage carries the new avatar location,
                // which is parsed as a Uri and stored.
                if (errorMessage != null && errorMessage.getErrorCode().equals("0")) {
                    UserService userService = UserService.getInstance(UserPersonalBaseActivity.this);
                    String avatarUrl = errorMessage.getErrorMessage();
                    if (adapter != null) {
                        if (adapter.getHeadView() != null) {
                            adapter.getHeadView().setImageURI(Uri.parse(avatarUrl));
                        }
                    }
                    // Assumes row 0 is the avatar row and rebuilds it with the avatar label and
                    // the new value.
                    personalContents.set(0, new PersonalContent("A", "头像", avatarUrl));
                    SystemTools.showToast(UserPersonalBaseActivity.this, "上传头像成功!");
                    userService.setAvatar(avatarUrl);
                } else {
                    SystemTools.showToast(UserPersonalBaseActivity.this, "上传头像失败!");
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Transport and conversion errors show the same failure toast as a rejected
                // response.
                SystemTools.showToast(UserPersonalBaseActivity.this, "上传头像失败!");
            }
        });
    }
}

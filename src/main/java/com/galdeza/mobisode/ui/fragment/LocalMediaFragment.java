/*
 * Plays a local video file in full inside playerLayout. newInstance stores the file path and title
 * as arguments, and onActivityCreated reads them back to build an MP4 Video for playVideo.
 * Playback pauses and resumes with the fragment, and onDestroyView releases the player and empties
 * the layout. The fullscreen callbacks add and clear the window's fullscreen flag.
 */
package com.galdeza.mobisode.ui.fragment;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.mediaframework.exoplayerextensions.Video;
import com.galdeza.mobisode.mediaframework.layeredvideo.PlaybackControlLayer;
import com.galdeza.mobisode.ui.base.BaseFragment;
import com.galdeza.mobisode.ui.widget.ImaPlayer;

public class LocalMediaFragment extends BaseFragment implements PlaybackControlLayer.FullscreenCallback {
    protected ImaPlayer player;
    protected FrameLayout playerLayout;
    private String title;
    private String filePath;

    public static LocalMediaFragment newInstance(String filePath, String title){
        final LocalMediaFragment fragment = new LocalMediaFragment();
        final Bundle args = new Bundle();
        // The keys "fileSavePath" and "title" must match those read in onActivityCreated.
        args.putString("fileSavePath", filePath);
        args.putString("title",title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media_detail;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            filePath = getArguments().getString("fileSavePath");
            title = getArguments().getString("title");
        }
        // The file is always treated as MP4 whatever its extension; if there were no arguments the
        // path is null.
        Video video = new Video(filePath, Video.VideoType.MP4);
        playVideo(title,video);
    }

    protected void playVideo(String title,Video video) {
        // Releasing first ensures any earlier player is gone and the layout is empty before a new
        // ImaPlayer attaches to it.
        releasePlayer();
        player = new ImaPlayer(getActivity(), playerLayout, video, title, 0, null);
        player.setFullscreenCallback(this);
        // Playback starts muted and begins right away through resumePlayback.
        player.setMuted(true);
        player.resumePlayback();
    }

    protected void releasePlayer() {
        // player is not set to null after release, so later lifecycle calls still see the released
        // instance.
        if (player != null) {
            player.release();
        }
        if (playerLayout != null) {
            playerLayout.removeAllViews();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resumePlayback();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releasePlayer();
    }

    @Override
    public void onGoToFullscreen() {
        // getActivity() is used without a null check, so these callbacks assume the fragment is
        // attached.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onReturnFromFullscreen() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}

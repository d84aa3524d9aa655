/*
 * Opens a screen either for a downloaded file or for a program id. The file case builds and starts
 * an intent straight away. The id case first fetches the program detail through an
 * ApiLoaderProgramDetail subclass, then picks the target screen from the detail's type. That
 * second activity therefore starts asynchronously, some time after loadProgramDetail has returned.
 */
package com.galdeza.mobisode.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galdeza.mobisode.dao.Download;
import com.galdeza.mobisode.dao.History;
import com.galdeza.mobisode.model.ProgramItemDetail;
import com.galdeza.mobisode.ui.LocalMediaActivity;
import com.galdeza.mobisode.ui.ProgramDetailActivity;
import com.galdeza.mobisode.ui.ProgramMediaActivity;

import java.util.Locale;

/**
 * Util to jump to different activity pages according to different source
 */
public class ActivityJumper {

    public static void openLocalMedia(Context context, Download download) {
        // There is nothing to open without a saved file path, so the call returns silently.
        if (download == null || download.getFileSavePath() == null) {
            return;
        }

        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, LocalMediaActivity.class);
        intent.putExtra("fileSavePath", download.getFileSavePath());
        intent.putExtra("title", download.getTitle());

        context.startActivity(intent);
    }

    public static void openProgramById(final Context context, String id, final int dramaNum) {
        // At least four characters are required because the loader sends the first two and the
        // last two characters of the id as separate request parts.
        if (id == null || id.length() < 4)
            return;

        ApiLoaderProgramDetail loader = new ApiLoaderProgramDetail(context) {
            @Override
            public void onDetailLoaded(ProgramItemDetail detail) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                String type = detail.getType().toLowerCase(Locale.getDefault());
                if (!TextUtils.isEmpty(type)) {
                    int jumpDramaNum = dramaNum;
                    if (type.equals("program")) {
                        intent.setClass(context, ProgramMediaActivity.class);
                    } else if (type.equals("series")) {
                        // For a series, a stored history row for this media replaces the requested
                        // episode number, so the detail screen opens on that episode. Without a
                        // row, dramaNum is kept.
                        History found = HistoryUtil.getLatestHistory(context, detail.getMediaId());
                        if (found != null)
                            jumpDramaNum = found.getDramaNum();

                        intent.setClass(context, ProgramDetailActivity.class);
                    } else {
                        // Any type other than program or series shows a toast naming the type and
                        // starts nothing.
                        SystemTools.showToast(context, "未定义跳转类型：" + type);
                        return;
                    }

                    intent.putExtra("program", detail);
                    intent.putExtra("index", jumpDramaNum);

                    context.startActivity(intent);
                }
            }
        };
        loader.loadProgramDetail(id);
    }
}

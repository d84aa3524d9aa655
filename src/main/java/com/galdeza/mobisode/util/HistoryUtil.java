/*
 * Keeps a viewing history in the greenDAO History table, queried by media id and optionally by
 * episode number. Lookups return the first row the query yields, or null when nothing matches.
 * Adding a row copies the program's fields together with the episode number, watch time and time
 * point.
 */
package com.galdeza.mobisode.util;

import android.content.Context;

import com.galdeza.mobisode.dao.GreenDaoHelper;
import com.galdeza.mobisode.dao.History;
import com.galdeza.mobisode.dao.HistoryDao;
import com.galdeza.mobisode.model.ProgramItemDetail;

import java.util.List;

/**
 * Utility class to keep history work.
 */
public class HistoryUtil {
    /**
     * True when at least one row has this media id, across all episodes.
     */
    public static boolean isInHistory(Context context, String id) {
        return GreenDaoHelper.getInstance(context).getHistoryDao().
                queryBuilder().
                where(HistoryDao.Properties.MediaId.eq(id)).
                count() > 0;
    }

    public static History getHistoryByDramaNum(Context context, String id, int dramaNum) {
        List<History> histories = GreenDaoHelper.getInstance(context).getHistoryDao().
                queryBuilder().
                where(HistoryDao.Properties.MediaId.eq(id), HistoryDao.Properties.DramaNum.eq(dramaNum)).
                list();

        // Returns null when no row matches both the media id and the episode number. Among several
        // matches, the first in query order is returned.
        return histories == null || histories.size() <= 0 ? null : histories.get(0);
    }

    /**
     * No sort order is set, so the result is the first row the query returns for this media id, or
     * null if none exists.
     */
    public static History getLatestHistory(Context context, String id) {
        List<History> histories = GreenDaoHelper.getInstance(context).getHistoryDao().
                queryBuilder().
                where(HistoryDao.Properties.MediaId.eq(id)).
                list();

        return histories == null || histories.size() <= 0 ? null : histories.get(0);
    }

    public static void removeHistory(Context context, String id) {
        // Deletes the row whose primary key equals id.
        GreenDaoHelper.getInstance(context).getHistoryDao().deleteByKey(id);
    }

    public static void addHistory(Context context, ProgramItemDetail program, int dramaNum, long watchTime, int timePoint) {
        // This is a plain insert, so whether a second row for the same program is accepted depends
        // on the History table's key.
        GreenDaoHelper.getInstance(context).getHistoryDao().insert(
                new History(program.getMediaId(), program.getTitle(),
                        program.getMamPosterUrl(), program.getDocID(), program.getType(),
                        program.getUrl(), program.getCmsColumnName(), program.getCategorys(),
                        dramaNum, watchTime, timePoint));
    }

    public static List<History> getAllHistory(Context context) {
        return GreenDaoHelper.getInstance(context).getHistoryDao().queryBuilder().list();
    }
}

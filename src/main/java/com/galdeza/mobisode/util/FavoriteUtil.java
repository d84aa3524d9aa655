/*
 * Stores favourite programs in the greenDAO Favorite table. Membership is tested by media id, new
 * rows are built from a ProgramItemDetail, and both add and remove show a confirmation toast.
 */
package com.galdeza.mobisode.util;

import android.content.Context;

import com.galdeza.mobisode.dao.Favorite;
import com.galdeza.mobisode.dao.FavoriteDao;
import com.galdeza.mobisode.dao.GreenDaoHelper;
import com.galdeza.mobisode.model.ProgramItemDetail;

import java.util.List;

public class FavoriteUtil {
    public static boolean isFavorite(Context context, String id) {
        // Counts the rows whose MediaId equals id, so any count above zero means the program is
        // favourited.
        return GreenDaoHelper.getInstance(context).getFavoriteDao().
                queryBuilder().
                where(FavoriteDao.Properties.MediaId.eq(id)).
                count() > 0;
    }

    public static void removeFavorite(Context context, String id) {
        // Deletes by the DAO's primary key, so id must be the key value. The toast is shown
        // whether or not a row existed.
        GreenDaoHelper.getInstance(context).getFavoriteDao().deleteByKey(id);
        SystemTools.showToast(context, "取消收藏！");
    }

    public static void addFavorite(Context context, ProgramItemDetail detail){
        // This is a plain insert, so the success toast appears only if the DAO accepts the new row
        // without throwing.
        GreenDaoHelper.getInstance(context).getFavoriteDao().insert(
                new Favorite(detail.getMediaId(), detail.getTitle(), detail.getMamPosterUrl(),
                        detail.getDocID(), detail.getType(), detail.getUrl(), detail.getCmsColumnName(),
                        detail.getCategorys()));
        SystemTools.showToast(context, "收藏成功！");
    }

    public static List<Favorite> getFavorites(Context context){
        // Returns every row, with no filter or sort applied.
        return GreenDaoHelper.getInstance(context).getFavoriteDao().queryBuilder().list();
    }
}

/*
 * Keeps recent search keywords in the greenDAO SearchHistory table and trims it as entries are
 * added. Lookups compare the keyword against the MediaId column, and single removal goes through
 * the DAO's primary key.
 */
package com.galdeza.mobisode.util;

import android.content.Context;

import com.galdeza.mobisode.dao.GreenDaoHelper;
import com.galdeza.mobisode.dao.SearchHistory;
import com.galdeza.mobisode.dao.SearchHistoryDao;

import java.util.List;

public class SearchHistoryUtil {
    public static boolean isInSearchHistory(Context context, String keyword) {
        return GreenDaoHelper.getInstance(context).getSearchHistoryDao().queryBuilder()
                .where(SearchHistoryDao.Properties.MediaId.eq(keyword)).count() > 0;
    }

    public static void removeSearchHistory(Context context, String keyword) {
        GreenDaoHelper.getInstance(context).getSearchHistoryDao().deleteByKey(keyword);
    }

    public static void clearSearchHistory(Context context) {
        // Removes every row, with no filter.
        GreenDaoHelper.getInstance(context).getSearchHistoryDao().deleteAll();
    }

    public static void addSearchHistory(Context context, SearchHistory searchHistory) {
        SearchHistoryDao dao = GreenDaoHelper.getInstance(context).getSearchHistoryDao();
        dao.insert(searchHistory);
        // After the insert, the table is read back and one row is dropped if it holds more than
        // four. For example, four rows plus the new one make five, the first row returned is
        // deleted, and four remain. Only one row goes per call, so a table that already held more
        // than four stays above that size.
        List<SearchHistory> searchHistories = dao.queryBuilder().list();
        if (searchHistories != null && searchHistories.size() > 4) {
            //Only remove the first...
            SearchHistory first = searchHistories.get(0);
            dao.delete(first);
        }
    }

    public static List<SearchHistory> getSearchHistory(Context context) {
        return GreenDaoHelper.getInstance(context).getSearchHistoryDao().queryBuilder().list();
    }
}

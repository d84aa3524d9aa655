/*
 * Lists saved favorites with an image, title and description, and lets the user open a program or
 * remove it from favorites. A single click handler serves both the image and the favorite icon: it
 * tells them apart by view id and finds the row from the position stored in the view's tag.
 * Removal asks for confirmation, reloads the favorites from FavoriteUtil, and toggles the
 * empty-state view that the adapter was given.
 */
package com.galdeza.mobisode.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.dao.Favorite;
import com.galdeza.mobisode.ui.base.BaseAdapter;
import com.galdeza.mobisode.util.ActivityJumper;
import com.galdeza.mobisode.util.FavoriteUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FavoriteListAdapter extends BaseAdapter<Favorite> implements
		View.OnClickListener {
	/**
	 * Shown when no favorites are left after a removal, hidden otherwise.
	 */
	LinearLayout emptyView;


	public FavoriteListAdapter(LinearLayout emptyView) {
		this.emptyView = emptyView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_item_favorite, parent, false);
			// The holder is created only for newly inflated views; recycled views reuse the one in
			// their tag.
			convertView.setTag(new FavoriteItemHolder(convertView));
		}
		Favorite favorite = getItem(position);
		FavoriteItemHolder holder = (FavoriteItemHolder) convertView.getTag();
		// The image is given a fixed width-to-height ratio of 1.75, so a 350-pixel-wide image is
		// drawn 200 pixels tall.
		holder.imageView.setAspectRatio(1.75F);
		holder.imageView.setImageURI(Uri.parse(favorite.getImg()));
		holder.titleView.setText(favorite.getTitle());
		holder.detailView.setText(favorite.getDescription());
		holder.favoriteView.setOnClickListener(this);
		holder.imageView.setOnClickListener(this);
		// Positions are stored as Integer tags because onClick reads them back with a cast.
		holder.imageView.setTag(position);
		holder.favoriteView.setTag(position);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		if (v.getId() == R.id.favorite) {
			confirmDelete(v.getContext(), position);
		} else if (v.getId() == R.id.image) {
			// The image opens the program by this favorite's media id, with 0 as the last
			// argument.
			ActivityJumper.openProgramById(v.getContext(),
					items.get(position).getMediaId(), 0);
		}
	}

	private void confirmDelete(final Context context, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("确认删除？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The position comes from when the dialog was opened, and the item is looked up
				// again when the user confirms.
				Favorite favorite = getItem(position);
				String mediaID = favorite.getMediaId();
				// The favorite is removed only if FavoriteUtil still lists it; otherwise the list
				// and the empty view are left alone.
				if (FavoriteUtil.isFavorite(context, mediaID)) {
					FavoriteUtil.removeFavorite(context, mediaID);
					List<Favorite> list = FavoriteUtil.getFavorites(context);
					// The whole list is replaced with a fresh read rather than removing one row,
					// so positions match the stored favorites again.
					setItems(list);
					if (list != null && list.size() > 0) {
						emptyView.setVisibility(View.GONE);
					} else {
						emptyView.setVisibility(View.VISIBLE);
					}
				}

			}
		});
		// A null listener means cancel only dismisses the dialog.
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	static class FavoriteItemHolder {
		SimpleDraweeView imageView;
		TextView titleView;
		TextView detailView;
		ImageView favoriteView;

		public FavoriteItemHolder(View view) {
			// Fills the four view fields through the generated ViewInjector for this holder.
			ButterKnife.inject(this, view);
		}
	}
}

/*
 * A full-screen share popup that inflates share_platform_alert_dialog and wires its five platform
 * buttons to this class. Each click hands the platform name and the stored share type, title, URL,
 * content and image URL to ShareSdkUtil.share. The popup is shown at the top of the anchor's
 * window as soon as it is constructed. While it is open, a global layout listener on the anchor
 * keeps it updated, and dismissal removes that listener. A finger lifted above pop_layout also
 * closes it.
 */
package com.galdeza.mobisode.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.util.ShareSdkUtil;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener{

	View contentView;
	private Context context;
	private int shareType;
	private String title;
	private String siteUrl;
	private String imageUrl;
	private String content;

	/**
	 * Every share field is stored here because onClick reads them later. An Activity is required
	 * because its layout inflater builds the view.
	 */
	public SharePopupWindow(final View anchor,Activity context,int shareType,String title,String siteUrl,String content,String imageUrl) {
		super(context);
		this.title = title;
		this.shareType = shareType;
		this.content = content;
		this.siteUrl = siteUrl;
		this.context = context;
		this.imageUrl = imageUrl;
		// With a null root, the inflated layout's own size params are not applied; the setWidth
		// and setHeight calls below set the size.
		contentView = context.getLayoutInflater().inflate(R.layout.share_platform_alert_dialog, null);

		// The layout must hold all five of these ids plus pop_layout, or findViewById returns null
		// and the setup throws.
		contentView.findViewById(R.id.share_sina).setOnClickListener(this);
		contentView.findViewById(R.id.share_weiXin).setOnClickListener(this);
		contentView.findViewById(R.id.share_circle).setOnClickListener(this);
		contentView.findViewById(R.id.share_qzone).setOnClickListener(this);
		contentView.findViewById(R.id.share_qq).setOnClickListener(this);
		
		// 设置SharePopupWindow的View
		this.setContentView(contentView);
		// 设置SharePopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SharePopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SharePopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SharePopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.CustomDialogStyle);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x50000000);
		// 设置SharePopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// The popup is visible as soon as the constructor reaches this point; the anchor only
		// supplies the window token.
		this.showAtLocation(anchor,Gravity.TOP,0,0);
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// Unregistering on dismiss stops the anchor's ViewTreeObserver from referencing
				// this popup.
				anchor.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
			}
		});
		anchor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		Animation animation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.popup_in);
		contentView.setAnimation(animation);
		// 触屏位置在选择框外面时销毁弹出框
		contentView
				.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				// getTop() of pop_layout is relative to its parent, and it is compared with the
				// touch y in contentView.
				int height = contentView.findViewById(R.id.pop_layout)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						// Only a finger lifted above that top closes the popup. With pop_layout at
						// 800, y=300 dismisses it and y=900 does not.
						v.performClick();
						dismiss();

					}
				}
				// Consuming every touch that reaches contentView keeps those touches from passing
				// to the window underneath.
				return true;
			}
		});

	}

	@Override
	public void onClick(View v) {
		// The clicked view's id picks the platform, and every case passes the same stored fields.
		// The popup stays open after a share.
		switch (v.getId()) {
		case R.id.share_sina:
			ShareSdkUtil.share(context, SinaWeibo.NAME,shareType,title,siteUrl,content,imageUrl);
			break;
		case R.id.share_weiXin:
			ShareSdkUtil.share(context, Wechat.NAME,shareType,title,siteUrl,content,imageUrl);
			break;
		case R.id.share_circle:
			ShareSdkUtil.share(context, WechatMoments.NAME,shareType,title,siteUrl,content,imageUrl);
			break;
		case R.id.share_qq:
			ShareSdkUtil.share(context, QQ.NAME,shareType,title,siteUrl,content,imageUrl);
			break;

		case R.id.share_qzone:
			ShareSdkUtil.share(context, QZone.NAME,shareType,title,siteUrl,content,imageUrl);
			break;
		// Clicks from views other than the five buttons share nothing.
		default:
			break;
		}
	}

	/**
	 * Initialized before the constructor body runs, so it is non-null when the constructor
	 * registers it.
	 */
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// -1 keeps the current width and height, so only the position is recomputed after the
			// anchor's layout changes.
			update(-1,-1);
		}
	};

}

/*
 * A full-screen popup built around a caller-supplied content view, and shown from inside its own
 * constructor. Three things dismiss it: the btn_cancel button, or a finger lifted above the top of
 * pop_layout. While it is open, a global layout listener on the anchor keeps calling update() so
 * the popup follows layout changes. Dismissal removes that listener again.
 */
package com.galdeza.mobisode.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;

import com.galdeza.mobisode.R;

public class SelectPopupWindow extends PopupWindow {

	View contentView;
	private Button cancelButton;
	private Context context;

	public SelectPopupWindow(final View anchor,Activity context,View contentView) {
		super(context);
		this.context = context;
		
		this.contentView = contentView;

		// contentView must contain a Button with id btn_cancel; otherwise findViewById returns
		// null and the listener call throws.
		cancelButton = (Button) this.contentView.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		// 设置SelectPopupWindow的View
		this.setContentView(this.contentView);
		// 设置SelectPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.CustomDialogStyle);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x50000000);
		// 设置SelectPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// Creating the object is enough to show it. The anchor only supplies the window token, and
		// the popup is placed at the top with zero offsets.
		this.showAtLocation(anchor,Gravity.TOP,0,0);
		// Removing the listener on dismiss keeps the anchor's ViewTreeObserver from holding on to
		// this popup once it is gone.
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				anchor.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
			}
		});
		anchor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		Animation animation = AnimationUtils.loadAnimation(this.contentView.getContext(), R.anim.popup_in);
		this.contentView.setAnimation(animation);
		// 触屏位置在选择框外面时销毁弹出框
		this.contentView
				.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				// The top of pop_layout, which getTop() gives relative to its parent, is compared
				// with the touch y in contentView. If it starts at 800, a release at y=300
				// dismisses the popup and one at y=900 does not.
				int height = SelectPopupWindow.this.contentView.findViewById(R.id.pop_layout)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						v.performClick();
						dismiss();

					}
				}
				// Every touch that reaches contentView itself is consumed, whether or not it
				// dismisses the popup.
				return true;
			}
		});

	}

	/**
	 * Field initializers run before the constructor body, so this is already non-null when the
	 * constructor adds and removes it.
	 */
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// Passing -1 for both sizes keeps the current width and height and only re-applies the
			// popup's position.
			update(-1,-1);
		}
	};

}

/*
 * Handles broadcasts from the Getui push SDK and branches on the action code in the intent extras.
 * Payload messages are only logged. A newly assigned client id is saved to preferences, and a
 * single push tag for this app is then registered with the SDK.
 */
package com.galdeza.mobisode.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

public class GetuiPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferencesHelper preferences=new SharedPreferencesHelper(context);
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
		
		switch (bundle.getInt("action")){
		// message payload received
		case 10001:
			byte[] payload = bundle.getByteArray("payload");
			
			if (payload != null) {
				// Decodes the payload bytes with the platform default charset.
				String data = new String(payload);
				
				Log.d("GetuiSdkDemo", "Got Payload:" + data);
				
			}
			
			break;

		// client id assigned
		case 10002:
			String cid = bundle.getString("clientid");
			// Persists the assigned id under the key clientid.
			preferences.putString("clientid", cid);

			Tag tag=new Tag();
			// The tag name is whatever AppUtils.getPushTag returns, turned into a string by
			// concatenation.
			tag.setName(AppUtils.getPushTag(context)+"");
			
			PushManager.getInstance().setTag(context, new Tag[]{tag});
			break;

		default:
			break;
		}
	}
	
	
	
}

/*
 * Handles push-messaging callbacks. On registration it sends a small JSON record holding the
 * registration id through XMLManager.connect. On each incoming message it reads the "json" extra
 * and parses the contextTitle of the first array element into a MessageObj. When that succeeds, it
 * posts a notification that plays the default sound and opens the app's store page. The error and
 * unregistration callbacks do nothing.
 */
package com.quavetor.foggypic1word;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gcm.GCMBaseIntentService;
import com.quavetor.serverconfig.ServerConfig;
import com.quavetor.serverconfig.XMLManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {

    public GCMIntentService() {
        // The sender id from Constants is handed to the base class, which uses it when
        // registering.
        super(Constants.GCM_SENDER_ID);
    }

   
    @Override
    protected void onError(Context context, String errorId) {
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
       
    	Bundle extraBundle=intent.getExtras();
    	// The payload must be JSON array text; parseJson below shows the shape it expects.
    	String jsonData=extraBundle.getString("json");
    	
    	MessageObj messageObject=parseJson(jsonData);
    	// parseJson gives null for a payload it cannot read: no notification then.
    	if (messageObject != null) {
    		generateNotification(context, messageObject);
    	}

    }

    @Override
    protected void onRegistered(Context context, String registrationId) 
	{
		
		// The registration record is sent to the server that LOCAL_SERVER_CONFIG describes.
		XMLManager.connect(generateJsonString(registrationId),ServerConfig.LOCAL_SERVER_CONFIG );
	}
    
    @Override
    protected void onUnregistered(Context context, String registrationId) {
    }

    public String generateJsonString(String registrationId)
	{
        // Builds single-quoted JSON text with the id inserted as is: id abc gives
        // [{'app':'fogypics1word','registerId':'abc'}].
        return "[{'app':'fogypics1word','registerId':'"+registrationId+"'}]";

	}
    
    //extragem obiectul json din mesaj
    public static MessageObj parseJson(String jsonString)
    {
    	MessageObj mObj=null;
    	try{
        	// Only index 0 of the array is read. [{"contextTitle":"New pictures"}] yields a
        	// MessageObj titled New pictures, while invalid JSON, an empty array or a missing
        	// contextTitle throws, and the method returns null.
        	JSONArray jsonArray=new JSONArray(jsonString);
        	
        	JSONObject jsonObject=jsonArray.getJSONObject(0);
        	
        	mObj=new MessageObj();
        	String mTitle = jsonObject.getString("contextTitle");
        	mObj.setContextTitle(mTitle);
        	
    	}catch(Exception e)
    	{
    		return null;
    	}
    	return mObj;
    }
    
    
    private static void generateNotification(Context context, MessageObj messageObject) 
    {
        int icon = R.drawable.gcm_icon_eng;
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The contextTitle also serves as the ticker text shown when the notification arrives.
        Notification notification = new Notification(icon, messageObject.getContextTitle(), when);
        
        String title = context.getString(R.string.app_name);
        
        // Tapping opens the app's details page through a market: URI with ACTION_VIEW.
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.quavetor.fogypic1word"));
        
        // set intent so it does not start a new activity
        notificationIntent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent =
                PendingIntent.getActivity(context, 0, notificationIntent, 0);
        
       Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION); 
      
        notification.sound = defaultSoundUri;
        // The app name becomes the notification title and the contextTitle its body text.
        notification.setLatestEventInfo(context, title, messageObject.getContextTitle(), intent);   
        
        //bit de autoCancell
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // A fixed id of 0 means each new message replaces the notification already shown instead
        // of stacking.
        notificationManager.notify(0, notification);
    }
}

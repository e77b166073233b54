/*
 * Reads files bundled with the app, either into memory or onto a filesystem path, for a Unity
 * player. Init must run first, because every load goes through the stored context. LoadFileStream
 * tries the packaged assets first. It then tries the APK expansion zip, which is opened on the
 * first miss and cached. If both fail it logs, requests SD card permission and returns null.
 * LoadFile and CopyFileTo both read through one lazily allocated 1 MiB static buffer.
 */
package com.ixriza.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.util.Log;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.ixriza.sdk.component.permission.OnPermissionResultListener;
import com.ixriza.sdk.core.IxriZaPermission;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

public class FileHelper {

	private static Context context;
	private static byte[] buffer;
	
	/**
	 * Allocates the shared buffer on first use and zero-fills it on later calls; the read loops
	 * only consume the first count bytes of each read.
	 */
	private static byte[] GetBuffer()
	{
		if(buffer == null)
		{
			buffer = new byte[1024*1024];
		}
		else
		{
			Arrays.fill(buffer, (byte)0);
		}
		return buffer;
	}
	
	private static InputStream LoadFileStream(String path)
	{
	    InputStream is = null;
        try {
        	is = context.getAssets().open(path);
        } catch (Exception e) {
        	try {

        		// Fall back to the APK expansion file when the asset is not bundled
        		if(expansionFile == null)
        		{
				    // The installed versionCode selects which main expansion file to open, and 0
				    // is passed as the patch version.
				    final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				    expansionFile = APKExpansionSupport.getAPKExpansionZipFile(context, packageInfo.versionCode, 0);				    	
        		}
        		is = expansionFile.getInputStream("assets/" + path);
            }
            catch (Exception e_expansion) 
    		{
                Log.v("Unity", "LoadFileStream Failed: " + e_expansion.getMessage()+", \nstack:"+e_expansion.getStackTrace());
                Log.v("Unity", "Environment.getExternalStorageState():" + Environment.getExternalStorageState());

                // Reached only when both sources fail; is stays null, and the listener's callbacks
                // do nothing, so this call still returns null.
                IxriZaPermission.requestSDCardPermission(UnityPlayer.currentActivity, new OnPermissionResultListener() {
					
					@Override
					public void onGranted() {
					}
					
					@Override
					public void onDenied(List<String> deniedPermissions) {
					}
				});
            }
        }
        
        return is;
	}
	
	/**
	 * Opened on the first asset miss and reused for every later lookup.
	 */
	private static ZipResourceFile expansionFile;
	public static void Init(Context ctx)
	{
	    context = ctx;
	}
	
	public static byte[] LoadFile(String path)
	{
		// Created before the try, so a file that cannot be opened or read yields an empty array
		// rather than null.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		InputStream stream = null;
        try {
           	stream = LoadFileStream(path);
           	if(stream != null)
           	{
	            byte[] buf = GetBuffer();
	            int count = 0;
	
	            // read returns -1 at end of stream; each pass takes at most 1 MiB, so a 2.5 MiB
	            // file needs at least three reads.
	            while ((count = stream.read(buf)) != -1) {
	                bos.write(buf, 0, count);
	            }	
	            bos.close();
	            stream.close();
           	}
        } catch (IOException e) {
        	Log.v("Unity", "LoadFile Failed: " + e.getMessage());
        }
        
        return bos.toByteArray();
	}
	
	public static boolean CopyFileTo(String path, String target_path)
	{
		boolean result = false;
        try {
        	InputStream stream = LoadFileStream(path);
        	if(stream != null)
        	{
        		// An existing target is deleted and recreated empty, so no old content remains
        		// past the copied length.
        		File target_file = new File(target_path);
        		if(target_file.exists()) {
        			target_file.delete();
        		}
        		target_file.createNewFile();
        		
        		OutputStream output = new FileOutputStream(target_file);
	            byte[] buf = GetBuffer();
	            int count = 0;
	
	            while ((count = stream.read(buf)) != -1) {
	            	output.write(buf, 0, count);
	            }	
	            
	            output.flush();
	            output.close();
	            stream.close();
            	// Set only after every chunk is written and both streams are closed; a null source
            	// or an IOException leaves it false.
            	result = true;            	
        	}
        } catch (IOException e) {
        	Log.v("Unity", "CopyFileTo Failed:" + e.getMessage());
		}

        return result;
	}
}

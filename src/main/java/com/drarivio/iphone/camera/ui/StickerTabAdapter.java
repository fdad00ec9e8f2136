/*
 * Drives a RecyclerView of ten sticker category tabs. Positions 0 to 7 are built-in categories
 * that are selected at once. Positions 8 and 9 are downloadable packs keyed "emojis" and "other";
 * each pack's state (null, "downloading" or "downloaded") lives in default SharedPreferences and
 * is checked in onBindViewHolder against the extracted folder under StoragePaths.getRootDir().
 * Tapping a pack that is not present starts an OkGo file download into the public Downloads folder
 * behind a progress dialog; onSuccess unpacks it with extractZip, marks it downloaded, selects the
 * tab and broadcasts "show_online_sticker" with the folder path. selectedTab holds the shared
 * selection, and each change redraws all tabs and may be reported through StickerTabClickListener.
 */
package com.drarivio.iphone.camera.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivio.iphone.camera.effect.storage.StoragePaths;
import com.drarivio.iphone.camera.loading.RotateLoading;
import com.drarivio.iphone.camera.ui.seekbar.NumberProgressBar;
import com.drarivio.iphone.camera.util.AppConfig;
import com.drarivio.iphone.camera.util.LocaleInfo;
import com.ioscamera.common.dialogs.DialogHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class StickerTabAdapter extends RecyclerView.Adapter
{
	/**
	 * Indexed by tab position. getItemCount takes its count from this array, so selectedTabIcons
	 * must have at least as many entries.
	 */
	public int[] tabIcons;
	public int[] selectedTabIcons;
	Context context;
	private File cacheDir;
	/**
	 * Index of the highlighted tab. -1, set when a pack's folder has gone missing, matches no
	 * position, so every tab shows its plain icon.
	 */
	public int selectedTab = 0;
	/**
	 * Indexed by tab position, like the icon arrays. The entries are kept encrypted and are not
	 * decoded: the packs are fetched from the download server setting (AppConfig.getPackUrl) under
	 * the tab's own name (emojis.zip, other.zip). The lists now only tell, through the shared cn
	 * prefix checked in the analytics calls below, which region's list is active.
	 */
	public String[] cnServerUrls = {"null", "null", "null", "null", "null", "null", "null", "null", "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayUt45SYNaROqAQ1vr7DjqZfUZD0b5Tg5pU=", "Exc3HNWXe3n91gtHZYKZk6juUs/amsXUi/uFJ4jUayUt45SYNaROqEdNCgSKz51UZYR0jBm9PNM="};
	public String[] usServerUrls = {"null", "null", "null", "null", "null", "null", "null", "null", "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQNk1eG1Eqrroq0/4fHPtZ7WdmvfZnIWNMg=", "g4nvYhFcqIhm8fRYcIYKUa/Y3LnXjCPNQbLxVdm8oQNk1eG1Eqrrome+tOptXt1kMUyDBO2p9bM="};
	/**
	 * Refers to one of the two region arrays rather than a copy. Each failure or slow download
	 * reassigns it from LocaleInfo.isChinaRegion, not from its current value. For a China-region
	 * device it therefore stays on usServerUrls after the first switch rather than flipping back
	 * and forth.
	 */
	public String[] activeUrls;
	/**
	 * Set to true by a tap on tab 8 and to false by a tap on any other tab.
	 */
	public boolean downloadMode = false;
	/**
	 * Holds the dialog of the most recently started pack download. The download callbacks and the
	 * close button reach that dialog through this field.
	 */
	Dialog downloadDialog;
	/**
	 * Names of packs whose download was started in this process. A stored "downloading" status
	 * without an entry here was left by an earlier process.
	 */
	private static final Set<String> startedDownloads = new HashSet<String>();
	
	public StickerTabAdapter(Context context)
	{
		// Order matters: position 3 carries the red dot, and positions 8 and 9 are wired to the
		// pack download flows in onBindViewHolder.
		tabIcons = new int[]{R.drawable.ic_camera_tab_my, R.drawable.ic_camera_tab_effect, R.drawable.ic_camera_tab_new, R.drawable.ic_camera_tab_summer, R.drawable.ic_tab_glasses_effect, R.drawable.ic_tab_scenes_effect, R.drawable.ic_tab_frame_effect, R.drawable.ic_camera_tab_seal, R.drawable.ic_camera_tab_emojis, R.drawable.ic_camera_tab_other};
		selectedTabIcons = new int[] {R.drawable.ic_camera_tab_my_select, R.drawable.ic_camera_tab_effect_select, R.drawable.ic_camera_tab_new_select, R.drawable.ic_camera_tab_summer_select, R.drawable.ic_tab_glasses_effect_select, R.drawable.ic_tab_scenes_effect_select, R.drawable.ic_tab_frame_effect_select, R.drawable.ic_camera_tab_seal_select, R.drawable.ic_camera_tab_emojis_select, R.drawable.ic_camera_tab_other_select};
		this.context = context;
		this.cacheDir = new File(StoragePaths.getRootDir());
		// This is only the starting list. A slow download, or the onError callback, switches
		// activeUrls to the other region's list for later attempts.
		if (LocaleInfo.isChinaRegion) activeUrls = cnServerUrls;
		else activeUrls = usServerUrls;
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder sholder, final int position)
	{
		final StickerTabViewHolder holder = (StickerTabViewHolder)sholder;
		// The selected tab shows its entry from selectedTabIcons; the array is indexed only when
		// position equals selectedTab, so -1 never reaches it.
		if (position == selectedTab) holder.tabIcon.setImageResource(selectedTabIcons[selectedTab]);
		else holder.tabIcon.setImageResource(tabIcons[position]);
		// Tab 3 shows its red dot until its first tap stores clear_summer_red_point as true.
		if (position == 3 && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("clear_summer_red_point", false)) holder.redPoint.setVisibility(View.VISIBLE);
		else holder.redPoint.setVisibility(View.GONE);
		// Holders are recycled across positions, so built-in tabs reset any spinner or download
		// icon left over from a pack tab.
		if (position <= 7)
		{
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.progressBar.stop();
			holder.downloadIcon.setVisibility(View.GONE);
		}
		else if (position == 8)
		{
			// Unless a download is running, the status is rewritten from whether the extracted
			// folder exists. If the folder is removed outside the app, the tab shows its download
			// icon again.
			File localPath = new File(StoragePaths.getRootDir() + File.separator + "emojis");
			String emojiDownloadStatus = PreferenceManager.getDefaultSharedPreferences(context).getString("emojis", null);
			// The check is skipped only when the status is "downloading" and this process started
			// that download. Example: a status of "downloading" with no entry in startedDownloads
			// is rewritten to "downloaded" if the emojis folder exists, or else to null, which
			// shows the download icon.
			if (!"downloading".equals(emojiDownloadStatus) || !startedDownloads.contains("emojis"))
			{
				if (localPath.exists() && localPath.isDirectory()) PreferenceManager.getDefaultSharedPreferences(context).edit().putString("emojis", "downloaded").apply();
				else PreferenceManager.getDefaultSharedPreferences(context).edit().putString("emojis", null).apply();
				// apply() updates the in-memory preferences at once, so this read returns the
				// value just written.
				emojiDownloadStatus = PreferenceManager.getDefaultSharedPreferences(context).getString("emojis", null);
			}
			// Three display states: a spinning loader while downloading, nothing extra once
			// downloaded, and the download icon when the status is null.
			if (emojiDownloadStatus != null && emojiDownloadStatus.equals("downloading"))
			{
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.progressBar.start();
				holder.downloadIcon.setVisibility(View.GONE);
			}
			else if (emojiDownloadStatus != null && emojiDownloadStatus.equals("downloaded"))
			{
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.progressBar.stop();
				holder.downloadIcon.setVisibility(View.GONE);
			}
			else
			{
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.progressBar.stop();
				holder.downloadIcon.setVisibility(View.VISIBLE);
			}
		}
		else if (position == 9)
		{
			File localPath = new File(StoragePaths.getRootDir() + File.separator + "other");
			String otherDownloadStatus = PreferenceManager.getDefaultSharedPreferences(context).getString("other", null);
			// Same check as for tab 8, keyed by "other" and its own folder.
			if (!"downloading".equals(otherDownloadStatus) || !startedDownloads.contains("other"))
			{
				if (localPath.exists() && localPath.isDirectory()) PreferenceManager.getDefaultSharedPreferences(context).edit().putString("other", "downloaded").apply();
				else PreferenceManager.getDefaultSharedPreferences(context).edit().putString("other", null).apply();
				otherDownloadStatus = PreferenceManager.getDefaultSharedPreferences(context).getString("other", null);
			}
			if (otherDownloadStatus != null && otherDownloadStatus.equals("downloading"))
			{
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.progressBar.start();
				holder.downloadIcon.setVisibility(View.GONE);
			}
			else if (otherDownloadStatus != null && otherDownloadStatus.equals("downloaded"))
			{
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.progressBar.stop();
				holder.downloadIcon.setVisibility(View.GONE);
			}
			else
			{
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.progressBar.stop();
				holder.downloadIcon.setVisibility(View.VISIBLE);
			}
		}
		if (position <= 7) holder.itemView.setOnClickListener(new View.OnClickListener()
	       	{
				@Override
				public final void onClick(View view)
				{
					try
					{
						// The first tap on tab 3 hides its red dot for good.
						if (position == 3) PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("clear_summer_red_point", true).apply();
						selectedTab = position;
						// Redrawing every tab lets the previously selected tab go back to its
						// plain icon.
						notifyDataSetChanged();
						// Built-in tabs pass a null path; pack tabs pass their extracted folder.
						if (tabClickListener != null) tabClickListener.onTabSelected(position, null);
						downloadMode = false;
						MobclickAgent.onEvent(context, "main_click_stickertab_para", String.valueOf(position));
						PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("sticker_tab_click_index", position).apply();
					} 
					catch (Exception e) {}
				}
			});
		else if (position == 8) holder.itemView.setOnClickListener(new View.OnClickListener()
	       	{
				@Override
				public final void onClick(View view)
				{
					// The branches below are tested in order: downloaded, then no network, then no
					// status. A status of "downloading" matches none of them, so a second tap
					// during a running download does nothing.
					downloadMode = true;
					String emojiDownloadStatus = PreferenceManager.getDefaultSharedPreferences(context).getString("emojis", null);
					File localPath = new File(StoragePaths.getRootDir() + File.separator + "emojis");
					if (emojiDownloadStatus != null && emojiDownloadStatus.equals("downloaded"))
					{
						if (localPath.exists() && localPath.isDirectory())
						{
							selectedTab = position;
							notifyDataSetChanged();
							if (tabClickListener != null) tabClickListener.onTabSelected(position, localPath.getAbsolutePath());
							MobclickAgent.onEvent(context, "main_click_stickertab_para", String.valueOf(8));
							PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("sticker_tab_click_index", 8).apply();
						}
						else
						{
							// The status says downloaded but the folder is gone, so no tab stays
							// highlighted and the status is cleared; the redraw then shows the
							// download icon on this tab.
							selectedTab = -1;
							PreferenceManager.getDefaultSharedPreferences(context).edit().putString("emojis", null).apply();
							notifyDataSetChanged();
						}
					}
					else if (!AppConfig.isNetworkAvailable(context))
					{
						try
						{
							DialogHelper.makeText(context, "No network").show();
						}
						catch (Exception e)
						{
						}
					}
					else if (emojiDownloadStatus == null)
					{
						// The spinner shows at once on the tapped holder, before the dialog opens.
						holder.progressBar.setVisibility(View.VISIBLE);
						holder.progressBar.start();
						holder.downloadIcon.setVisibility(View.GONE);
						// The b(response) callback and the close button set this back to null. A
						// successful extract in onSuccess sets it to "downloaded".
						PreferenceManager.getDefaultSharedPreferences(context).edit().putString("emojis", "downloading").apply();
						// Marks this process as the owner of the "downloading" status, so that a
						// rebind does not reset the status while the request runs.
						startedDownloads.add("emojis");
						final String name = "emojis";
						// Start time for the download-duration event logged in downloadProgress.
						final long startTime = System.currentTimeMillis();
                        View dialogView = View.inflate(context, R.layout.dialog_download, null);
                        ImageView dialogLogo = (ImageView)dialogView.findViewById(R.id.logo);
                        ImageView dialogClose = (ImageView)dialogView.findViewById(R.id.close);
                        final TextView dialogContent = (TextView)dialogView.findViewById(R.id.content);
                        final NumberProgressBar bar = (NumberProgressBar)dialogView.findViewById(R.id.number_bar);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setView(dialogView);
                        // Not cancelable, so the back key and outside taps leave the dialog open;
                        // it closes only through the close button or the callbacks.
                        builder.setCancelable(false);
                        downloadDialog = builder.create();
                        // The dialog logo uses this tab's unselected icon.
                        dialogLogo.setImageResource(tabIcons[position]);
                		((GetRequest)OkGo.get(AppConfig.getPackUrl(context, name + ".zip")).tag(position)).execute(new FileCallback(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "Xcamera", name + ".zip")
                        {
                			// Dismisses the dialog and passes the request's tag, the tab position,
                			// to OkGo.cancelTag. It restores the download icon, clears the status and
                			// deletes the zip. It then records the timeout event and switches to
                			// the other region's list for the next attempt.
                			@Override
                			public final void onError(Response<File> response)
                			{
                				super.onError(response);
                				downloadDialog.dismiss();
                				// tag(position) boxes the int into an Integer, so cancelTag needs
                				// the same boxed value to find the request.
                				OkGo.getInstance().cancelTag(Integer.valueOf(position));
								holder.progressBar.setVisibility(View.INVISIBLE);
								holder.progressBar.stop();
								holder.downloadIcon.setVisibility(View.VISIBLE);
                				PreferenceManager.getDefaultSharedPreferences(context).edit().putString(name, null).apply();
                				File temp = response.body();
                				// response.body() may be a partial file; it is deleted only if it
                				// exists.
                				if(temp!=null && temp.exists())	temp.delete();
                				if (LocaleInfo.isChinaRegion && activeUrls[position].contains("Exc3HNWXe3n91gtHZYKZk6juUs")) MobclickAgent.onEvent(context, "download_from_cn_server_timeout_para", LocaleInfo.countryCode);
                                else MobclickAgent.onEvent(context, "download_from_us_server_timeout_para", LocaleInfo.countryCode);
                				if (LocaleInfo.isChinaRegion) activeUrls = usServerUrls;
                				else activeUrls = cnServerUrls;
                				// Setting this flag makes a later slow completion show the "server
                				// is busy" toast; onSuccess clears it.
                				AppConfig.showServerBusy = true;
                			}
                			
                			@Override
                			public final void downloadProgress(Progress progress)
                			{
                				super.downloadProgress(progress);
                				// Fraction of bytes received, scaled to a whole percent. Example:
                				// 512 of 2048 bytes gives 0.25, which rounds to 25.
                				float percent = progress.currentSize * 1.0F / progress.totalSize * 1.0F;
                				int percentage = Math.round(percent * 100);
                				bar.setProgress(percentage);
                				// The download counts as finished when the received size equals
                				// the total size; the dialog text then switches to the downloaded
                				// string.
                				if (progress.currentSize == progress.totalSize)
                				{
                					dialogContent.setText(context.getResources().getString(R.string.downloaded));
                					// Whole seconds by integer division. Example: 45,500 ms gives
                					// 45.
                					long downloadTime = (System.currentTimeMillis() - startTime) / 1000;
                					// Times up to 30 seconds are logged as they are. Anything
                					// longer is logged as "31", so that value stands for every
                					// slow download.
                					if (downloadTime <= 30) MobclickAgent.onEvent(context, "download_time_static_sticker_para", String.valueOf(downloadTime));
                					else
                					{
                						MobclickAgent.onEvent(context, "download_time_static_sticker_para", "31");
                						// The toast appears only when an earlier error or slow
                						// download left showServerBusy set.
                						if (AppConfig.showServerBusy)
                						{
                							try
                							{
                								DialogHelper.makeText(context, "The server is busy, please try later").show();
                							}
                							catch (Exception e){}
                						}
                						if (LocaleInfo.isChinaRegion && activeUrls[position].contains("Exc3HNWXe3n91gtHZYKZk6juUs")) MobclickAgent.onEvent(context, "download_from_cn_server_timeout_para", LocaleInfo.countryCode);
                        				else MobclickAgent.onEvent(context, "download_from_us_server_timeout_para", LocaleInfo.countryCode);
                        				// A slow download that does complete still switches the
                        				// list, not only the onError path.
                        				if (LocaleInfo.isChinaRegion) activeUrls = usServerUrls;
                        				else activeUrls = cnServerUrls;
                        				AppConfig.showServerBusy = true;
                					}
                				}
                			}

                			@Override
                			public final void onSuccess(Response<File> response)
                			{
                				// The zip is unpacked only when response.isSuccessful() is true. Otherwise
                				// nothing here changes the status.
                				if (response.isSuccessful())
                				{
			                		try
			                		{
			                			// Only the spinner is stopped; the download icon stays
			                			// hidden because the pack is about to be present.
			                			holder.progressBar.setVisibility(View.INVISIBLE);
			    						holder.progressBar.stop();
				                		// The archive is unpacked into the root folder, and the
				                		// code then looks for root/name. If the archive has no
				                		// top-level folder with that name, the next bind finds no
				                		// folder and resets the status to null.
				                		extractZip(response.body().getAbsolutePath(), StoragePaths.getRootDir());
				                		// The pack is marked downloaded only after extractZip
				                		// returns without an exception.
				                		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(name, "downloaded").apply();
				                		File temp = response.body();
				                		if(temp!=null && temp.exists())	temp.delete();
                						// This path does not call tabClickListener, unlike a tap
                						// on a pack that is already downloaded; the folder path
                						// goes out in the "show_online_sticker" broadcast instead.
                						selectedTab = position;
                						notifyDataSetChanged();
                						downloadDialog.dismiss();
                						File localPath = new File(StoragePaths.getRootDir() + File.separator + name);
                						Intent intent = new Intent("show_online_sticker");
                						intent.putExtra("path", localPath.getAbsolutePath());
                						LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                						// A successful download clears the busy flag, so the next
                						// slow completion shows no toast unless another failure
                						// sets the flag first.
                						AppConfig.showServerBusy = false;
                						// Stores the tab index the same way the tap handlers do.
                						PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("sticker_tab_click_index", position).apply();
			                		}
			                		catch (Exception e)
			                		{
			                			// Any failure during extraction or the steps after it puts
			                			// the tab back to the not-downloaded state. This happens
			                			// even if the status had already been written as
			                			// "downloaded".
			                			downloadDialog.dismiss();
			                			holder.progressBar.setVisibility(View.INVISIBLE);
			                			holder.progressBar.stop();
			                			holder.downloadIcon.setVisibility(View.VISIBLE);
			                			PreferenceManager.getDefaultSharedPreferences(context).edit().putString(name, null).apply();
			                			File temp = response.body();
			                			if(temp!=null && temp.exists())	temp.delete();
			                			try
			                			{
			                				DialogHelper.makeText(context, "Download failed, please try again").show();
			                			}
			                			catch (Exception ex){}
			                		}
                				}
                			}
                        });
                        // Abandons the download much like the onError callback. It keeps the
                        // current server list and does not delete the zip.
                        dialogClose.setOnClickListener(new View.OnClickListener()
                        {
        					@Override
        					public final void onClick(View closeView)
        					{
                				downloadDialog.dismiss();
                				// Cancels the running request through the same boxed tag used when
                				// it was started.
                				OkGo.getInstance().cancelTag(Integer.valueOf(position));
								holder.progressBar.setVisibility(View.INVISIBLE);
								holder.progressBar.stop();
								holder.downloadIcon.setVisibility(View.VISIBLE);
                				PreferenceManager.getDefaultSharedPreferences(context).edit().putString(name, null).apply();
        					}
        				});
                        // Every dismissal (on success, in onError or via the close button)
                        // broadcasts "start_sleep_timer". This pairs with the "stop_sleep_timer"
                        // sent after show.
                        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                        {
        					@Override
        					public final void onDismiss(DialogInterface dialog)
        					{
        					    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("start_sleep_timer"));
        					}
        				});
                        // An exception from show is ignored, because the request is already
                        // running.
                        try 
                        {
                        	downloadDialog.show();
						} catch (Exception e) {}
                        // Sent even if show threw, so it is not paired with a dismissal in that
                        // case.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("stop_sleep_timer"));
					}
				}
			});
		
		else if (position == 9) holder.itemView.setOnClickListener(new View.OnClickListener()
	       	{
				@Override
				public final void onClick(View view)
				{
					// A tap on this tab sets downloadMode to false, while a tap on tab 8 sets it
					// to true.
					downloadMode = false;
					String otherDownloadStatus = PreferenceManager.getDefaultSharedPreferences(context).getString("other", null);
					File localPath = new File(StoragePaths.getRootDir() + File.separator + "other");
					// Same branch order as tab 8: a status of "downloading" matches no branch, so
					// repeated taps during a download are ignored.
					if (otherDownloadStatus != null && otherDownloadStatus.equals("downloaded"))
					{
						if (localPath.exists() && localPath.isDirectory())
						{
							selectedTab = position;
							notifyDataSetChanged();
							if (tabClickListener != null) tabClickListener.onTabSelected(position, localPath.getAbsolutePath());
							MobclickAgent.onEvent(context, "main_click_stickertab_para", String.valueOf(9));
							PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("sticker_tab_click_index", 9).apply();
						}
						else
						{
							// Folder missing despite the "downloaded" status: the highlight and
							// the status are both cleared, and the redraw shows the download icon
							// again.
							selectedTab = -1;
							PreferenceManager.getDefaultSharedPreferences(context).edit().putString("other", null).apply();
							notifyDataSetChanged();
						}
					}
					else if (!AppConfig.isNetworkAvailable(context))
					{
						try
						{
							DialogHelper.makeText(context, "No network").show();
						}
						catch (Exception e)
						{
						}
					}
					else if (otherDownloadStatus == null)
					{
						holder.progressBar.setVisibility(View.VISIBLE);
						holder.progressBar.start();
						holder.downloadIcon.setVisibility(View.GONE);
						PreferenceManager.getDefaultSharedPreferences(context).edit().putString("other", "downloading").apply();
						// As for emojis, this keeps rebinds from resetting the "downloading"
						// status while the request runs.
						startedDownloads.add("other");
						final String name = "other";
						final long startTime = System.currentTimeMillis();
                        View dialogView = View.inflate(context, R.layout.dialog_download, null);
                        ImageView dialogLogo = (ImageView)dialogView.findViewById(R.id.logo);
                        ImageView dialogClose = (ImageView)dialogView.findViewById(R.id.close);
                        final TextView dialogContent = (TextView)dialogView.findViewById(R.id.content);
                        final NumberProgressBar bar = (NumberProgressBar)dialogView.findViewById(R.id.number_bar);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setView(dialogView);
                        builder.setCancelable(false);
                        downloadDialog = builder.create();
                        dialogLogo.setImageResource(tabIcons[position]);
                		((GetRequest)OkGo.get(AppConfig.getPackUrl(context, name + ".zip")).tag(position)).execute(new FileCallback(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "Xcamera", name + ".zip")
                        {
                			@Override
                			public final void onError(Response<File> response)
                			{
                				super.onError(response);
                				downloadDialog.dismiss();
                				// Cancels by the boxed position tag, which is 9 for this tab.
                				OkGo.getInstance().cancelTag(Integer.valueOf(position));
								holder.progressBar.setVisibility(View.INVISIBLE);
								holder.progressBar.stop();
								holder.downloadIcon.setVisibility(View.VISIBLE);
                				PreferenceManager.getDefaultSharedPreferences(context).edit().putString(name, null).apply();
                				File temp = response.body();
                				if(temp!=null && temp.exists())	temp.delete();
                				if (LocaleInfo.isChinaRegion && activeUrls[position].contains("Exc3HNWXe3n91gtHZYKZk6juUs")) MobclickAgent.onEvent(context, "download_from_cn_server_timeout_para", LocaleInfo.countryCode);
                                else MobclickAgent.onEvent(context, "download_from_us_server_timeout_para", LocaleInfo.countryCode);
                				if (LocaleInfo.isChinaRegion) activeUrls = usServerUrls;
                				else activeUrls = cnServerUrls;
                				// Makes the next slow completion show the busy toast, whichever
                				// pack finishes.
                				AppConfig.showServerBusy = true;
                			}
                			
                			@Override
                			public final void downloadProgress(Progress progress)
                			{
                				super.downloadProgress(progress);
                				// Same percentage as in the emojis flow, e.g. 1536 of 2048 bytes
                				// gives 75.
                				float percent = progress.currentSize * 1.0F / progress.totalSize * 1.0F;
                				int percentage = Math.round(percent * 100);
                				bar.setProgress(percentage);
                				if (progress.currentSize == progress.totalSize)
                				{
                					dialogContent.setText(context.getResources().getString(R.string.downloaded));
                					// Whole seconds since the tap; values above 30 are logged as
                					// "31" below.
                					long downloadTime = (System.currentTimeMillis() - startTime) / 1000;
                					if (downloadTime <= 30) MobclickAgent.onEvent(context, "download_time_static_sticker_para", String.valueOf(downloadTime));
                					else
                					{
                						MobclickAgent.onEvent(context, "download_time_static_sticker_para", "31");
                						if (AppConfig.showServerBusy)
                						{
                							try
                							{
                								DialogHelper.makeText(context, "The server is busy, please try later").show();
                							}
                							catch (Exception e){}
                						}
                						if (LocaleInfo.isChinaRegion && activeUrls[position].contains("Exc3HNWXe3n91gtHZYKZk6juUs")) MobclickAgent.onEvent(context, "download_from_cn_server_timeout_para", LocaleInfo.countryCode);
                        				else MobclickAgent.onEvent(context, "download_from_us_server_timeout_para", LocaleInfo.countryCode);
                        				if (LocaleInfo.isChinaRegion) activeUrls = usServerUrls;
                        				else activeUrls = cnServerUrls;
                        				AppConfig.showServerBusy = true;
                					}
                				}
                			}

                			@Override
                			public final void onSuccess(Response<File> response)
                			{
                				if (response.isSuccessful())
                				{
			                		try
			                		{
			                			holder.progressBar.setVisibility(View.INVISIBLE);
			    						holder.progressBar.stop();
				                		// The "other" archive must yield an "other" folder under
				                		// the root; otherwise the next bind clears the status.
				                		extractZip(response.body().getAbsolutePath(), StoragePaths.getRootDir());
				                		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(name, "downloaded").apply();
				                		File temp = response.body();
				                		if(temp!=null && temp.exists())	temp.delete();
                						// Selects the tab and sends the folder path by broadcast,
                						// not through tabClickListener.
                						selectedTab = position;
                						notifyDataSetChanged();
                						downloadDialog.dismiss();
                						File localPath = new File(StoragePaths.getRootDir() + File.separator + name);
                						Intent intent = new Intent("show_online_sticker");
                						intent.putExtra("path", localPath.getAbsolutePath());
                						LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                						AppConfig.showServerBusy = false;
                						PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("sticker_tab_click_index", position).apply();
			                		}
			                		catch (Exception e)
			                		{
			                			// Rolls back to the not-downloaded state and removes the
			                			// zip if it is still there.
			                			downloadDialog.dismiss();
			                			holder.progressBar.setVisibility(View.INVISIBLE);
			                			holder.progressBar.stop();
			                			holder.downloadIcon.setVisibility(View.VISIBLE);
			                			PreferenceManager.getDefaultSharedPreferences(context).edit().putString(name, null).apply();
			                			File temp = response.body();
			                			if(temp!=null && temp.exists())	temp.delete();
			                			try
			                			{
			                				DialogHelper.makeText(context, "Download failed, please try again").show();
			                			}
			                			catch (Exception ex){}
			                		}
                				}
                			}
                        });
                        dialogClose.setOnClickListener(new View.OnClickListener()
                        {
        					@Override
        					public final void onClick(View closeView)
        					{
                				downloadDialog.dismiss();
                				// Closing cancels the request, keeps activeUrls unchanged and
                				// leaves any partial zip in place.
                				OkGo.getInstance().cancelTag(Integer.valueOf(position));
								holder.progressBar.setVisibility(View.INVISIBLE);
								holder.progressBar.stop();
								holder.downloadIcon.setVisibility(View.VISIBLE);
                				PreferenceManager.getDefaultSharedPreferences(context).edit().putString(name, null).apply();
        					}
        				});
                        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                        {
        					@Override
        					public final void onDismiss(DialogInterface dialog)
        					{
        					    // Each dismissal of this dialog sends "start_sleep_timer",
        					    // matching the "stop_sleep_timer" sent after show.
        					    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("start_sleep_timer"));
        					}
        				});
                        try 
                        {
                        	downloadDialog.show();
						} catch (Exception e) {}
                        // Sent right after show, whether or not show succeeded.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("stop_sleep_timer"));
					}
				}
			});
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) 
	{
		// Every tab uses the same item layout; the holder finds its four views by id.
		View v = LayoutInflater.from(context).inflate(R.layout.sticker_tab_item_layout, viewGroup, false);
		return new StickerTabViewHolder(v);
	}
	
	public final void setOnItemClickListener(StickerTabClickListener listener)
	{
		this.tabClickListener = listener;
	}
	
	@Override
	public final int getItemCount()
	{
		// Fixed at the length of tabIcons (ten), so positions 0 to 9 map to the branches in
		// onBindViewHolder.
		return tabIcons.length;
	}

	/**
	 * Moves the highlight from outside code without calling tabClickListener. An index that
	 * matches no position, such as -1, leaves every tab on its plain icon.
	 */
	public final void selectTab(int index)
	{
		this.selectedTab = index;
		this.notifyDataSetChanged();
	}

	private static void extractZip(String zipPath, String destDir) throws IOException
	{
		// Making the base path canonical resolves links and ".." parts, so the prefix test
		// compares real paths.
		File base = new File(destDir).getCanonicalFile();
		String basePath = base.getPath();
		// The trailing separator stops a sibling path from matching. Example: for the base /a/b
		// the prefix is /a/b/, so /a/bc/x is rejected.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		ZipFile zip = new ZipFile(zipPath);
		try
		{
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements())
			{
				ZipEntry entry = entries.nextElement();
				File out = new File(base, entry.getName()).getCanonicalFile();
				// Entries whose canonical path falls outside the base are skipped without error.
				// An entry that resolves to the base itself is skipped too, because its path lacks
				// the trailing separator.
				if (!out.getPath().startsWith(prefix)) continue;
				if (entry.isDirectory())
				{
					out.mkdirs();
					continue;
				}
				File parent = out.getParentFile();
				// Parent folders are created here because an archive may leave out directory
				// entries.
				if (parent != null) parent.mkdirs();
				InputStream in = zip.getInputStream(entry);
				try
				{
					// An existing file at the same path is overwritten.
					OutputStream os = new FileOutputStream(out);
					try
					{
						// Copies the entry in 8 KB chunks until read returns -1. The finally
						// blocks close both streams and the archive, and any IOException reaches
						// the caller's catch.
						byte[] buffer = new byte[8192];
						int len;
						while ((len = in.read(buffer)) != -1) os.write(buffer, 0, len);
					}
					finally { os.close(); }
				}
				finally { in.close(); }
			}
		}
		finally { zip.close(); }
	}

	public interface StickerTabClickListener
	{
		/**
		 * position is the tapped tab. path is null for built-in tabs and the absolute extracted
		 * folder for a downloaded pack.
		 */
		public abstract void onTabSelected(int position, String path);
	}
	
	final class StickerTabViewHolder extends RecyclerView.ViewHolder
	{
		private ImageView tabIcon;
		ImageView downloadIcon;
		RotateLoading progressBar;
		private View redPoint;
		
		StickerTabViewHolder(View view)
		{
			super(view);
			this.tabIcon = ((ImageView)view.findViewById(R.id.sticker_tab));
			this.downloadIcon = ((ImageView)view.findViewById(R.id.download_icon));
			this.progressBar = ((RotateLoading)view.findViewById(R.id.progress_bar));
			this.redPoint = view.findViewById(R.id.red_point);
		}
	}
	
	/**
	 * May be null; every call site checks it before calling.
	 */
	StickerTabClickListener tabClickListener;

}
